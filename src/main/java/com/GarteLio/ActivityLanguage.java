/*
 * Language picker: tapping English writes the code "en" and a true flag into the default shared
 * preferences, then replaces this screen with ActivityWelcome using the slide animation.
 */
package com.GarteLio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

public class ActivityLanguage extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        Button btn_english = findViewById(R.id.btn_english);
        btn_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ActivityLanguage.this).edit();
                editor.putString(AppUtils.LANGUAGECHOOSE_PREFERENCE, "en");
                editor.putBoolean(AppUtils.LANGUAGE_PREFERENCE, true);
                // commit writes synchronously, so both values are saved before the welcome screen
                // is started.
                editor.commit();
                // Finishing takes the picker off the back stack, so Back from the welcome screen
                // does not return to it.
                finish();
                Intent intent = new Intent(ActivityLanguage.this, ActivityWelcome.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            }
        });
    }
}
