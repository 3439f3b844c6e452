package com.GarteLio;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app as the system would: launch from the manifest, follow each started activity. */
final class AppDriver {

    private AppDriver() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper and sleeps until the condition holds, for at most ten seconds. */
    static boolean waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Starts the activity of the manifest's launch intent, as a tap on the icon does. */
    static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** The next screen of this app that {@code from} started, or null; system screens (the permission ask) are passed over. */
    static Intent nextStarted(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Waits for the activity that {@code from} starts, then starts it; null when it starts none. */
    static Activity follow(Activity from) {
        Intent[] started = new Intent[1];
        return waitUntil(() -> (started[0] = nextStarted(from)) != null) ? start(started[0]) : null;
    }

    /** As {@link #follow}, failing when {@code from} starts no activity. */
    static Activity next(Activity from) {
        Activity started = follow(from);
        assertNotNull(from.getClass().getSimpleName() + " started no activity", started);
        return started;
    }

    /** Waits for a dialog showing the view {@code id}. */
    static Dialog dialogWith(int id) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shows it", dialog == null ? null : dialog.findViewById(id));
        return dialog;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Fills in the login screen on this device and taps Login. */
    static Activity logIn(String user, String password, String device) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(AppUtils.IMEI_PREFERENCE, device).commit();
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(), ActivityLogin.class));
        ((EditText) login.findViewById(R.id.input_username)).setText(user);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Picks a year, March and the 15th in the date dialog; returns the date as the app sends it. */
    static String pickBirthdate(Dialog dateDialog) {
        Spinner year = dateDialog.findViewById(R.id.year_spinner);
        year.setSelection(5);
        ((Spinner) dateDialog.findViewById(R.id.month_spinner)).setSelection(2);
        idle();
        ((Spinner) dateDialog.findViewById(R.id.day_spinner)).setSelection(14);
        return year.getSelectedItem() + "-03-15";
    }

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
