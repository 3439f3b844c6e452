/*
 * Robolectric tests of the sender check screen against the payment API that ApiStandIn runs.
 * checkSender logs in as ASHA, may overwrite the stored API token, opens the check from Home,
 * waits until the screen shows a balance, then submits a sender mobile; each test follows the
 * screen to the main page or to registration, or reads what it shows.
 */
package com.GarteLio;

import static com.GarteLio.ApiStandIn.ASHA;
import static com.GarteLio.ApiStandIn.ASHA_DEVICE;
import static com.GarteLio.ApiStandIn.ASHA_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoneyTransferApiTest {

    @Rule
    public final ApiStandIn api = new ApiStandIn();

    /**
     * The default shared preferences, where the login stores the API token and the check stores
     * the sender's details.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** Logs in, opens the sender check from Home and asks for the sender {@code mobile}. */
    private Activity checkSender(String mobile, String token) {
        Activity home = AppDriver.next(AppDriver.logIn(ASHA, ASHA_PASSWORD, ASHA_DEVICE));
        // A non-null token replaces the one the login stored, before the check screen is opened.
        if (token != null) {
            prefs.edit().putString(AppUtils.APITOKEN_PREFERENCE, token).commit();
        }
        home.findViewById(R.id.btn_money_transfer).performClick();
        Activity validate = AppDriver.next(home);
        TextView balance = validate.findViewById(R.id.txtdmrbalance);
        // Waits until the balance text is filled; the result is not checked, so a screen that
        // never fills it just costs the full wait.
        AppDriver.waitUntil(() -> balance.getText().length() > 0);
        ((EditText) validate.findViewById(R.id.input_validatemobile)).setText(mobile);
        validate.findViewById(R.id.btnrecharge).performClick();
        return validate;
    }

    @Test
    public void aKnownSenderIsStoredAndOpensTheMainPage() {
        Activity validate = checkSender("9988776655", null);
        // The balance line is the balanceruppes string, a space and the value.
        assertEquals(validate.getString(R.string.balanceruppes) + " 8400.00",
                ((TextView) validate.findViewById(R.id.txtdmrbalance)).getText().toString());
        assertTrue(AppDriver.next(validate) instanceof ZDMRActivityMainpage);
        // A known sender's id, name and remaining limit are stored in the preferences.
        assertEquals("R1001", prefs.getString(AppUtils.REMITTERID_PREF, ""));
        assertEquals("Meena", prefs.getString(AppUtils.REMITERNAME_PREF, ""));
        assertEquals("20000", prefs.getString(AppUtils.REMAININGLIMIT_PREF, ""));
    }

    @Test
    public void anUnknownSenderOpensRegistration() {
        assertTrue(AppDriver.next(checkSender("9000000001", null)) instanceof ZDMRActivityAddRemitter);
    }

    @Test
    public void aBadTokenShowsNoBalanceAndTheServersMessage() {
        // With the token "expired-token" the balance line shows 0.0 and a dialog shows the API's
        // message.
        Activity validate = checkSender("9988776655", "expired-token");
        assertEquals(validate.getString(R.string.balanceruppes) + " 0.0",
                ((TextView) validate.findViewById(R.id.txtdmrbalance)).getText().toString());
        assertEquals("Invalid token", AppDriver.text(AppDriver.dialogWith(R.id.message), R.id.message));
    }
}
