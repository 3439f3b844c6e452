/*
 * Home screen: it shows the activity_home layout and, when the money transfer button is tapped,
 * replaces itself with the sender check screen ZDMRActivityValidate, using the slide animation the
 * other screens use.
 */
package com.GarteLio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class ActivityHome extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Button btn_money_transfer = findViewById(R.id.btn_money_transfer);
        btn_money_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing first takes Home off the back stack, so Back from the sender check
                // does not come back here.
                finish();
                Intent intent = new Intent(ActivityHome.this, ZDMRActivityValidate.class);
                startActivity(intent);
                // Called right after startActivity so that this switch uses the slide animation.
                overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            }
        });
    }
}
