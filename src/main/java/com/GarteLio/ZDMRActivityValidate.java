/*
 * Lets the user enter a sender mobile number, checks it with the remittance server and then opens
 * the next money-transfer screen based on the reply. On creation, if the device is online, the
 * activity starts a balance fetch (GetBalanceInfo) and shows the returned balance. The contact
 * picker can fill the number field with a cleaned-up phone number from the address book. The
 * submit button first checks the number's length, then sends the lookup on a worker thread and
 * hands the reply to a main-thread Handler. That Handler stores the remitter details in the
 * default SharedPreferences and picks the next screen from the reply's status. Both network paths
 * read credentials from the same preferences and write them into AppUtils static fields.
 */
package com.GarteLio;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZDMRActivityValidate extends Activity {

    private ImageView linlay_backoperator,imgphbookvalidate;
    private Button btnrecharge;
    /**
     * errorvalidatemobile is the inline "number too short" message; both the text watcher and the
     * submit button show and hide it.
     */
    private TextView txtdmrbalance,errorvalidatemobile;
    private EditText input_validatemobile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xyz_dmr_validation);

        linlay_backoperator=findViewById(R.id.linlay_backoperator);
        txtdmrbalance=findViewById(R.id.txtdmrbalance);
        input_validatemobile=findViewById(R.id.input_validatemobile);
        imgphbookvalidate=findViewById(R.id.imgphbookvalidate);
        errorvalidatemobile=findViewById(R.id.errorvalidatemobile);
        btnrecharge=findViewById(R.id.btnrecharge);

        // Hidden at start so the error does not appear before the user has typed anything.
        errorvalidatemobile.setVisibility(View.GONE);
        input_validatemobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // The error shows only for 1 to 9 characters. For example, "98765" (length 5)
                    // shows it, while an empty field or one with 10 or more characters hides it.
                    // This length is taken before trimming, unlike the submit check.
                    if (s.length() < 10 && s.length()!=0) {
                        errorvalidatemobile.setVisibility(View.VISIBLE);
                    } else {
                        errorvalidatemobile.setVisibility(View.GONE);
                    }
                }catch(Exception e){}
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The balance is fetched only when online. Any exception here is swallowed, so the balance
        // text keeps its layout default.
        try {
            if (AppUtils.isOnline(ZDMRActivityValidate.this)) {
                GetBalanceInfo asyn = new GetBalanceInfo();
                // On API 11 and later, executeOnExecutor runs the task on the shared thread pool
                // instead of the default serial executor. Older releases only offer execute().
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    asyn.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                else{
                    asyn.execute();
                }
            }
        }catch(Exception e){}

        imgphbookvalidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the phone content type makes the returned URI point to a phone data row,
                // which onActivityResult reads through its NUMBER column. Request code 5 must
                // match the check there.
                Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                i.setType("vnd.android.cursor.dir/phone_v2");
                startActivityForResult(i, 5);
            }
        });

        btnrecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // When offline the tap does nothing and shows no message. If isOnline itself
                    // throws, the catch lets the request go ahead.
                    if (!AppUtils.isOnline(ZDMRActivityValidate.this)) {
                        return;
                    }
                }catch(Exception e){}

                String valimob = input_validatemobile.getText().toString().trim();
                // At least 10 characters are required after trimming. Digits are not checked here,
                // so ten letters would pass.
                if (valimob.length() <= 9) {
                    errorvalidatemobile.setVisibility(View.VISIBLE);
                    return;
                }

                SharedPreferences sharedPref1 = PreferenceManager.getDefaultSharedPreferences(ZDMRActivityValidate.this);
                SharedPreferences.Editor editor1 = sharedPref1.edit();
                // The entered number is stored under valimobpref before the request is sent, so it
                // is saved even when the lookup later fails.
                editor1.putString("valimobpref", valimob);
                editor1.commit();

                final String fnlurl;
                final String url = "http://remitpay.example/appapi1/dmr2_getsenderinfo?username=<usnm>&password=<pass>&sendermobile=<valimob>&device_id=<did>&apitoken=<tkn>";
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ZDMRActivityValidate.this);
                // These AppUtils static fields are overwritten with the stored username and pin on
                // every submit. GetBalanceInfo writes the same fields.
                AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPref.getString("username", "");
                AppUtils.RECHARGE_REQUEST_PIN = sharedPref.getString("pin", "");
                String did = sharedPref.getString("imeipref", "12345678901234");
                String tkn = sharedPref.getString("apitokenref", "");
                // Each placeholder is replaced with its URL-encoded value. Encoding turns '$' and
                // '\' into percent escapes, so replaceAll does not read them as group references
                // in the replacement text.
                fnlurl = url.replaceAll("<usnm>", URLEncoder.encode(AppUtils.RECHARGE_REQUEST_MOBILENO)).replaceAll("<pass>", URLEncoder.encode(AppUtils.RECHARGE_REQUEST_PIN)).replaceAll("<valimob>", URLEncoder.encode(valimob)).replaceAll("<did>", URLEncoder.encode(did)).replaceAll("<tkn>", URLEncoder.encode(tkn));

                try{

                    // The progress dialog is moved from its default position by a quarter of the
                    // screen height. For example, a 1920-pixel-high display gives wmlp.y = 480.
                    final Dialog progressDialog = new Dialog(ZDMRActivityValidate.this, R.style.TransparentProgressDialogWithPngImage);
                    LayoutInflater inflater = LayoutInflater.from(ZDMRActivityValidate.this);
                    View dialogView = inflater.inflate(R.layout.remove_border_pdialog, null);
                    progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    progressDialog.setContentView(dialogView);
                    WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
                    wmlp.y =ZDMRActivityValidate.this.getResources().getDisplayMetrics().heightPixels/4;
                    progressDialog.getWindow().setAttributes(wmlp);
                    // The dialog cannot be cancelled, so it stays until the Handler dismisses it
                    // when the reply arrives.
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    // The Handler below is created by a field initializer while the thread object
                    // is built inside onClick on the main thread. It is therefore bound to the
                    // main looper, so handleMessage can touch views and start activities.
                    final Thread thread = new Thread() {
                        // run() writes this field and the Handler reads it. The "text" bundle
                        // entry set in run() is not read by handleMessage.
                        String response = "";
                        private Handler grpmessageHandler2 = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                if (msg.what == 2) {
                                    progressDialog.dismiss();
                                    String status = "";
                                    String strmsg = "";

                                    try {
                                        // An empty or non-JSON response throws here. strmsg then
                                        // becomes the common error, status stays "", and control
                                        // falls to the info dialog.
                                        JSONObject obj = new JSONObject(response);
                                        status = obj.getString("status");
                                        strmsg = obj.getString("message");

                                        // Missing remitter data or a failed save resets the stored remitter details
                                        try {
                                            // The remitter value is read as a string and parsed
                                            // again. If it is missing, unparseable or lacks "id",
                                            // the outer catch resets all stored remitter details.
                                            // Each other field falls back to "" on its own.
                                            JSONObject remitter1 = new JSONObject(obj.getString("remitter"));
                                            String remitteridpref = remitter1.getString("id");
                                            String consumlmtpref;
                                            try {
                                                consumlmtpref = remitter1.getString("consumedlimit");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                consumlmtpref = "";
                                            }
                                            String remainlmtpref;
                                            try {
                                                remainlmtpref = remitter1.getString("remaininglimit");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                remainlmtpref = "";
                                            }
                                            String totalimtpref;
                                            try {
                                                totalimtpref = remitter1.getString("totallimit");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                totalimtpref = "";
                                            }
                                            String remitnamepref;
                                            try {
                                                remitnamepref = remitter1.getString("name");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                remitnamepref = "";
                                            }
                                            String remitmobilepref;
                                            try {
                                                remitmobilepref = remitter1.getString("mobile");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                remitmobilepref = "";
                                            }
                                            SharedPreferences sp1 = PreferenceManager.getDefaultSharedPreferences(ZDMRActivityValidate.this);
                                            SharedPreferences.Editor spe = sp1.edit();
                                            spe.putString("remitteridpref", remitteridpref);
                                            spe.putString("consumlmtpref", consumlmtpref);
                                            spe.putString("remainlmtpref", remainlmtpref);
                                            // The total limit goes under the key "totlalmtpref",
                                            // the same key the reset branch writes.
                                            spe.putString("totlalmtpref", totalimtpref);
                                            spe.putString("remitnamepref", remitnamepref);
                                            spe.putString("remitmobilepref", remitmobilepref);
                                            spe.commit();
                                        } catch (Exception ee) {
                                            // On reset the limit keys get "0" while id, name and
                                            // mobile get "". In the success branch, by contrast, a
                                            // missing limit is stored as "".
                                            try {
                                                SharedPreferences sp1 = PreferenceManager.getDefaultSharedPreferences(ZDMRActivityValidate.this);
                                                SharedPreferences.Editor spe = sp1.edit();
                                                spe.putString("remitteridpref", "");
                                                spe.putString("consumlmtpref", "0");
                                                spe.putString("remainlmtpref", "0");
                                                spe.putString("remitnamepref", "");
                                                spe.putString("totlalmtpref", "0");
                                                spe.putString("remitmobilepref", "");
                                                spe.commit();
                                            } catch (Exception e) {
                                            }
                                        }
                                    } catch (Exception e) {
                                        // If "status" parses but "message" is missing, status
                                        // keeps its value and only strmsg is replaced, so routing
                                        // below still follows the status.
                                        strmsg = getString(R.string.err_msg_common);
                                    }

                                    // Status "2" opens the add-remitter screen and "0" opens the
                                    // money-transfer main page. Any other value, including ""
                                    // after a failure, shows the server or error message and keeps
                                    // this screen open.
                                    if (status.equalsIgnoreCase("2")) {
                                        // finish() runs before startActivity so this screen is not
                                        // left on the back stack behind the next one.
                                        finish();
                                        Intent i = new Intent(ZDMRActivityValidate.this, ZDMRActivityAddRemitter.class);
                                        startActivity(i);
                                        overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                                    } else if (status.equalsIgnoreCase("0")) {
                                        finish();
                                        Intent i = new Intent(ZDMRActivityValidate.this, ZDMRActivityMainpage.class);
                                        startActivity(i);
                                        overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                                    } else {
                                        AppUtils.getInfoDialog1(ZDMRActivityValidate.this, getString(R.string.MONEY_TRANSFER_HOME), strmsg);
                                    }
                                }
                            }
                        };
                        @Override
                        public void run() {
                            // what is set to 2 because handleMessage acts only on that code.
                            Message message2 = Message.obtain();
                            message2.what = 2;
                            try {
                                response = CustomHttpClient.executeHttpGet(fnlurl).toString();
                                System.out.println(response);
                                Bundle bundle = new Bundle();
                                bundle.putString("text", response);
                                message2.setData(bundle);
                            } catch (Exception e) {
                                // On failure the response is reset to "", which makes the
                                // Handler's JSON parse fail and show the generic error.
                                response = "";
                                Bundle bundle = new Bundle();
                                bundle.putString("text", response);
                                message2.setData(bundle);
                                e.printStackTrace();
                            }
                            // The message is sent in both the success and failure paths, so the
                            // progress dialog is always dismissed.
                            grpmessageHandler2.sendMessage(message2);
                        }
                    };
                    thread.start();
                } catch (Exception e) {
                    // This catch covers only dialog setup and thread start, and shows the
                    // exception text in an info dialog.
                    AppUtils.getInfoDialog1(ZDMRActivityValidate.this, ZDMRActivityValidate.this.getString(R.string.err_msg_sorry), e.getMessage());
                }
            }
        });

        // The back icon goes to ActivityHome instead of the previous screen, the same as
        // onBackPressed.
        linlay_backoperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Intent intent = new Intent(ZDMRActivityValidate.this, ActivityHome.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the contact-picker result (request 5) when the user actually picked an
        // entry.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Uri contactData = data.getData();
                    ContentResolver cr = getContentResolver();
                    // Only the NUMBER column is asked for, so getString(0) below reads the phone
                    // number of the first row.
                    Cursor c = cr.query(contactData, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                    if (c != null && c.moveToNext()) {
                        String phone1 = c.getString(0).trim();
                        System.out.println("phone1=" + phone1);
                        // All non-digits are removed. For example, "+91 98765-43210" becomes
                        // "919876543210".
                        String phone2 = phone1.replaceAll("[\\D]", "").trim();
                        System.out.println("phone2=" + phone2);
                        if (phone2.length() >= 10) {

                            // A leading 0 is dropped before the 91 check. For example,
                            // "0919876543210" becomes "919876543210" here and "9876543210" in the
                            // next step.
                            if (phone2.startsWith("0")) {
                                phone2 = phone2.substring(1, phone2.length()).trim();
                                System.out.println("phone3=" + phone2);
                            }
                            // The length > 10 guard keeps a 10-digit number that happens to start
                            // with 91, such as "9123456789", intact.
                            if (phone2.startsWith("91") && phone2.length() > 10) {
                                phone2 = phone2.substring(2, phone2.length()).trim();
                                System.out.println("phone4=" + phone2);
                            }

                            // Checked again because stripping can shorten the number. For example,
                            // "91234567890" loses "91" and becomes "234567890" (9 digits), so the
                            // field is left unchanged.
                            if (phone2.length() >= 10) {
                                input_validatemobile.setText("" + phone2);
                            }
                        } else {
                            System.out.println("else phone1 length small");
                        }
                    }
                    if (c != null) {
                        c.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fetches the account balance in the background and shows the Balance2 value in txtdmrbalance.
     * It also stores the user type, name and both balances in preferences.
     */
    private  class GetBalanceInfo extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(Void... params) {
            // Stays "" if anything in the request fails, which onPostExecute treats as no data and
            // shows 0.0.
            String balresponse = "";
            try {
                final String url = "http://remitpay.example/appapi1/balance?username=<usnm>&pwd=<pass>&device_id=<did>&apitoken=<tkn>";
                String fnlurl;
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ZDMRActivityValidate.this);
                AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPref.getString("username", "");
                AppUtils.RECHARGE_REQUEST_PIN = sharedPref.getString("pin", "");
                String did = sharedPref.getString("imeipref", "12345678901234");
                String tkn = sharedPref.getString("apitokenref", "");
                fnlurl = url.replaceAll("<usnm>", URLEncoder.encode(AppUtils.RECHARGE_REQUEST_MOBILENO)).replaceAll("<pass>",URLEncoder.encode(AppUtils.RECHARGE_REQUEST_PIN)).replaceAll("<did>", URLEncoder.encode(did)).replaceAll("<tkn>", URLEncoder.encode(tkn));
                balresponse = CustomHttpClient.executeHttpGet(fnlurl);
            } catch (Exception e) {
            }
            return balresponse;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            String resMessage="";
            String ut_type="";
            String un_name="";
            String bal1="0";
            String balance="";
            try {
                if(result!=null && !result.equals("")) {
                    // The single-object reply is wrapped in brackets so it parses as a JSONArray.
                    // For one object the loop runs once.
                    result = "[" + result + "]";
                    try {
                        JSONArray jsonarray = new JSONArray(result);
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            resMessage = jsonobject.getString("Message").trim();
                            un_name = jsonobject.getString("Name").trim();
                            ut_type = jsonobject.getString("Type").trim();
                            // replace changes every "null" substring to "0", so a literal null
                            // balance is stored as "0". bal1 is only stored, never displayed.
                            bal1 = jsonobject.getString("Balance").trim().replace("null", "0");
                            balance = jsonobject.getString("Balance2").trim().replace("null", "0");

                            SharedPreferences sp1 = PreferenceManager.getDefaultSharedPreferences(ZDMRActivityValidate.this);
                            SharedPreferences.Editor spe = sp1.edit();
                            spe.putString("ut_type", ut_type);
                            spe.putString("un_name", un_name);
                            spe.putString("bal1pref", bal1);
                            spe.putString("bal2pref", balance);
                            spe.commit();
                        }
                    }catch(Exception ee){}
                    // The comparison ignores case. Any other message, including an empty one,
                    // shows 0.0.
                    if(resMessage.equalsIgnoreCase("SUCCESS")) {
                        txtdmrbalance.setText(getString(R.string.balanceruppes)+" "+balance);
                    }
                    else{
                        txtdmrbalance.setText(getString(R.string.balanceruppes)+" "+"0.0");
                    }
                }
                else{
                    txtdmrbalance.setText(getString(R.string.balanceruppes)+" "+"0.0");
                }
            }
            catch(Exception e){
                txtdmrbalance.setText(getString(R.string.balanceruppes)+" "+"0.0");
            }
        }
    }

    /**
     * Back always opens ActivityHome and finishes this screen, matching the back icon, instead of
     * returning to whatever screen came before.
     */
    public void onBackPressed() {
        this.finish();
        Intent intent = new Intent(this, ActivityHome.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
    }
}
