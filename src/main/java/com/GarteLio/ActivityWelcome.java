/*
 * Welcome screen: tapping Get Started stores a true flag under WELCOME_PREFERENCE in the default
 * shared preferences, then replaces this screen with ActivityLogin using the slide animation.
 */
package com.GarteLio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

public class ActivityWelcome extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        Button btn_get_started = findViewById(R.id.btn_get_started);
        btn_get_started.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ActivityWelcome.this).edit();
                editor.putBoolean(AppUtils.WELCOME_PREFERENCE, true);
                // Synchronous commit, so the flag is saved before the login screen is started.
                editor.commit();
                // Finished before the login screen starts, so Back from login does not reopen this
                // screen.
                finish();
                Intent intent = new Intent(ActivityWelcome.this, ActivityLogin.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            }
        });
    }
}
