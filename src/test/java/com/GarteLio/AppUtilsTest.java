package com.GarteLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void infoDialogShowsItsTitleAndMessageUntilDismissed() {
        Activity activity = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
        AppUtils.getInfoDialog1(activity, "Sorry", "Invalid user id");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Sorry", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("Invalid user id", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.positiveBtn).performClick();
        assertFalse(dialog.isShowing());
    }
}
