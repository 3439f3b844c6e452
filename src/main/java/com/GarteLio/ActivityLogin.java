/*
 * Runs the login screen: it checks and sends the user id and password to the LoginNew endpoint,
 * then routes the user by the reply's status field. On status "0" the credentials are saved and
 * the user goes to ActivityHome, or first to a birth-date dialog when the reply's Birthdate is
 * "false". On status "2" an OTP dialog opens and its code goes to the validate_otp endpoint. Each
 * request runs on a plain worker Thread, which posts to a Handler built on the UI thread, and all
 * state passes through the default SharedPreferences. When "remember me" is on and a username and
 * pin are stored, onCreate repeats the same login without a tap.
 */
package com.GarteLio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also acts as the FullCallback for PermissionManager, which reports the outcome of the permission
 * request started from onCreate back to result().
 */
public class ActivityLogin extends Activity implements FullCallback {
    private EditText input_username, input_password;
    private TextView errorinputUserName, errorinputPassword;
    private Button btn_login;
    private ImageView logo;
    private TextView logo_text, txt_arrow, show_hide, eye, btn_reg, btn_forgot;
    private CheckBox remember;
    private LinearLayout show_hide_pw;
    /**
     * True while the password field is masked. Each tap on show_hide_pw flips it.
     */
    private boolean pwdshowyn = true;


    /**
     * Spinners inside the birth-date dialog. They are bound each time methodenterDOB runs, so
     * populateDate and setDays work only after that dialog is built.
     */
    private Spinner day_spinner, year_spinner, month_spinner;
    private Calendar calendar;

    /**
     * Zero-padded day strings picked by the day spinner's position, so position 4 gives "05" even
     * though the spinner shows "5". This keeps the date string at a fixed ten characters.
     */
    private String[] arrDay = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"};
    /**
     * Zero-padded months picked by the month spinner's position. Position 0 gives "01".
     */
    private String[] arrMonth = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    /**
     * The OTP dialog currently shown. It is kept in a field so the submit and cancel listeners,
     * and a later otpMethod call, can reach it.
     */
    private Dialog dialog1otp;

    /**
     * Binds the views and asks for permissions. It fills the form from saved credentials, wires
     * every listener, and finally tries an automatic login when remembered credentials exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        input_username = findViewById(R.id.input_username);
        errorinputUserName = findViewById(R.id.errorinputUserName);
        input_password = findViewById(R.id.input_password);
        errorinputPassword = findViewById(R.id.errorinputPassword);
        logo = findViewById(R.id.logo);
        logo_text = findViewById(R.id.logo_text);
        btn_login = findViewById(R.id.btn_login);
        show_hide = findViewById(R.id.show_hide);
        eye = findViewById(R.id.eye);
        show_hide_pw = findViewById(R.id.show_hide_pw);
        remember = findViewById(R.id.remember);
        btn_forgot = findViewById(R.id.btn_forgot);
        btn_reg = findViewById(R.id.btn_reg);
        txt_arrow = findViewById(R.id.txt_arrow);

        // Runs before any login work, and failures are only logged, so a permission problem never
        // blocks the screen from loading.
        try {
            askRequiredPermissions();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this);
            SharedPreferences.Editor editor = pref.edit();
            // Both flags are set to fixed values every time the activity is created; this class
            // only writes them and never reads them.
            editor.putString("yesno", "yes");
            editor.putString("advpref", "true");
            editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The error labels get their text once, then stay hidden until validation in the login
        // click shows one of them.
        errorinputUserName.setText(getString(R.string.err_v_msg_userid));
        errorinputPassword.setText(getString(R.string.err_msg_password));

        errorinputUserName.setVisibility(View.GONE);
        errorinputPassword.setVisibility(View.GONE);


        // Reads the username and pin that a successful login stored earlier. Both are empty on
        // first use.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this);
        String number = pref.getString("username", "");
        String password = pref.getString("pin", "");

        // The default is true, so on a fresh install the box shows as checked. The listener is
        // attached below, so this setChecked call does not write the preference back.
        boolean remmbr = pref.getBoolean("rememberme", true);
        remember.setChecked(remmbr);
        // The fields are filled only when remembering is on. Otherwise any stored values stay in
        // preferences but are not shown.
        if (remmbr) {
        	
            input_username.setText(number);
            input_password.setText(password);
        } else {
        	
            input_username.setText("");
            input_password.setText("");
        }

        // Both typefaces load from the app's assets folder, and createFromAsset throws if a file
        // is missing. The second is an icon font used for the eye glyph.
        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/MD.ttf");
        txt_arrow.setTypeface(myfont, Typeface.BOLD);

        myfont = Typeface.createFromAsset(getAssets(), "iconify/android-awesome.ttf");
        eye.setTypeface(myfont, Typeface.BOLD);


        // Hides the user-id error as soon as the field holds any character. It never shows the
        // error again; only the login click does that.
        input_username.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {

                    // Only a non-empty field hides the label. Clearing the field leaves the
                    // label's visibility as it is.
                    if (s.length() > 0) {
                        errorinputUserName.setVisibility(View.GONE);
                    }

                } catch (Exception e) {

                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });


        // Does the same for the password: the error label disappears once the field has text.
        input_password.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {

                    if (s.length() > 0) {
                        errorinputPassword.setVisibility(View.GONE);
                    }

                } catch (Exception e) {

                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });


        // Saves the checkbox state right away with a synchronous commit. The next launch's
        // auto-login and form prefill read this value.
        remember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // Both branches write the same key; only the boolean value differs.
                if (isChecked) {
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("rememberme", true);
                    editor.commit();

                } else {
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("rememberme", false);
                    editor.commit();
                }
            }
        });


        // Runs the manual login: connectivity check, field validation, device-id resolution,
        // clearing of profile preferences, then an asynchronous GET whose reply is handled on the
        // UI thread.
        btn_login.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                try {
                    // When AppUtils reports no connection, the click ends here without validating
                    // or sending anything. An exception from the check is swallowed, and the login
                    // then goes ahead.
                    if (!AppUtils.isOnline(ActivityLogin.this)) {
                        return;
                    }
                } catch (Exception e) {

                }

                // Surrounding spaces are trimmed, so an input of only spaces counts as empty.
                String strUserId = input_username.getText().toString().trim();
                String strPassword = input_password.getText().toString().trim();

                // The user id is checked first. When both fields are empty, only the user-id error
                // shows, and only one error label is made visible per click.
                if (strUserId.length() <= 0) {
                   errorinputUserName.setVisibility(View.VISIBLE);
                    return;

                } else if (strPassword.length() <= 0) {
                    errorinputPassword.setVisibility(View.VISIBLE);
                    return;
                }

                // Keep a stored device id; otherwise use ANDROID_ID or a random id
                String imeinumber = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this).getString("imeipref", "");
                // A stored id is reused when it is longer than 4 characters and is not the fixed
                // fallback id. Otherwise a new one is made: ANDROID_ID on SDK levels above P, or a
                // random 14-character string on P and below.
                try {
                    // Writing back the stored value keeps the preference as it is; the branch
                    // mainly exists so the else branch runs only for a missing, short or fallback
                    // id.
                    if (!imeinumber.equalsIgnoreCase("12345678901234") && imeinumber.length() > 4) {
                        SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this);
                        SharedPreferences.Editor editor = pref1.edit();
                        editor.putString("imeipref", imeinumber);
                        editor.apply();
                    } else {
                        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            imeinumber = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                            SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this);
                            SharedPreferences.Editor editor = pref1.edit();
                            editor.putString("imeipref", imeinumber);
                            editor.apply();

                        } else {
                            // Example: on an SDK-level-28 device with no stored id, this stores
                            // something like 14 random characters drawn from digits and lowercase
                            // letters.
                            imeinumber = getRandomString(14);
                            SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this);
                            SharedPreferences.Editor editor = pref1.edit();
                            editor.putString("imeipref", imeinumber);
                            editor.apply();
                        }
                    }
                } catch (SecurityException se) {
                    // If reading the id throws SecurityException, the fixed fallback id is stored
                    // instead. The next login then sees that value and tries to make a new id
                    // again.
                    se.printStackTrace();
                    SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this);
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putString("imeipref", "12345678901234");
                    editor.apply();
                }


                // The trimmed credentials are copied into AppUtils' static fields before the
                // request is sent.
                AppUtils.RECHARGE_REQUEST_MOBILENO = strUserId;
                AppUtils.RECHARGE_REQUEST_PIN = strPassword;


                // Clears the four profile preferences so that values from an earlier session do
                // not stay if this reply fails or lacks those fields. apitokenref is not cleared
                // here.
                SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this);
                SharedPreferences.Editor editor1 = pref1.edit();
                editor1.putString("ut_type", "");
                editor1.putString("un_name", "");
                editor1.putString("bal1pref", "");
                editor1.putString("bal2pref", "");
                editor1.commit();

                // Reads the id back from preferences instead of using the local variable. apply()
                // updates the in-memory map at once, so the value just stored is seen. The fixed
                // fallback is used only when the key is absent.
                imeinumber = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this).getString("imeipref", "12345678901234");
                try {
                    // The placeholders are replaced with URL-encoded values. URLEncoder output
                    // never contains '$' or '\', so replaceAll's replacement syntax is not
                    // triggered.
                    String strloginrequest = "http://api.payservice.example/appapi1/LoginNew?username=<usnm>&pwd=<pass>&device_id=<did>";

                    strloginrequest = strloginrequest.replaceAll("<usnm>", URLEncoder.encode(strUserId));
                    strloginrequest = strloginrequest.replaceAll("<pass>", URLEncoder.encode(strPassword));
                    strloginrequest = strloginrequest.replaceAll("<did>", URLEncoder.encode(imeinumber));

                    final String fnlurl = strloginrequest;

                    // A borderless, transparent progress dialog that shows only an image. It stays
                    // up until the Handler below dismisses it.
                    Dialog progressDialog1 = new Dialog(ActivityLogin.this, R.style.TransparentProgressDialogWithPngImage);
                    LayoutInflater lfr = LayoutInflater.from(ActivityLogin.this);
                    View rendView = lfr.inflate(R.layout.remove_border_pdialog, null);

                    progressDialog1.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    // requestWindowFeature must come before setContentView; calling it after
                    // content is set throws at runtime.
                    progressDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    progressDialog1.setContentView(rendView);

                    WindowManager.LayoutParams wmlp = progressDialog1.getWindow().getAttributes();
                    // Shifts the dialog down by a quarter of the screen height. For example, 2000
                    // px gives a y offset of 500.
                    wmlp.y = (getResources().getDisplayMetrics().heightPixels) / 4;
                    progressDialog1.getWindow().setAttributes(wmlp);

                    // Not cancelable, so back presses and outside taps cannot hide it while the
                    // request is in flight.
                    progressDialog1.setCancelable(false);
                    progressDialog1.show();


                    // The anonymous Thread's field initialisers, including the Handler, run when
                    // the Thread is constructed on the UI thread. The Handler therefore binds to
                    // the main Looper, and handleMessage can touch views and start activities.
                    Thread t = new Thread() {
                        // The worker writes the raw reply here, and handleMessage reads this field
                        // directly rather than the "text" entry in the message bundle.
                        String res = "";

                        public void run() {
                            Bundle bundle = new Bundle();

                            Message msg = Message.obtain();
                            // what = 2 is the only case the Handler handles. Every path of run()
                            // sends exactly one such message, success or failure.
                            msg.what = 2;

                            try {
                                // Any exception from the HTTP call, such as a network error or a
                                // null result, leaves res empty. The Handler then shows the common
                                // error dialog.
                                res = CustomHttpClient.executeHttpGet(fnlurl).toString();

                                bundle.putString("text", res);
                                msg.setData(bundle);

                            } catch (Exception e) {
                                // An empty res is the signal the Handler uses to choose the
                                // generic "sorry" dialog.
                                res = "";
                                bundle.putString("text", res);
                                msg.setData(bundle);
                                e.printStackTrace();
                            }
                            // Sending the message is the last step on the worker thread.
                            // Everything after it runs on the UI thread.
                            grpmessageHandler2.sendMessage(msg);
                        }

                        // Dismisses the progress dialog, parses the reply and routes to home, the
                        // birth-date dialog, the OTP dialog or an error dialog.
                        Handler grpmessageHandler2 = new Handler() {
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                switch (msg.what) {
                                    case 2:
                                        try {
                                            // Dismiss can throw when the activity's window is
                                            // already gone. The exception is only logged, so
                                            // handling of the reply continues.
                                            progressDialog1.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // A null or empty reply skips parsing and shows the common
                                        // error message.
                                        if (res != null && !res.equals("")) {
                                            // Wraps the reply so a single JSON object parses as a
                                            // one-element array. Example: {"status":"0",...}
                                            // becomes [{"status":"0",...}]. A reply that is
                                            // already an array becomes nested, getJSONObject(0)
                                            // throws, and status stays empty.
                                            res = "[" + res + "]";
                                            // The fallback message is the raw, bracketed reply. It
                                            // is shown as is when parsing fails before "Message"
                                            // is read.
                                            String mes = "" + res;
                                            String status = "";
                                            String bday = "";
                                            try {
                                                JSONArray jArray = new JSONArray(res);
                                                // With the wrapping there is one element, so status,
                                                // mes and bday come from that single object.
                                                for (int i = 0; i < jArray.length(); i++) {
                                                    JSONObject jObject = jArray.getJSONObject(i);

                                                    // getString throws when "status" or "Message" is
                                                    // missing. The outer catch then leaves status empty
                                                    // or partly set, and the flow ends in the
                                                    // error-dialog branch.
                                                    status = jObject.getString("status").trim();
                                                    mes = jObject.getString("Message").trim();


                                                    // All six profile fields must be present. If any
                                                    // getString throws, nothing below is written and
                                                    // bday stays empty, so a status-"0" reply still goes
                                                    // straight to home.
                                                    try {
                                                        String apitokenstr = jObject.getString("apitoken").trim();
                                                        String uname = jObject.getString("Name").trim();
                                                        String utype = jObject.getString("Type").trim();
                                                        // getString returns the text "null" for a JSON null,
                                                        // and replace turns it into "0". Example: "Balance":
                                                        // null is stored as "0".
                                                        String ubal1 = jObject.getString("Balance").replace("null", "0").trim();
                                                        String ubal2 = jObject.getString("Balance2").replace("null", "0").trim();
                                                        // Read before the preferences are written. The value
                                                        // "false" (any case) later opens the birth-date
                                                        // dialog.
                                                        bday = jObject.getString("Birthdate").trim();

                                                        SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this);
                                                        SharedPreferences.Editor editor1 = pref1.edit();

                                                        editor1.putString("ut_type", utype);
                                                        editor1.putString("un_name", uname);
                                                        editor1.putString("bal1pref", ubal1);
                                                        editor1.putString("bal2pref", ubal2);
                                                        editor1.putString("apitokenref", apitokenstr);

                                                        // A synchronous commit, so the next screen reads
                                                        // these values immediately.
                                                        editor1.commit();
                                                    } catch (Exception e1) {
                                                        e1.printStackTrace();
                                                    }
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // Status "0": credentials are stored for the next
                                            // launch's prefill and auto-login. This happens before
                                            // methodenterDOB, which reads them back from
                                            // preferences.
                                            if (status.equalsIgnoreCase("0")) {
                                                SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this);
                                                SharedPreferences.Editor editor1 = pref1.edit();
                                                // Saved whatever the checkbox state is; the checkbox
                                                // only decides whether they are shown and used for
                                                // auto-login.
                                                editor1.putString("username", strUserId);
                                                editor1.putString("pin", strPassword);

                                                editor1.commit();


                                                // Only a Birthdate of "false" asks for a date. Any
                                                // other value, including the empty string left by a
                                                // missing field, goes to home.
                                                if (bday.equalsIgnoreCase("false")) {
                                                    try {
                                                        methodenterDOB();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    // finish() comes first so the login screen is
                                                    // removed from the back stack and Back from home
                                                    // does not return here.
                                                    try {
                                                        finish();
                                                        Intent v_detail = new Intent(ActivityLogin.this, ActivityHome.class);
                                                        startActivity(v_detail);
                                                        overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            } else if (status.equalsIgnoreCase("2")) {
                                                // Status "2" opens the OTP dialog with the same
                                                // credentials. The OTP reply is handled by
                                                // sendOTPrequest.
                                                otpMethod(strUserId, strPassword);
                                            } else {
                                                // Any other status shows the server's Message, or
                                                // the raw reply if "Message" could not be read.
                                                AppUtils.getInfoDialog1(ActivityLogin.this, getString(R.string.err_msg_sorry), mes);
                                            }
                                        } else {
                                            // Reached when the HTTP call failed or returned
                                            // nothing.
                                            AppUtils.getInfoDialog1(ActivityLogin.this, getString(R.string.err_msg_sorry), getString(R.string.err_msg_common));
                                        }
                                        break;
                                }
                            }
                        };
                    };
                    t.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });

        // Toggles password masking. The cursor moves to the end because changing the input type
        // resets the selection.
        show_hide_pw.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When pwdshowyn is true the field is masked, so this branch reveals the text,
                // labels the toggle with R.string.SHOW and draws it fully opaque.
                if (pwdshowyn) {
                    input_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    input_password.setTypeface(null, Typeface.BOLD);
                    // setInputType resets the cursor position, so it is moved back to the end of
                    // the text.
                    input_password.setSelection(input_password.getText().length());
                    pwdshowyn = false;
                    show_hide.setText(getResources().getString(R.string.SHOW));
                    show_hide.setTextColor(Color.parseColor("#ff000000"));
                    eye.setTextColor(Color.parseColor("#ff000000"));
                } else {
                    input_password.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // setInputType with a password variation can change the typeface, so bold is
                    // applied again to keep the look the same in both states.
                    input_password.setTypeface(null, Typeface.BOLD);
                    input_password.setSelection(input_password.getText().length());
                    pwdshowyn = true;
                    show_hide.setText(getResources().getString(R.string.HIDE));
                    // Alpha 0x40 (about 25% opacity) greys out the label and eye while the field
                    // is masked.
                    show_hide.setTextColor(Color.parseColor("#40000000"));
                    eye.setTextColor(Color.parseColor("#40000000"));
                }
            }
        });


        // Closes this screen before opening the forgot screen, so Back from there does not return
        // to login.
        btn_forgot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Calling finish() before startActivity is fine here; the new activity still
                // launches.
                finish();
                Intent intent = new Intent(ActivityLogin.this, ActivityForgot.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            }
        });

        // Opens registration the same way, replacing the login screen in the back stack.
        btn_reg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                Intent intent = new Intent(ActivityLogin.this, ActivityRegister.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            }
        });


        // The logo and text slide in from opposite sides as the screen opens.
        animlogo();
        animtext();

        // Log in automatically with remembered credentials
        try {
            // Auto-login: this block repeats the manual login with the stored username and pin
            // instead of the form fields, and needs no tap.
            SharedPreferences pref12 = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this);
            String usrname = pref12.getString("username", "");
            String usrpin = pref12.getString("pin", "");
            // Default true matches the checkbox default, so on a fresh install only the empty
            // credentials stop the auto-login.
            boolean remembarme = pref12.getBoolean("rememberme", true);

            // Both stored values must be non-empty. They exist only after an earlier status-"0"
            // reply saved them, so a first launch never logs in automatically.
            if (remembarme && usrname.length() > 0 && usrpin.length() > 0) {
                // Keep a stored device id; otherwise use ANDROID_ID or a random id
                String imeinumber = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this).getString("imeipref", "");
                try {
                    // Resolves the device id by the same rules as the login button: keep a good
                    // stored id, otherwise ANDROID_ID above P or a random 14-character string.
                    if (!imeinumber.equalsIgnoreCase("12345678901234") && imeinumber.length() > 4) {
                        SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this);
                        SharedPreferences.Editor editor = pref1.edit();
                        editor.putString("imeipref", imeinumber);
                        editor.apply();
                    } else {
                        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            imeinumber = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                            SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this);
                            SharedPreferences.Editor editor = pref1.edit();
                            editor.putString("imeipref", imeinumber);
                            editor.apply();

                        } else {
                            imeinumber = getRandomString(14);
                            SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this);
                            SharedPreferences.Editor editor = pref1.edit();
                            editor.putString("imeipref", imeinumber);
                            editor.apply();
                        }
                    }
                } catch (SecurityException se) {
                    se.printStackTrace();
                    SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this);
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putString("imeipref", "12345678901234");
                    editor.apply();
                }


                // Stored credentials go into AppUtils' static fields exactly as the manual path
                // does with the typed values.
                AppUtils.RECHARGE_REQUEST_MOBILENO = usrname;
                AppUtils.RECHARGE_REQUEST_PIN = usrpin;

                SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this);
                SharedPreferences.Editor editor1 = pref1.edit();
                editor1.putString("ut_type", "");
                editor1.putString("un_name", "");
                editor1.putString("bal1pref", "");
                editor1.putString("bal2pref", "");
                editor1.commit();

                // Reads the id back from preferences so the id just stored, or the fixed fallback,
                // is the one sent.
                imeinumber = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this).getString("imeipref", "12345678901234");
                try {
                    // Same request as the manual login, built from the stored username and pin.
                    String strloginrequest = "http://api.payservice.example/appapi1/LoginNew?username=<usnm>&pwd=<pass>&device_id=<did>";

                    strloginrequest = strloginrequest.replaceAll("<usnm>", URLEncoder.encode(usrname));
                    strloginrequest = strloginrequest.replaceAll("<pass>", URLEncoder.encode(usrpin));
                    strloginrequest = strloginrequest.replaceAll("<did>", URLEncoder.encode(imeinumber));

                    final String fnlurl = strloginrequest;

                    Dialog progressDialog1 = new Dialog(ActivityLogin.this, R.style.TransparentProgressDialogWithPngImage);
                    LayoutInflater lfr = LayoutInflater.from(ActivityLogin.this);
                    View rendView = lfr.inflate(R.layout.remove_border_pdialog, null);

                    progressDialog1.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    progressDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    progressDialog1.setContentView(rendView);

                    WindowManager.LayoutParams wmlp = progressDialog1.getWindow().getAttributes();
                    wmlp.y = (getResources().getDisplayMetrics().heightPixels) / 4;
                    progressDialog1.getWindow().setAttributes(wmlp);

                    progressDialog1.setCancelable(false);
                    progressDialog1.show();


                    // Worker thread and UI-thread Handler, as in the login button. The Handler is
                    // built here on the main thread during onCreate.
                    Thread t = new Thread() {
                        String res = "";

                        public void run() {
                            Bundle bundle = new Bundle();

                            Message msg = Message.obtain();
                            msg.what = 2;

                            try {
                                res = CustomHttpClient.executeHttpGet(fnlurl).toString();

                                bundle.putString("text", res);
                                msg.setData(bundle);

                            } catch (Exception e) {
                                res = "";
                                bundle.putString("text", res);
                                msg.setData(bundle);
                                e.printStackTrace();
                            }
                            grpmessageHandler2.sendMessage(msg);
                        }

                        // Handles the reply exactly as the manual login does, but stores and
                        // forwards usrname and usrpin.
                        Handler grpmessageHandler2 = new Handler() {
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                switch (msg.what) {
                                    case 2:
                                        try {
                                            progressDialog1.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // An empty reply during auto-login also shows the common
                                        // error dialog, and the user stays on the filled-in form.
                                        if (res != null && !res.equals("")) {
                                            res = "[" + res + "]";
                                            String mes = "" + res;
                                            String status = "";
                                            String bday = "";
                                            try {
                                                JSONArray jArray = new JSONArray(res);
                                                for (int i = 0; i < jArray.length(); i++) {
                                                    JSONObject jObject = jArray.getJSONObject(i);

                                                    status = jObject.getString("status").trim();
                                                    mes = jObject.getString("Message").trim();


                                                    try {
                                                        String apitokenstr = jObject.getString("apitoken").trim();
                                                        String uname = jObject.getString("Name").trim();
                                                        String utype = jObject.getString("Type").trim();
                                                        String ubal1 = jObject.getString("Balance").replace("null", "0").trim();
                                                        String ubal2 = jObject.getString("Balance2").replace("null", "0").trim();
                                                        bday = jObject.getString("Birthdate").trim();

                                                        SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this);
                                                        SharedPreferences.Editor editor1 = pref1.edit();

                                                        editor1.putString("ut_type", utype);
                                                        editor1.putString("un_name", uname);
                                                        editor1.putString("bal1pref", ubal1);
                                                        editor1.putString("bal2pref", ubal2);
                                                        editor1.putString("apitokenref", apitokenstr);

                                                        editor1.commit();
                                                    } catch (Exception e1) {
                                                        e1.printStackTrace();
                                                    }
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // On status "0" the same stored credentials are
                                            // written again, and the birth-date check decides
                                            // between the date dialog and home.
                                            if (status.equalsIgnoreCase("0")) {
                                                SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this);
                                                SharedPreferences.Editor editor1 = pref1.edit();
                                                editor1.putString("username", usrname);
                                                editor1.putString("pin", usrpin);

                                                editor1.commit();


                                                if (bday.equalsIgnoreCase("false")) {
                                                    try {
                                                        methodenterDOB();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    try {
                                                        finish();
                                                        Intent v_detail = new Intent(ActivityLogin.this, ActivityHome.class);
                                                        startActivity(v_detail);
                                                        overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            } else if (status.equalsIgnoreCase("2")) {
                                                // The OTP flow receives the stored credentials, so a
                                                // later OTP success saves them unchanged.
                                                otpMethod(usrname, usrpin);
                                            } else {
                                                AppUtils.getInfoDialog1(ActivityLogin.this, getString(R.string.err_msg_sorry), mes);
                                            }
                                        } else {
                                            AppUtils.getInfoDialog1(ActivityLogin.this, getString(R.string.err_msg_sorry), getString(R.string.err_msg_common));
                                        }
                                        break;
                                }
                            }
                        };
                    };
                    // The request starts while onCreate is still running, so the progress dialog
                    // may appear over the opening animations.
                    t.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a string of len characters, each chosen uniformly from a 36-character alphabet. With
     * len 14 there are 36^14 possible ids.
     */
    private String getRandomString(int len) {
        Random rnd = new Random();
        // Ten digits plus 26 lowercase letters, so nextInt(36) picks each position.
        String AB = "0123456789qwertyuiopasdfghjklzxcvbnm";
        StringBuilder sb = new StringBuilder(len);
        // A len of 0 returns an empty string; a negative len makes the StringBuilder constructor
        // throw.
        for (int i = 0; i < len; i++)
            sb.append(AB.charAt(rnd.nextInt(AB.length())));

        System.out.println("getrandom===" + sb.toString());
        return sb.toString();


    }

    /**
     * Catching Throwable means a missing or bad animation resource only logs an error and never
     * stops onCreate.
     */
    private void animlogo() {
        try {
            Animation animBounce = AnimationUtils.loadAnimation(this,
                    R.anim.slide_lefttime);
            logo.startAnimation(animBounce);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void animtext() {
        try {
            Animation animBounce = AnimationUtils.loadAnimation(this,
                    R.anim.slide_righttime);
            logo_text.startAnimation(animBounce);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests six runtime permissions together when any one of them is missing. It only asks on
     * SDK level 23 and above, where runtime permissions exist.
     */
    private void askRequiredPermissions() {
        try {
            // The request is made if any single permission is missing, and it then asks for all
            // six again, including ones already granted.
            if (!PermissionUtils.isGranted(this, PermissionEnum.READ_CONTACTS) || !PermissionUtils.isGranted(this, PermissionEnum.CALL_PHONE) || !PermissionUtils.isGranted(this, PermissionEnum.CAMERA) || !PermissionUtils.isGranted(this, PermissionEnum.WRITE_EXTERNAL_STORAGE) || !PermissionUtils.isGranted(this, PermissionEnum.READ_EXTERNAL_STORAGE) || !PermissionUtils.isGranted(this, PermissionEnum.READ_PHONE_STATE)) {
                // Below M, permissions are granted at install time, so nothing is requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ArrayList<PermissionEnum> permissionEnums = new ArrayList<>();
                    permissionEnums.add(PermissionEnum.READ_CONTACTS);
                    permissionEnums.add(PermissionEnum.CALL_PHONE);
                    permissionEnums.add(PermissionEnum.CAMERA);
                    permissionEnums.add(PermissionEnum.WRITE_EXTERNAL_STORAGE);
                    permissionEnums.add(PermissionEnum.READ_EXTERNAL_STORAGE);
                    permissionEnums.add(PermissionEnum.READ_PHONE_STATE);
                    // askagain(true) makes the library call back to showDialog, which explains the
                    // request before asking again. The final outcome arrives in result() through
                    // callback(this).
                    PermissionManager.with(this).permissions(permissionEnums).askagain(true).askagainCallback(new AskagainCallback() {
                        @Override
                        public void showRequestPermission(UserResponse response) {

                            showDialog(response);

                        }
                    }).callback(ActivityLogin.this).ask();
                }
            }
        } catch (Exception ex) {
        }


    }

    /**
     * Forwards the system's answer to PermissionManager.handleResult.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Must run for every result so PermissionManager can match it to the request made in
        // askRequiredPermissions.
        PermissionManager.handleResult(requestCode, permissions, grantResults);

        if (PermissionUtils.isGranted(this, PermissionEnum.READ_CONTACTS) && PermissionUtils.isGranted(this, PermissionEnum.CALL_PHONE) && PermissionUtils.isGranted(this, PermissionEnum.CAMERA) && PermissionUtils.isGranted(this, PermissionEnum.WRITE_EXTERNAL_STORAGE) && PermissionUtils.isGranted(this, PermissionEnum.READ_EXTERNAL_STORAGE) && PermissionUtils.isGranted(this, PermissionEnum.READ_PHONE_STATE)) {

        }
    }

    /**
     * Explains why permissions are needed. The user's choice goes back through response: true
     * means ask again, false means stop.
     */
    private void showDialog(final AskagainCallback.UserResponse response) {
        try {
            new AlertDialog.Builder(ActivityLogin.this).setTitle(getString(R.string.allowpermission)).setMessage(getString(R.string.permissionmsg)).setPositiveButton(getString(R.string.allow), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The dialog is dismissed before answering, so a follow-up system prompt is
                    // not stacked under it.
                    response.result(true);
                }
            }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    response.result(false);
                }
            }).show();
        } catch (Exception ex) {
        }
    }

    /**
     * Called by PermissionManager with the granted, denied, denied-forever and asked lists once
     * the request finishes.
     */
    @Override
    public void result(ArrayList<PermissionEnum> permissionGranted, ArrayList<PermissionEnum> permissionDenied, ArrayList<PermissionEnum> permissionDeniedForever, ArrayList<PermissionEnum> permissionAsked) {
        // Only prompts when something was asked and at least one permission was denied.
        // Permanently denied ones alone do not trigger this dialog.
        if (!permissionAsked.isEmpty() && !permissionDenied.isEmpty()) {
            // Offer to ask for the denied permissions again

            try {
                String msg = getString(R.string.permisscancel);
                // The message joins R.string.permisscancel and the app name with nothing between
                // them.
                new AlertDialog.Builder(ActivityLogin.this).setTitle(getString(R.string.allowpermission)).setMessage(msg + "" + getString(R.string.app_name)).setPositiveButton(getString(R.string.allow), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Allow restarts the whole request. The dialog is left to close by the
                        // builder's default behaviour on button taps.
                        askRequiredPermissions();
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).show();
            } catch (Exception ex) {
            }
        }

    }

    /**
     * Shows a non-cancelable OTP entry dialog. Submit builds the validate_otp request from the
     * given credentials and the stored device id; Cancel just closes the dialog and leaves the
     * user on the login form.
     */
    private void otpMethod(String strUserId, String strPassword) {

        // A new dialog is built on every call, replacing the reference to any earlier one.
        dialog1otp = new Dialog(ActivityLogin.this);
        dialog1otp.getWindow();
        // The title feature must be removed before setContentView, just as with the progress
        // dialogs.
        dialog1otp.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1otp.setContentView(R.layout.xyz_dmr_otpdialog);

        try {
            dialog1otp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception ee) {
        }
        // Not cancelable, so only the two buttons can close it.
        dialog1otp.setCancelable(false);
        dialog1otp.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog1otp.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        final EditText input_otp = dialog1otp.findViewById(R.id.input_otp);
        Button btnotpsubmit = dialog1otp.findViewById(R.id.btnotpsubmit);
        Button btnotpcancel = dialog1otp.findViewById(R.id.btnotpcancel);

        btnotpsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String otpstrnew = input_otp.getText().toString().trim();
                // The OTP must be at least 4 characters after trimming. Example: "123" shows the
                // OTP error toast; "1234" is sent.
                if (otpstrnew.length() > 3) {
                    SharedPreferences prefur = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this);
                    // Sends the same username and password again along with the OTP and the device
                    // id stored during login.
                    String strloginrequest = "http://api.payservice.example/appapi1/LoginNew/validate_otp?username=<usnm>&pwd=<pass>&device_id=<did>&otp=<otp>";

                    strloginrequest = strloginrequest.replaceAll("<usnm>", URLEncoder.encode(strUserId));
                    strloginrequest = strloginrequest.replaceAll("<pass>", URLEncoder.encode(strPassword));
                    strloginrequest = strloginrequest.replaceAll("<otp>", URLEncoder.encode(otpstrnew));
                    // The device id comes from preferences, so it matches the id sent with the
                    // first login request.
                    strloginrequest = strloginrequest.replaceAll("<did>", URLEncoder.encode(prefur.getString("imeipref", "12345678901234")));
                    // The dialog closes before the request, so only the progress dialog is visible
                    // while the request is in flight.
                    dialog1otp.dismiss();
                    sendOTPrequest(strloginrequest, strUserId, strPassword);
                } else {
                    Toast.makeText(ActivityLogin.this, getString(R.string.err_msg_rbl_otp), Toast.LENGTH_SHORT).show();
                }

            }
        });
        btnotpcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling sends nothing, and no credentials are saved, because that only
                // happens on a status-"0" reply.
                dialog1otp.dismiss();
            }
        });

        dialog1otp.show();
    }

    /**
     * Sends the OTP validation URL and handles the reply with the same status routing as the login
     * requests, so credentials are saved only after the OTP succeeds.
     */
    private void sendOTPrequest(final String fnlurl3, final String strUserId, final String strPassword) {
        try {


            // Same transparent, non-cancelable progress dialog as the login flow, declared final
            // so the Handler can dismiss it.
            final Dialog progressDialog = new Dialog(ActivityLogin.this, R.style.TransparentProgressDialogWithPngImage);
            LayoutInflater lfr = LayoutInflater.from(ActivityLogin.this);
            View rendView = lfr.inflate(R.layout.remove_border_pdialog, null);

            progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(rendView);

            WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
            wmlp.y = (getResources().getDisplayMetrics().heightPixels) / 4;
            progressDialog.getWindow().setAttributes(wmlp);

            progressDialog.setCancelable(false);
            progressDialog.show();


            // Worker thread with a main-thread Handler, as in the login requests. The Thread is
            // built inside a click listener, so the Handler binds to the main Looper.
            Thread t = new Thread() {
                String res = "";

                public void run() {
                    Bundle bundle = new Bundle();

                    Message msg = Message.obtain();
                    msg.what = 2;

                    try {
                        res = CustomHttpClient.executeHttpGet(fnlurl3).toString();

                        bundle.putString("text", res);
                        msg.setData(bundle);

                    } catch (Exception e) {

                        res = "";
                        bundle.putString("text", res);
                        msg.setData(bundle);

                        e.printStackTrace();
                    }
                    grpmessageHandler2.sendMessage(msg);
                }

                // Parses the OTP reply the same way as a login reply, including the
                // one-element-array wrapping and the "null" to "0" balance rule.
                Handler grpmessageHandler2 = new Handler() {
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case 2:
                                try {

                                    progressDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // A failed or empty OTP request ends in the common error dialog.
                                // The user must tap login again to get a new OTP prompt.
                                if (res != null && !res.equals("")) {
                                    res = "[" + res + "]";
                                    String mes = "" + res;
                                    String status = "";
                                    String bday = "";
                                    try {
                                        JSONArray jArray = new JSONArray(res);
                                        for (int i = 0; i < jArray.length(); i++) {
                                            JSONObject jObject = jArray.getJSONObject(i);

                                            status = jObject.getString("status").trim();
                                            mes = jObject.getString("Message").trim();


                                            try {
                                                String apitokenstr = jObject.getString("apitoken").trim();
                                                String uname = jObject.getString("Name").trim();
                                                String utype = jObject.getString("Type").trim();
                                                String ubal1 = jObject.getString("Balance").replace("null", "0").trim();
                                                String ubal2 = jObject.getString("Balance2").replace("null", "0").trim();
                                                bday = jObject.getString("Birthdate").trim();

                                                SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this);
                                                SharedPreferences.Editor editor1 = pref1.edit();

                                                editor1.putString("ut_type", utype);
                                                editor1.putString("un_name", uname);
                                                editor1.putString("bal1pref", ubal1);
                                                editor1.putString("bal2pref", ubal2);
                                                editor1.putString("apitokenref", apitokenstr);

                                                editor1.commit();
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Status "0" after OTP validation saves the credentials and
                                    // continues to the birth-date dialog or to home.
                                    if (status.equalsIgnoreCase("0")) {
                                        SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this);
                                        SharedPreferences.Editor editor1 = pref1.edit();
                                        editor1.putString("username", strUserId);
                                        editor1.putString("pin", strPassword);

                                        editor1.commit();


                                        if (bday.equalsIgnoreCase("false")) {
                                            try {
                                                methodenterDOB();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {


                                            try {
                                                finish();
                                                Intent v_detail = new Intent(ActivityLogin.this, ActivityHome.class);
                                                startActivity(v_detail);
                                                overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else if (status.equalsIgnoreCase("2")) {
                                        // A status of "2" here opens a new OTP dialog, so repeated
                                        // status-"2" replies keep the user in the OTP loop.
                                        otpMethod(strUserId, strPassword);
                                    } else {
                                        AppUtils.getInfoDialog1(ActivityLogin.this, getString(R.string.err_msg_sorry), mes);
                                    }
                                } else {
                                    // Reached when the OTP request threw or returned nothing.
                                    AppUtils.getInfoDialog1(ActivityLogin.this, getString(R.string.err_msg_sorry), getString(R.string.err_msg_common));
                                }
                                break;
                        }
                    }
                };
            };
            t.start();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows a non-cancelable birth-date picker. Once a date is chosen, it sends the date to the
     * setbirthdate endpoint and then always moves on to ActivityHome.
     */
    private void methodenterDOB() {
        try {
            final Dialog dialog1 = new Dialog(ActivityLogin.this);
            dialog1.getWindow();
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog1.setContentView(R.layout.datedialog);
            try {
                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception ee) {
            }
            // Not cancelable, and the negative button is hidden below, so choosing a date is the
            // only way to leave this dialog.
            dialog1.setCancelable(false);
            dialog1.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;


            // Refreshes the calendar field each time the dialog opens. The year list itself comes
            // from populateYears.
            calendar = Calendar.getInstance();

            year_spinner = dialog1.findViewById(R.id.year_spinner);
            month_spinner = dialog1.findViewById(R.id.month_spinner);
            day_spinner = dialog1.findViewById(R.id.day_spinner);

            // Changing the year or the month rebuilds the day list, so February and 30-day months
            // get the right number of days.
            year_spinner.setOnItemSelectedListener(fixDays);
            month_spinner.setOnItemSelectedListener(fixDays);

            // Fills the year spinner with 55 years, from the current year minus 15 down to the
            // current year minus 69.
            populateYears(15, 70);

            Button negativeBtn = dialog1.findViewById(R.id.negativeBtn);
            // Only the positive button can close the dialog.
            negativeBtn.setVisibility(View.GONE);
            Button positiveBtn = dialog1.findViewById(R.id.positiveBtn);


            positiveBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Returns "YYYY-MM-DD" or an empty string when the spinners cannot be read.
                    String yobptxt = populateDate();

                    // A valid date is exactly ten characters, such as a four-digit year plus
                    // "-03-07". The empty string from a failed populateDate shows the toast, and
                    // the dialog stays open.
                    if (yobptxt.length() != 10) {
                        Toast.makeText(ActivityLogin.this, getString(R.string.err_msg_date),
                                Toast.LENGTH_SHORT).show();

                    } else {
                        // Credentials are read from preferences, where the status-"0" branch
                        // committed them before calling this method.
                        SharedPreferences shpref = PreferenceManager.getDefaultSharedPreferences(ActivityLogin.this);
                        AppUtils.RECHARGE_REQUEST_MOBILENO = shpref.getString("username", "");
                        AppUtils.RECHARGE_REQUEST_PIN = shpref.getString("pin", "");


                        // Adds the date and the apitoken saved from the login reply to the usual
                        // credentials and device id.
                        String strbirthdaterequest = "http://api.payservice.example/appapi1/setbirthdate?username=<usnm>&pwd=<pass>&birthdate=<dob>&device_id=<did>&apitoken=<tkn>";
                        strbirthdaterequest = strbirthdaterequest.replaceAll("<usnm>", URLEncoder.encode(AppUtils.RECHARGE_REQUEST_MOBILENO));
                        strbirthdaterequest = strbirthdaterequest.replaceAll("<pass>", URLEncoder.encode(AppUtils.RECHARGE_REQUEST_PIN));
                        strbirthdaterequest = strbirthdaterequest.replaceAll("<dob>", URLEncoder.encode(yobptxt));
                        strbirthdaterequest = strbirthdaterequest.replaceAll("<did>", URLEncoder.encode(shpref.getString("imeipref", "12345678901234")));
                        // When no token was stored, for example because the profile fields were
                        // missing from the reply, an empty token is sent.
                        strbirthdaterequest = strbirthdaterequest.replaceAll("<tkn>", URLEncoder.encode(shpref.getString("apitokenref", "")));

                        final String fnlurl = strbirthdaterequest;
                        // The date dialog closes before the request, and only the progress dialog
                        // stays visible.
                        dialog1.dismiss();

                        try {
                            final Dialog progressDialog = new Dialog(ActivityLogin.this, R.style.TransparentProgressDialogWithPngImage);
                            LayoutInflater lfr = LayoutInflater.from(ActivityLogin.this);
                            View rendView = lfr.inflate(R.layout.remove_border_pdialog, null);

                            progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            progressDialog.setContentView(rendView);

                            WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
                            wmlp.y = (getResources().getDisplayMetrics().heightPixels) / 4;
                            progressDialog.getWindow().setAttributes(wmlp);

                            progressDialog.setCancelable(false);
                            progressDialog.show();


                            // Worker thread and main-thread Handler, as in the other requests. The
                            // reply text is collected but never examined.
                            Thread t = new Thread() {
                                String res = "";

                                public void run() {
                                    Bundle bundle = new Bundle();

                                    Message msg = Message.obtain();
                                    msg.what = 2;

                                    try {
                                        res = CustomHttpClient.executeHttpGet(fnlurl).toString();

                                        bundle.putString("text", res);
                                        msg.setData(bundle);

                                    } catch (Exception e) {

                                        res = "";
                                        bundle.putString("text", res);
                                        msg.setData(bundle);

                                        e.printStackTrace();
                                    }
                                    grpmessageHandler2.sendMessage(msg);
                                }

                                Handler grpmessageHandler2 = new Handler() {
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        switch (msg.what) {
                                            case 2:
                                                // Dismissed without a try/catch, unlike the other
                                                // handlers, so an exception here would escape
                                                // handleMessage.
                                                progressDialog.dismiss();
                                                try {
                                                    // Every reply, including an empty one from a failed
                                                    // request, leads to ActivityHome. The result of the
                                                    // setbirthdate call does not change the flow.
                                                    finish();
                                                    Intent v_detail = new Intent(ActivityLogin.this, ActivityHome.class);
                                                    startActivity(v_detail);
                                                    overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                                                } catch (Exception e) {

                                                }

                                                break;
                                        }
                                    }
                                };
                            };
                            t.start();
                        } catch (Exception ex) {

                        }

                    }

                }
            });

            dialog1.show();

        } catch (Exception e) {
        }
    }

    /**
     * Builds "YYYY-MM-DD" from the three spinners. The month and day come from zero-padded arrays
     * by position, not from the spinner text. Example: year "1990", month position 2, day position
     * 4 gives "1990-03-05".
     */
    public String populateDate() {
        String date = "";
        try {
            // Throws when the year spinner has no selection. The catch then returns the empty
            // string.
            int year = Integer.parseInt(year_spinner.getSelectedItem().toString());

            int selectedDayPos = day_spinner.getSelectedItemPosition();
            int selectedMonthPos = month_spinner.getSelectedItemPosition();

            // Day position 30 exists only when the day spinner shows 31 entries, so the day list
            // built by setDays limits the index to a valid arrDay slot.
            date = year + "-" + arrMonth[selectedMonthPos] + "-" + arrDay[selectedDayPos];
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns "" when any spinner read failed, and the caller's length check rejects it.
        return date;
    }

    /**
     * Fills the year spinner, newest first, with maxAge minus minAge entries. The first entry is
     * the current year minus minAge, and each following entry is one year earlier.
     */
    public void populateYears(int minAge, int maxAge) {
        try {
            final Calendar c = Calendar.getInstance();
            int currentYear = c.get(Calendar.YEAR);
            // The newest selectable year is minAge years back. With minAge 15 that is the current
            // year minus 15.
            int startYear = currentYear - minAge;
            // With 15 and 70 there are 55 items, so the oldest year is the current year minus 69.
            // If maxAge were below minAge, the array size would be negative and the constructor
            // would throw into the catch.
            int noItems = maxAge - minAge;

            String items[] = new String[noItems];
            for (int index = 0; index < noItems; index++) {
                // Index 0 keeps startYear; each later index first subtracts one. So the items run
                // currentYear-15, currentYear-16, and so on down to currentYear-69.
                startYear -= index > 0 ? 1 : 0;
                items[index] = startYear + "";
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            year_spinner.setAdapter(adapter);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the year and month spinners. Any selection, including the first one made when an
     * adapter is set, rebuilds the day list.
     */
    AdapterView.OnItemSelectedListener fixDays = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapter, View arg1, int arg2, long arg3) {
            setDays();
        }

        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };

    /**
     * Works out how many days the chosen month has and fills the day spinner with "1" to that
     * number. The month is located by matching the spinner text against R.array.months.
     */
    public void setDays() {
        try {
            int year = Integer.parseInt(year_spinner.getSelectedItem().toString());
            String month = month_spinner.getSelectedItem().toString();

            // The index of the selected text in this resource array becomes the Calendar month, so
            // the array must be in calendar order starting at index 0.
            List<String> months = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.months)));

            // Day 1 of the chosen month is used only to ask for that month's length.
            Calendar mycal = new GregorianCalendar(year, months.indexOf(month), 1);

            // getActualMaximum accounts for leap years. Example: February in a leap year gives 29,
            // in other years 28; April gives 30.
            int noOfdays = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
            String items[] = new String[noOfdays];
            for (int index = 0; index < noOfdays; index++) {
                // Items are unpadded, "1" to "31". populateDate turns the chosen position back
                // into a two-digit day through arrDay.
                items[index] = (index + 1) + "";
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            day_spinner.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Back closes this activity and moves the whole task to the background instead of returning to
     * an earlier screen.
     */
    @Override
    public void onBackPressed() {

        // finish() runs first so the login screen is not kept when the task comes back to the
        // front.
        finish();
        moveTaskToBack(true);
        overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
    }
}
