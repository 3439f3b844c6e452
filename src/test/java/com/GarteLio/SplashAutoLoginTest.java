package com.GarteLio;

import static com.GarteLio.ApiStandIn.ASHA;
import static com.GarteLio.ApiStandIn.ASHA_DEVICE;
import static com.GarteLio.ApiStandIn.ASHA_PASSWORD;
import static com.GarteLio.ApiStandIn.RAVI;
import static com.GarteLio.ApiStandIn.RAVI_DEVICE;
import static com.GarteLio.ApiStandIn.RAVI_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashAutoLoginTest {

    @Rule
    public final ApiStandIn api = new ApiStandIn();

    private static Activity launchWithStoredLogin(String user, String password, String device) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(AppUtils.USER_NAME_EDIT_TEXT_PREFERENCE, user).putString(AppUtils.PIN_EDIT_TEXT_PREFERENCE, password)
                .putString(AppUtils.IMEI_PREFERENCE, device).putString(AppUtils.APITOKEN_PREFERENCE, "token-of-last-session").commit();
        return AppDriver.launch();
    }

    @Test
    public void aStoredLoginOpensHome() {
        Activity splash = launchWithStoredLogin(ASHA, ASHA_PASSWORD, ASHA_DEVICE);
        assertTrue(AppDriver.next(splash) instanceof ActivityHome);
    }

    @Test
    public void withoutABirthdateTheDateDialogStoresOneThenHome() throws Exception {
        Activity splash = launchWithStoredLogin(RAVI, RAVI_PASSWORD, RAVI_DEVICE);
        Dialog dateDialog = AppDriver.dialogWith(R.id.day_spinner);
        String birthdate = AppDriver.pickBirthdate(dateDialog);
        dateDialog.findViewById(R.id.positiveBtn).performClick();

        assertTrue(AppDriver.next(splash) instanceof ActivityHome);
        assertEquals(birthdate, ApiStandIn.storedBirthdate(RAVI, RAVI_PASSWORD, RAVI_DEVICE));
    }

    @Test
    public void aRefusedLoginFallsBackToTheFirstRunScreens() {
        Activity splash = launchWithStoredLogin(ASHA, "changed-password", ASHA_DEVICE);
        assertTrue(AppDriver.next(splash) instanceof ActivityLanguage);
    }
}
