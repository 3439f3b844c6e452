package com.GarteLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private static void touch(Activity splash) {
        long now = SystemClock.uptimeMillis();
        splash.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void showsTheVersionAndWaitsThreeSecondsBeforeTheLanguageScreen() {
        Activity splash = AppDriver.launch();
        assertTrue(splash instanceof ActivitySplashScreen);
        assertEquals("Version : 1.0", ((TextView) splash.findViewById(R.id.textversion)).getText().toString());

        long start = System.currentTimeMillis();
        Activity next = AppDriver.next(splash);
        assertTrue(System.currentTimeMillis() - start >= 2500);
        assertTrue(next instanceof ActivityLanguage);
    }

    @Test
    public void offlineShowsTheInternetDialogAndStays() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity splash = AppDriver.launch();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btninternetok));
        assertEquals(null, AppDriver.nextStarted(splash));
    }

    @Test
    public void aTouchHandsOnToWelcomeThenLoginAsTheFlagsAreSet() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(AppUtils.LANGUAGE_PREFERENCE, true).commit();
        Activity splash = AppDriver.launch();
        touch(splash);
        assertTrue(AppDriver.next(splash) instanceof ActivityWelcome);

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(AppUtils.WELCOME_PREFERENCE, true).commit();
        splash = AppDriver.launch();
        touch(splash);
        assertTrue(AppDriver.next(splash) instanceof ActivityLogin);
    }
}
