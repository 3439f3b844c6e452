/*
 * Robolectric tests of two AppUtils helpers: the info dialog, which must show the given title and
 * message and close on its positive button, and the blue toast, whose message must be drawn in
 * white. Each test starts ActivityHome through AppDriver.start to have a live activity for the
 * helper. The toast test runs with two shadows: one makes the toast compat change follow the app's
 * target SDK, the other builds toasts with the framework's own makeText and keeps its view, so the
 * test can find the message text view inside the toast.
 */
package com.GarteLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Dialog;
import android.compat.Compatibility;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCompatibility;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Runs on Robolectric, so the dialogs and toasts that AppUtils shows are recorded by the shadows
 * and can be read back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /** Text toasts are drawn by the system, not by the app's view, only for targets above 29, as on a device. */
    @Implements(value = Compatibility.class, isInAndroidSdk = false, minSdk = 30)
    public static class ShadowTargetCompatibility extends ShadowCompatibility {
        /**
         * Takes the place of the framework's compat-change check wherever this shadow is
         * configured.
         */
        @Implementation
        protected static boolean isChangeEnabled(long changeId) {
            // Only this change id is tied to the target SDK: enabled above 29, disabled at 29 or
            // below; any other id gets ShadowCompatibility's answer.
            if (changeId == 147798919L) {
                return RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion > 29;
            }
            return ShadowCompatibility.isChangeEnabled(changeId);
        }
    }

    /** Builds toasts with the framework's own code, so that a text toast keeps the view it has on a device. */
    @Implements(Toast.class)
    public static class ShadowFrameworkToast extends ShadowToast {
        /**
         * Takes the place of ShadowToast's makeText for the test that configures this shadow.
         */
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            // The @Direct call runs the real Toast.makeText rather than this shadow, which would
            // otherwise call itself again.
            Toast toast = reflector(ToastReflector.class).makeText(context, text, duration);
            // Copies the view that makeText left in the private mNextView into the toast, so the
            // test's getView() reaches the framework's layout.
            toast.setView(reflector(ToastReflector.class, toast).getNextView());
            return toast;
        }
    }

    /**
     * Reflector onto Toast, giving the shadow the unshadowed makeText and read access to the
     * private mNextView field.
     */
    @ForType(Toast.class)
    interface ToastReflector {
        @Direct
        @Static
        Toast makeText(Context context, CharSequence text, int duration);

        @Accessor("mNextView")
        View getNextView();
    }

    @Test
    public void infoDialogShowsItsTitleAndMessageUntilDismissed() {
        // ActivityHome is started only to give the helper a live activity as its context.
        Activity activity = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
        // The helper shows the dialog itself; the test reads it back as the latest dialog
        // recorded.
        AppUtils.getInfoDialog1(activity, "Sorry", "Invalid user id");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Sorry", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("Invalid user id", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // Tapping the positive button must dismiss the dialog.
        dialog.findViewById(R.id.positiveBtn).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Both shadows apply to this test only.
     */
    @Test
    @Config(shadows = {ShadowTargetCompatibility.class, ShadowFrameworkToast.class})
    public void blueToastShowsItsTextInWhite() {
        Activity activity = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
        AppUtils.showToastBlue(activity, "Balance updated");

        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("no toast was shown", toast);
        // android.R.id.message is the text view inside the framework's toast layout.
        TextView text = toast.getView().findViewById(android.R.id.message);
        assertEquals("Balance updated", text.getText().toString());
        // "#ffffff" parses to opaque white, 0xFFFFFFFF, which must equal the text's current
        // colour.
        assertEquals(Color.parseColor("#ffffff"), text.getCurrentTextColor());
    }
}
