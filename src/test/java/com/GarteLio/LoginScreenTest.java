/*
 * Robolectric tests of the login screen on its own, with no ApiStandIn rule: the errors on empty
 * fields, the show/hide password toggle, the forgot and register links, and the permission request
 * the screen makes as it opens. Each test builds a fresh screen with openLogin. The permission
 * test answers the request by hand through onRequestPermissionsResult, with grants and rationale
 * set on the shadows, then taps through the dialogs the screen raises and checks which permissions
 * it asks for next.
 */
package com.GarteLio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    /**
     * Opens ActivityLogin with an explicit intent rather than the launch intent; each call builds
     * a new screen.
     */
    private static Activity openLogin() {
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ActivityLogin.class));
    }

    @Test
    public void emptyFieldsShowTheirErrorsAndTypingHidesThem() {
        Activity login = openLogin();
        View userError = login.findViewById(R.id.errorinputUserName);
        View passwordError = login.findViewById(R.id.errorinputPassword);

        // With both fields empty, the tap must show the user name error.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(View.VISIBLE, userError.getVisibility());
        ((EditText) login.findViewById(R.id.input_username)).setText("9876543210");
        // Typing alone hides the error, with no second tap on Login.
        assertEquals(View.GONE, userError.getVisibility());

        // The next tap, with only the password still empty, must show the password error.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(View.VISIBLE, passwordError.getVisibility());
        ((EditText) login.findViewById(R.id.input_password)).setText("secret");
        // The same rule holds for the password: typing hides its error.
        assertEquals(View.GONE, passwordError.getVisibility());
    }

    @Test
    public void showHideTogglesThePasswordAndTheLabel() {
        Activity login = openLogin();
        EditText password = login.findViewById(R.id.input_password);
        TextView label = login.findViewById(R.id.show_hide);

        // After one tap the password shows as plain text and the label reads the SHOW string; a
        // second tap restores the masking and the HIDE label.
        login.findViewById(R.id.show_hide_pw).performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(login.getString(R.string.SHOW), label.getText().toString());

        login.findViewById(R.id.show_hide_pw).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(login.getString(R.string.HIDE), label.getText().toString());
    }

    @Test
    public void forgotAndRegisterOpenTheirScreens() {
        Activity login = openLogin();
        login.findViewById(R.id.btn_forgot).performClick();
        // AppDriver.next fails the test if the tap started nothing, so the instanceof only checks
        // which screen was started.
        assertTrue(AppDriver.next(login) instanceof ActivityForgot);

        // A new login screen, so the register tap is checked on its own.
        login = openLogin();
        login.findViewById(R.id.btn_reg).performClick();
        assertTrue(AppDriver.next(login) instanceof ActivityRegister);
    }

    @Test
    public void aDenialIsOfferedAgainAndAsksAgainForWhatWasDenied() {
        Activity login = openLogin();
        // The screen asks for permissions as soon as it opens; the shadow keeps that last request,
        // which must list six permissions.
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        assertEquals(6, request.requestedPermissions.length);

        // Everything but the contacts is granted; the contacts may still be asked for again.
        int[] results = new int[request.requestedPermissions.length];
        // results matches requestedPermissions index by index, with READ_CONTACTS the only one
        // denied.
        for (int i = 0; i < results.length; i++) {
            boolean contacts = request.requestedPermissions[i].equals(Manifest.permission.READ_CONTACTS);
            results[i] = contacts ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
            if (!contacts) {
                // Grants are also made on the application shadow, so later permission checks by
                // the screen see them as held.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions[i]);
            }
        }
        // The shadow now reports that READ_CONTACTS may still be asked for.
        shadowOf(login.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        String[] contactsOnly = {Manifest.permission.READ_CONTACTS};
        int[] denied = {PackageManager.PERMISSION_DENIED};

        // The answer is fed back under the screen's own request code.
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        AlertDialog askAgain = ShadowAlertDialog.getLatestAlertDialog();
        // The ask-again dialog must show the permissionmsg string.
        assertEquals(login.getString(R.string.permissionmsg), shadowOf(askAgain).getMessage().toString());
        askAgain.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        // Its positive button asks again for READ_CONTACTS alone, the only permission still
        // denied; idle first runs the work posted to the main looper.
        assertArrayEquals(contactsOnly, shadowOf(login).getLastRequestedPermission().requestedPermissions);

        // Denied again and the ask-again dialog cancelled: the dialog offering to ask again.
        login.onRequestPermissionsResult(request.requestCode, contactsOnly, denied);
        // The second denial raises the ask-again dialog again; this time its negative button
        // cancels it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppDriver.idle();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The offer's message is checked as a literal string.
        assertEquals("Some permissions were denied. Allow them to use QuickPay", shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        // Accepting the offer again asks for READ_CONTACTS alone.
        assertArrayEquals(contactsOnly, shadowOf(login).getLastRequestedPermission().requestedPermissions);
    }
}
