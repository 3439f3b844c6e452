package com.GarteLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void choosingEnglishStoresTheLanguageAndOpensWelcome() {
        Activity language = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ActivityLanguage.class));
        language.findViewById(R.id.btn_english).performClick();

        assertEquals("en", prefs.getString(AppUtils.LANGUAGECHOOSE_PREFERENCE, ""));
        assertTrue(prefs.getBoolean(AppUtils.LANGUAGE_PREFERENCE, false));
        assertTrue(AppDriver.next(language) instanceof ActivityWelcome);
    }

    @Test
    public void welcomeMarksItselfSeenAndOpensLogin() {
        Activity welcome = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ActivityWelcome.class));
        welcome.findViewById(R.id.btn_get_started).performClick();

        assertTrue(prefs.getBoolean(AppUtils.WELCOME_PREFERENCE, false));
        assertTrue(AppDriver.next(welcome) instanceof ActivityLogin);
    }
}
