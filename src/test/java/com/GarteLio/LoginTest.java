/*
 * Robolectric tests of logging in against the payment API that ApiStandIn starts before each test
 * and sets as the JVM's HTTP proxy. Each test stores a device id and submits the login form
 * through AppDriver.logIn, then follows what the screen does: open Home and store the account in
 * the default shared preferences, show why a login failed, ask for the SMS OTP on an unknown
 * device, ask for a birthdate the account lacks, or log in by itself from remembered credentials.
 */
package com.GarteLio;

import static com.GarteLio.ApiStandIn.ASHA;
import static com.GarteLio.ApiStandIn.ASHA_DEVICE;
import static com.GarteLio.ApiStandIn.ASHA_PASSWORD;
import static com.GarteLio.ApiStandIn.RAVI;
import static com.GarteLio.ApiStandIn.RAVI_DEVICE;
import static com.GarteLio.ApiStandIn.RAVI_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * As a rule, the API is started before each test and stopped after it, and the proxy
     * properties are cleared then.
     */
    @Rule
    public final ApiStandIn api = new ApiStandIn();

    /**
     * The same default shared preferences that AppDriver.logIn writes the device id to.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void theRightLoginOpensHomeAndIsStored() {
        Activity login = AppDriver.logIn(ASHA, ASHA_PASSWORD, ASHA_DEVICE);
        // AppDriver.next fails the test if no screen was started, so a right login must start
        // ActivityHome.
        assertTrue(AppDriver.next(login) instanceof ActivityHome);
        assertEquals(ASHA, prefs.getString(AppUtils.USER_NAME_EDIT_TEXT_PREFERENCE, ""));
        assertEquals(ASHA_PASSWORD, prefs.getString(AppUtils.PIN_EDIT_TEXT_PREFERENCE, ""));
        // The stored API token must be 32 characters long.
        assertEquals(32, prefs.getString(AppUtils.APITOKEN_PREFERENCE, "").length());
        assertEquals("Asha", prefs.getString(AppUtils.UN_PREFERENCE, ""));
        // The balance is stored as the string the API returned, two decimals included.
        assertEquals("8400.00", prefs.getString(AppUtils.BAL2_PREFERENCE, ""));
    }

    @Test
    public void aRefusedOrMissingAnswerShowsWhy() {
        Activity login = AppDriver.logIn(ASHA, "wrong", ASHA_DEVICE);
        // A wrong password must bring up a dialog whose message view holds the API's refusal text.
        Dialog refused = AppDriver.dialogWith(R.id.message);
        assertEquals("Invalid user id or password", AppDriver.text(refused, R.id.message));
        refused.dismiss();

        // Stops the API but keeps the proxy properties, so the next login request cannot connect.
        api.stop();
        login.findViewById(R.id.btn_login).performClick();
        // With no answer, the dialog shows the app's generic err_msg_common text.
        assertEquals(login.getString(R.string.err_msg_common), AppDriver.text(AppDriver.dialogWith(R.id.message), R.id.message));
        // Neither failed login started a screen.
        assertNull(AppDriver.nextStarted(login));
    }

    @Test
    public void aNewDeviceNeedsTheOtpSentBySms() {
        // A device id the API does not know for this account makes the screen ask for an OTP.
        Activity login = AppDriver.logIn(ASHA, ASHA_PASSWORD, "device-new-77");
        Dialog otpDialog = AppDriver.dialogWith(R.id.input_otp);
        // Cancel closes the OTP dialog; tapping Login again must bring it back.
        otpDialog.findViewById(R.id.btnotpcancel).performClick();
        assertFalse(otpDialog.isShowing());

        login.findViewById(R.id.btn_login).performClick();
        otpDialog = AppDriver.dialogWith(R.id.input_otp);
        EditText otp = otpDialog.findViewById(R.id.input_otp);
        otp.setText("123");
        otpDialog.findViewById(R.id.btnotpsubmit).performClick();
        // The code "123" is refused with the err_msg_rbl_otp toast, and the dialog stays open for
        // another try.
        assertEquals(login.getString(R.string.err_msg_rbl_otp), ShadowToast.getTextOfLatestToast());
        assertTrue(otpDialog.isShowing());

        // lastOtp reads the code from the last SMS the API printed; with it the login goes on to
        // Home.
        otp.setText(api.lastOtp());
        otpDialog.findViewById(R.id.btnotpsubmit).performClick();
        assertTrue(AppDriver.next(login) instanceof ActivityHome);
    }

    @Test
    public void withoutABirthdateTheDateDialogStoresOne() throws Exception {
        Activity login = AppDriver.logIn(RAVI, RAVI_PASSWORD, RAVI_DEVICE);
        // RAVI's login must raise the date dialog, found by its day spinner.
        Dialog dateDialog = AppDriver.dialogWith(R.id.day_spinner);
        Spinner days = dateDialog.findViewById(R.id.day_spinner);
        // The day list starts with 31 entries.
        assertEquals(31, days.getCount());

        // An empty adapter leaves no day selected, so the positive button must refuse with the
        // err_msg_date toast.
        days.setAdapter(new ArrayAdapter<String>(login, android.R.layout.simple_spinner_item));
        dateDialog.findViewById(R.id.positiveBtn).performClick();
        assertEquals(login.getString(R.string.err_msg_date), ShadowToast.getTextOfLatestToast());

        ((Spinner) dateDialog.findViewById(R.id.month_spinner)).setSelection(1);
        // idle lets the month change rebuild the day list; February has 28 or 29 days depending on
        // the selected year.
        AppDriver.idle();
        assertTrue(days.getCount() == 28 || days.getCount() == 29);
        // pickBirthdate selects year index 5, March and the 15th, and returns the date as
        // year-03-15.
        String birthdate = AppDriver.pickBirthdate(dateDialog);
        dateDialog.findViewById(R.id.positiveBtn).performClick();
        assertTrue(AppDriver.next(login) instanceof ActivityHome);
        // A fresh login to the API reads back the stored birthdate, which must equal the one
        // picked.
        assertEquals(birthdate, ApiStandIn.storedBirthdate(RAVI, RAVI_PASSWORD, RAVI_DEVICE));
    }

    @Test
    public void rememberMeLogsInByItselfAndOffLeavesTheFieldsEmpty() {
        // Stored credentials and device id, as a remembered login leaves them.
        prefs.edit().putString(AppUtils.USER_NAME_EDIT_TEXT_PREFERENCE, ASHA).putString(AppUtils.PIN_EDIT_TEXT_PREFERENCE, ASHA_PASSWORD)
                .putString(AppUtils.IMEI_PREFERENCE, ASHA_DEVICE).commit();
        Activity login = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ActivityLogin.class));
        // Opening the screen fills in the stored user name and then logs in without a tap.
        assertEquals(ASHA, ((EditText) login.findViewById(R.id.input_username)).getText().toString());
        assertTrue(AppDriver.next(login) instanceof ActivityHome);

        ((CheckBox) login.findViewById(R.id.remember)).setChecked(false);
        // Unchecking writes false at once; the default true would make a missing key fail here.
        assertFalse(prefs.getBoolean(AppUtils.REMEMBER_PREFERENCE, true));
        login = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ActivityLogin.class));
        // A new login screen then leaves both fields empty.
        assertEquals("", ((EditText) login.findViewById(R.id.input_username)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.input_password)).getText().toString());
    }
}
