/*
 * Shows a splash screen that applies the saved language, sets fixed preference flags, shows the
 * app version and then decides where the user goes next. When the device is online and the user
 * has a remembered username, PIN and a stored token longer than five characters, it settles a
 * device identifier and runs Getlogininfo to log in in the background. A successful login opens
 * ActivityHome, or first shows a birth-date dialog that sends the date to the server when the
 * response's Birthdate is "false". In every other case, methodThread waits up to _splashTime
 * milliseconds and then routes to the language, welcome or login screen from two preference flags,
 * the same choice methodErrorlogin makes. When offline, onCreate returns before any of this is
 * scheduled.
 */
package com.GarteLio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.wang.avi.AVLoadingIndicatorView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivitySplashScreen extends Activity {
    //SplashScreen Activity
    protected boolean _active = true;
    /**
     * Upper bound of the splash wait in milliseconds; with 100 ms sleeps the loop runs at most 30
     * times.
     */
    protected int _splashTime = 3000;
    private TextView textversion;
    private ImageView imagesplash;
    private AVLoadingIndicatorView aviLoadingIndicatorViewsf;
    private Context cont;
    /**
     * Assigned only in methodenterDOB, and read by populateYears, setDays and populateDate.
     * Calling those earlier throws inside their own try blocks, so they print the error and do
     * nothing further.
     */
    private Spinner day_spinner, month_spinner, year_spinner;
    private Calendar c;
    /**
     * Zero-padded day strings indexed by the day spinner's position, so position 0 becomes "01" in
     * populateDate, whatever text the day spinner shows.
     */
    private String[] arrDay = {"01", "02", "03", "04", "05", "06", "07", "08", "09",
            "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21",
            "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"};
    /**
     * Zero-padded month strings indexed by the month spinner's position; position 0 becomes "01".
     */
    private String[] arrMonth = {"01", "02", "03", "04", "05", "06", "07", "08", "09",
            "10", "11", "12"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        cont = ActivitySplashScreen.this;
        textversion = findViewById(R.id.textversion);
        imagesplash = findViewById(R.id.imagesplash);

        aviLoadingIndicatorViewsf = findViewById(R.id.aviLoadingIndicatorViewsf);
        // Hidden until Getlogininfo.onPreExecute shows it for the duration of the login request.
        aviLoadingIndicatorViewsf.setVisibility(View.GONE);

        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        Animation animationnewpayout = AnimationUtils.loadAnimation(this, R.anim.myanimation);
        imagesplash.startAnimation(animationnewpayout);

        SharedPreferences sp_logininfo = PreferenceManager.getDefaultSharedPreferences(this);
        String ut_sp_username = sp_logininfo.getString("username", "");
        String ut_sp_pin = sp_logininfo.getString("pin", "");
        // Defaults to true, so a user who never stored this flag still goes down the auto-login
        // path when a username and PIN exist.
        boolean ut_sp_remember_me = sp_logininfo.getBoolean("rememberme", true);

        String defaultlanguage = sp_logininfo.getString("languageprefchoos", "en");
        // The default locale and base resources are replaced before any string is read, so
        // getString(R.string.version) below already resolves in the chosen language. If this
        // fails, the device locale stays in effect.
        try {
            Locale myLocale = new Locale(defaultlanguage);
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext()
                    .getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These three flags are written on every launch; commit writes them synchronously before
        // the code continues.
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(cont).edit();
            editor.putBoolean("fcmpref", true);
            editor.putString("advpref", "true");
            editor.putString("yesno", "yes");
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String version = "";
        // If the package info cannot be read, the version label is left blank instead of showing a
        // partial text.
        try {
            PackageInfo pInfo = cont.getPackageManager().getPackageInfo(cont.getPackageName(), 0);
            version = pInfo.versionName;
            textversion.setText(getString(R.string.version) + " : " + version);
        } catch (Exception e) {
            textversion.setText("");
        }

        // Offline means none of the routing below starts, so neither the login task nor the splash
        // timer runs.
        if (!AppUtils.isOnline(ActivitySplashScreen.this))
            return;

        // Each of the three unmet conditions (remember-me off, empty username or PIN, token of
        // five characters or fewer) falls back to the plain timed splash.
        if (ut_sp_remember_me) {
            if ((ut_sp_username.length() > 0) && (ut_sp_pin.length() > 0)) {
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ActivitySplashScreen.this);
                String imei_add = settings.getString("imeipref", "");
                String apitoken = settings.getString("apitokenref", "");
                if (apitoken.length() > 5) {
                    try {
                        // A stored id is kept when it is longer than four characters and differs
                        // from the fixed value 12345678901234. Otherwise Android 10 and above
                        // (above P) get ANDROID_ID, and older versions get a random 14-character
                        // string.
                        if (((!imei_add.equalsIgnoreCase("12345678901234")) && (imei_add.length() > 4))) {
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ActivitySplashScreen.this).edit();
                            editor.putString("imeipref", imei_add);
                            editor.apply();
                        } else {
                            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ActivitySplashScreen.this).edit();
                                editor.putString("imeipref", deviceId);
                                editor.apply();
                            } else {

                                String deviceId = getRandomString(14);
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ActivitySplashScreen.this).edit();
                                editor.putString("imeipref", deviceId);
                                editor.apply();
                            }
                        }

                    } catch (SecurityException securityexceptionerror) {
                        securityexceptionerror.printStackTrace();
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ActivitySplashScreen.this).edit();
                        editor.putString("imeipref", "12345678901234");
                        editor.apply();
                    }
                    // On Honeycomb and later, executeOnExecutor runs the task on the thread pool
                    // rather than the serial default. A failure to start is only printed, which
                    // leaves the splash with no navigation.
                    try {
                        Getlogininfo getlogininfo = new Getlogininfo();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            getlogininfo.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            getlogininfo.execute();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    methodThread();
                }
            } else {
                methodThread();
            }
        } else {
            methodThread();
        }
    }

    /**
     * Builds a string of the requested length, drawing each character uniformly with
     * java.util.Random from 36 symbols (10 digits and 26 lowercase letters). A length of 0 returns
     * "", and a negative length makes the StringBuilder constructor throw. The result is also
     * printed to standard output.
     */
    private String getRandomString(int sizeOfRandomString) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(sizeOfRandomString);
        String ALLOWED_CHARS = "0123456789qwertyuiopasdfghjklzxcvbnm";
        for (int i = 0; i < sizeOfRandomString; ++i)
            sb.append(ALLOWED_CHARS.charAt(random.nextInt(ALLOWED_CHARS.length())));
        System.out.println("getrandom===" + sb.toString());
        return sb.toString();
    }

    /**
     * Returns yyyy-MM-dd built from the year spinner's text and the positions of the month and day
     * spinners. For example, year "2005" with month position 2 and day position 8 gives
     * "2005-03-09". Any exception, such as a missing selection, yields "", which the dialog's
     * 10-character check then rejects.
     */
    public String populateDate() {
        String seldate = "";
        try {
            int year = Integer.parseInt(year_spinner.getSelectedItem().toString());
            int day = day_spinner.getSelectedItemPosition();
            int month = month_spinner.getSelectedItemPosition();
            seldate = "" + year + "-" + arrMonth[month] + "-" + arrDay[day];
        } catch (Exception e) {
            e.printStackTrace();
            seldate = "";
        }
        return seldate;
    }

    /**
     * Fills the year spinner with iNextYear - iPrevYear entries, counting down from currentYear -
     * iPrevYear. With (15, 70) and current year Y, it holds 55 entries from Y-15 down to Y-69.
     * Equal arguments give an empty list, and a smaller iNextYear makes the array size negative,
     * which is caught and printed.
     */
    public void populateYears(int iPrevYear, int iNextYear) {
        try {
            int iYear = Calendar.getInstance().get(Calendar.YEAR);
            int iSize = (iNextYear - iPrevYear);
            String[] arrYear = new String[iSize];
            for (int i = 0; i < iSize; i++) {
                arrYear[i] = "" + (iYear - iPrevYear - i);
            }
            ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, arrYear);
            yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            year_spinner.setAdapter(yearAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the day spinner to match the selected year and month. The month index is the
     * position of the selected month text in R.array.months, used as GregorianCalendar's
     * zero-based month. getActualMaximum then gives the length, for example 29 entries "1".."29"
     * for February of a leap year.
     */
    public void setDays() {
        try {
            int year = Integer.parseInt(year_spinner.getSelectedItem().toString());
            String strMonth = month_spinner.getSelectedItem().toString();
            List<String> list = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.months)));
            int month = list.indexOf(strMonth);
            GregorianCalendar cal = new GregorianCalendar(year, month, 1);
            int days = cal.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
            // This local array shadows the padded arrDay field. The spinner shows unpadded
            // numbers, while populateDate still takes the padded text from the field by position.
            String[] arrDay = new String[days];
            for (int i = 0; i < days; i++) {
                arrDay[i] = "" + (i + 1);
            }
            ArrayAdapter<String> dayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, arrDay);
            dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Setting a new adapter resets the day selection, so the chosen day can change
            // whenever the year or month changes.
            day_spinner.setAdapter(dayAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attached to both the year and month spinners, so a change to either rebuilds the day list
     * through setDays.
     */
    AdapterView.OnItemSelectedListener fixDays = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            setDays();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Builds and shows a full-width, non-cancelable date dialog whose only visible button submits
     * the date. Any exception while building it is swallowed, which leaves the splash on screen
     * with no dialog.
     */
    private void methodenterDOB() {
        try {
            final Dialog dialog = new Dialog(ActivitySplashScreen.this);
            dialog.getWindow();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.datedialog);

            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            } catch (Exception e) {
            }
            // Back cannot close the dialog, so the positive button is the only way out once it is
            // shown.
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
            c = Calendar.getInstance();

            year_spinner = dialog.findViewById(R.id.year_spinner);
            month_spinner = dialog.findViewById(R.id.month_spinner);
            day_spinner = dialog.findViewById(R.id.day_spinner);

            // The listeners are attached before the year adapter is set, so the selection that
            // follows populateYears also triggers setDays and fills the day spinner.
            year_spinner.setOnItemSelectedListener(fixDays);
            month_spinner.setOnItemSelectedListener(fixDays);

            populateYears(15, 70);

            final Button negativeBtn = dialog.findViewById(R.id.negativeBtn);
            Button positiveBtn = dialog.findViewById(R.id.positiveBtn);
            negativeBtn.setVisibility(View.GONE);

            positiveBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String dtf = populateDate();
                    // Valid dates from populateDate are always 10 characters (yyyy-MM-dd); the ""
                    // returned on failure is caught here.
                    if (dtf.length() != 10) {
                        Toast.makeText(ActivitySplashScreen.this, getString(R.string.err_msg_date), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ActivitySplashScreen.this);
                    // Refreshes the shared static credentials from preferences before they are put
                    // into the request.
                    AppUtils.RECHARGE_REQUEST_MOBILENO = settings.getString("username", "");
                    AppUtils.RECHARGE_REQUEST_PIN = settings.getString("pin", "");

                    String fnlurl = "http://rechargehub.example/appapi1/setbirthdate?username=<usnm>&pwd=<pass>&birthdate=<dob>&device_id=<did>&apitoken=<tkn>";
                    // replaceAll treats "$" and "\" in the replacement as special, but URLEncoder
                    // turns both into percent escapes, so each value is inserted literally.
                    fnlurl = fnlurl.replaceAll("<usnm>", URLEncoder.encode(AppUtils.RECHARGE_REQUEST_MOBILENO));
                    fnlurl = fnlurl.replaceAll("<pass>", URLEncoder.encode(AppUtils.RECHARGE_REQUEST_PIN));
                    fnlurl = fnlurl.replaceAll("<dob>", URLEncoder.encode(dtf));
                    fnlurl = fnlurl.replaceAll("<did>", URLEncoder.encode(settings.getString("imeipref", "12345678901234")));
                    fnlurl = fnlurl.replaceAll("<tkn>", URLEncoder.encode(settings.getString("apitokenref", "")));
                    final String fnlurl3 = fnlurl;
                    // The date dialog is closed before the progress dialog opens, so only one
                    // dialog is on screen during the request.
                    dialog.dismiss();
                    try {
                        final Dialog progressDialog2 = new Dialog(ActivitySplashScreen.this, R.style.TransparentProgressDialogWithPngImage);
                        View view = LayoutInflater.from(ActivitySplashScreen.this).inflate(R.layout.remove_border_pdialog, null);
                        progressDialog2.getWindow().setBackgroundDrawableResource(R.color.transparent);
                        progressDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        progressDialog2.setContentView(view);
                        WindowManager.LayoutParams wmlp = progressDialog2.getWindow().getAttributes();
                        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                        // Moves the progress dialog down from its default position by a quarter of
                        // the screen height, for example 480 px on a 1920 px-high display.
                        wmlp.y = displayMetrics.heightPixels / 4;
                        progressDialog2.getWindow().setAttributes(wmlp);
                        progressDialog2.setCancelable(false);
                        progressDialog2.show();

                        // The GET runs on this new thread. The Handler is created in a field
                        // initializer during new Thread() on the click's thread, so it binds to
                        // the main looper and handleMessage runs on the UI thread.
                        new Thread() {
                            private Handler grpmessageHandler2 = new Handler() {
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    // Message 2 is sent after the request whether or not it threw,
                                    // so ActivityHome opens in both cases. methodErrorlogin runs
                                    // only if starting the activity throws.
                                    if (msg.what == 2) {
                                        progressDialog2.dismiss();
                                        try {
                                            finish();
                                            Intent intent = new Intent(ActivitySplashScreen.this, ActivityHome.class);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                                        } catch (Exception e) {
                                            methodErrorlogin();
                                        }
                                    }
                                }
                            };

                            String res = "";

                            public void run() {
                                Message msg = Message.obtain();
                                msg.what = 2;
                                try {
                                    res = CustomHttpClient.executeHttpGet(fnlurl3).toString();
                                    System.out.println("res=" + res);
                                    Bundle b = new Bundle();
                                    b.putString("text", res);
                                    msg.setData(b);
                                } catch (Exception ex) {
                                    res = "";
                                    Bundle b = new Bundle();
                                    b.putString("text", res);
                                    msg.setData(b);
                                    ex.printStackTrace();
                                }
                                grpmessageHandler2.sendMessage(msg);
                            }
                        }.start();

                    } catch (Exception e) {
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Routes from two flags. If language is not chosen, it opens ActivityLanguage; if chosen but
     * welcome is not yet seen, ActivityWelcome; if both are set, ActivityLogin. finish is called
     * before startActivity, so the splash leaves the back stack.
     */
    private void methodErrorlogin() {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isLanguageChosen = sp.getBoolean("languagepref", false);
        boolean isWelcomeSeen = sp.getBoolean("welcomepref", false);
        if (isLanguageChosen == true) {
            if (isWelcomeSeen == true) {
                finish();
                Intent intent = new Intent(ActivitySplashScreen.this, ActivityLogin.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else {
                finish();
                Intent intent = new Intent(ActivitySplashScreen.this, ActivityWelcome.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

            }
        } else {
            finish();
            Intent intent = new Intent(ActivitySplashScreen.this, ActivityLanguage.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

        }

    }

    /**
     * Starts a background thread that sleeps in 100 ms steps until the splash time passes or a
     * touch clears _active. The finally block then applies the same three-way routing as
     * methodErrorlogin, even if the sleep was interrupted.
     */
    private void methodThread() {
        Thread splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    while (_active && waited < _splashTime) {
                        sleep(100);
                        if (_active) {
                            // Counting only while active keeps waited from growing after a touch;
                            // the loop condition then exits anyway.
                            waited += 100;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ActivitySplashScreen.this);
                    boolean isLanguageChosen = sp.getBoolean("languagepref", false);
                    boolean isWelcomeSeen = sp.getBoolean("welcomepref", false);
                    if (isLanguageChosen == true) {
                        if (isWelcomeSeen == true) {
                            finish();
                            Intent intent = new Intent(ActivitySplashScreen.this, ActivityLogin.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else {
                            finish();
                            Intent intent = new Intent(ActivitySplashScreen.this, ActivityWelcome.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                        }
                    } else {
                        finish();
                        Intent intent = new Intent(ActivitySplashScreen.this, ActivityLanguage.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                    }
                }
            }
        };
        splashTread.start();
    }

    /**
     * Every event is consumed by returning true; only ACTION_DOWN shortens the splash wait.
     */
    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        if (evt.getAction() == MotionEvent.ACTION_DOWN) {
            _active = false;
        }
        return true;

    }

    /**
     * Finishes the splash and sends the task to the background, instead of only finishing the
     * activity.
     */
    public void onBackPressed() {
        finish();
        moveTaskToBack(true);
        overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
    }

    /**
     * Logs in with the stored username, PIN and device id in the background and routes from the
     * response on the UI thread. It stores token, type, name and balances in preferences for later
     * screens.
     */
    private class Getlogininfo extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                aviLoadingIndicatorViewsf.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected String doInBackground(Void... params) {

            String fnlurl = "", res = "";
            try {
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ActivitySplashScreen.this);
                AppUtils.RECHARGE_REQUEST_MOBILENO = settings.getString("username", "");
                AppUtils.RECHARGE_REQUEST_PIN = settings.getString("pin", "");
                // Falls back to the fixed value when no device id was stored earlier in onCreate.
                String imeipref = settings.getString("imeipref", "12345678901234");
                fnlurl = "http://rechargehub.example/appapi1/LoginNew?username=<usnm>&pwd=<pass>&device_id=<did>";
                fnlurl = fnlurl.replaceAll("<usnm>", URLEncoder.encode(AppUtils.RECHARGE_REQUEST_MOBILENO));
                fnlurl = fnlurl.replaceAll("<pass>", URLEncoder.encode(AppUtils.RECHARGE_REQUEST_PIN));
                fnlurl = fnlurl.replaceAll("<did>", URLEncoder.encode(imeipref));
                res = CustomHttpClient.executeHttpGet(fnlurl);
            } catch (Exception ex) {
                // Any failure while building or sending the request becomes "", which
                // onPostExecute treats as a failed login.
                res = "";
            }
            return res;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            try {
                aviLoadingIndicatorViewsf.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // A null or empty response goes straight to the non-login routing.
                if (result == null || result.equals("")) {
                    methodErrorlogin();
                    return;
                }
                String responsecode = "";
                String birthdate = "";
                try {
                    // Wrapping the response in brackets lets a single JSON object parse as an
                    // array of one, so the loop body runs once for it.
                    result = "[" + result + "]";
                    JSONArray jsonrechargearray = new JSONArray(result);
                    for (int i = 0; i < jsonrechargearray.length(); i++) {
                        JSONObject c = jsonrechargearray.getJSONObject(i);
                        // status and Message are required. If either is missing, the outer catch
                        // leaves responsecode as "", which leads to methodErrorlogin.
                        responsecode = c.getString("status").trim();
                        String resMessage = c.getString("Message").trim();

                        // All six fields are read before the editor is created, so one missing
                        // field skips every write. birthdate then stays "", which later counts as
                        // "not false" and opens ActivityHome when status is "0".
                        try {
                            String apitoken = c.getString("apitoken").trim();
                            String ut_type = c.getString("Type").trim();
                            String un_name = c.getString("Name").trim();
                            // Textual nulls become zero; for example, "null" is stored as "0".
                            String bal1pref = c.getString("Balance").replace("null", "0").trim();
                            String bal2pref = c.getString("Balance2").replace("null", "0").trim();
                            birthdate = c.getString("Birthdate").trim();
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ActivitySplashScreen.this).edit();
                            editor.putString("ut_type", ut_type);
                            editor.putString("un_name", un_name);
                            editor.putString("bal1pref", bal1pref);
                            editor.putString("bal2pref", bal2pref);
                            editor.putString("apitokenref", apitoken);
                            // commit is synchronous, so the apitokenref read below after a "0"
                            // status already sees the new token.
                            editor.commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Status "0" is the only value treated as a successful login; anything else routes
                // through methodErrorlogin.
                if (responsecode.equalsIgnoreCase("0")) {
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ActivitySplashScreen.this);
                    String apitoken = settings.getString("apitokenref", "");
                    // The date dialog opens only when the token is longer than five characters;
                    // with a shorter token, neither the dialog nor any navigation follows.
                    if (birthdate.equalsIgnoreCase("false")) {
                        try {
                            if (apitoken.length() > 5) {
                                methodenterDOB();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            methodErrorlogin();
                        }
                    } else {
                        // Any Birthdate other than "false" goes straight to ActivityHome;
                        // methodErrorlogin runs only if starting it throws.
                        try {
                            finish();
                            Intent intent = new Intent(ActivitySplashScreen.this, ActivityHome.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } catch (Exception e) {
                            methodErrorlogin();
                        }
                    }
                } else {
                    methodErrorlogin();
                }
            } catch (Exception e) {
                methodErrorlogin();

            }
        }

    }

}
