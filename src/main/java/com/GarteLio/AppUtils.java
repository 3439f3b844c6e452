/*
 * Holds the app's shared constants and a few static UI helpers. Preference key strings and HTTP
 * endpoint templates are plain constants. Each template carries angle-bracket tokens that callers
 * must fill before use, because nothing here replaces them. Static lists are process-wide holders
 * for operators, states, banners and similar data; they start empty and this class never fills
 * them. Two parallel arrays map short provider codes to drawable logos by shared index. The
 * methods show a custom message dialog, test connectivity with or without a warning dialog, and
 * show a tinted toast, and each one swallows any exception so a failure never reaches the caller.
 */
package com.GarteLio;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so nothing here needs an instance, and every field is shared across the
 * whole process.
 */
public class AppUtils {

    /**
     * Key strings for stored settings and session values. Changing a key's text would stop it
     * matching anything saved earlier under the old text. Two keys must never share the same text,
     * or their values would overwrite each other.
     */
    public static final String WELCOME_PREFERENCE = "welcomepref";
    public static final String USER_NAME_EDIT_TEXT_PREFERENCE = "username";
    public static final String PIN_EDIT_TEXT_PREFERENCE = "pin";
    public static final String RECHID_PREFERENCE = "rechid_pref";
    public static final String UT_PREFERENCE = "ut_type";
    public static final String UN_PREFERENCE = "un_name";
    public static final String OPTRPOSITION_PREFERENCE = "operatorpospref";
    public static final String OPTRPOSITION_ID_PREF = "operatorprefid";
    public static final String OPTRPOSITION_NAME_PREF = "operatorprefname";
    public static final String OPTRPOSITION_CODE_PREF = "operatorprefcode";
    public static final String OPTRPOSITION_LOGO_PREF = "operatorpreflogo";
    public static final String REMAININGLIMIT_PREF = "remainlmtpref";
    public static final String TOTALLIMIT_PREF = "totlalmtpref";
    public static final String CONSUMEDLIMIT_PREF = "consumlmtpref";
    public static final String REMITERMOBILE_PREF = "remitmobilepref";
    public static final String REMITTERID_PREF="remitteridpref";
    public static final String REMITERNAME_PREF="remitnamepref";

    public static final String VALIDATE_MOB_PREF = "valimobpref";
    public static final String VALIDATE_NAME_PREF = "valinamepref";
    public static final String LANGUAGE_PREFERENCE = "languagepref";
    public static final String LANGUAGECHOOSE_PREFERENCE = "languageprefchoos";
    public static final String BAL1_PREFERENCE = "bal1pref";
    public static final String BAL2_PREFERENCE = "bal2pref";
    public static final String BALTFRMOBILE_PREFERENCE = "baltfrmobilepref";
    public static final String UpdateApp_PREFERENCE = "yesno";
    public static final String ADVERTISE_PREFERENCE = "advpref";
    public static final String ADVERTISEURL_PREFERENCE = "advurlpref";
    public static final String FCM_PREFERENCE = "fcmpref";

    public static final String COMPREMK_PREFERENCE = "complaintrmk_pref";
    public static final String REMEMBER_PREFERENCE = "rememberme";
    public static final String IMEI_PREFERENCE = "imeipref";
    public static final String APITOKEN_PREFERENCE = "apitokenref";

    /**
     * Query template: every token in angle brackets, such as <usnm> or <tkn>, is literal text that
     * must be replaced with a URL-encoded value before the request. An unreplaced token is sent
     * exactly as written, and a value containing & or a space would split or break the query.
     */
    public static final String FCM_URL = "http://quickpay.example/appapi1/notifyparams?username=<usnm>&pwd=<pass>&key=<key>&imei=<imei>&apitoken=<tkn>";
    /**
     * These three are static but not final, so any code may reassign them at run time, and every
     * later reader in the process sees the new value.
     */
    public static String FOLDER_NAME = "QuickPay";
    public static String PDF_COMPANY = "QuickPay";
    public static String PDF_EMAIL = "support@quickpay.example";

    /**
     * Unlike most templates below, this one carries the device id but no <tkn> token.
     */
    public static final String LOGINNEW_URL="http://quickpay.example/appapi1/LoginNew?username=<usnm>&pwd=<pass>&device_id=<did>";
    /**
     * Templates without any angle-bracket token, like this one, can be requested exactly as
     * written.
     */
    public static final String BANNERLIST_URL="http://quickpay.example/appapi1/getbannerlist";
    public static final String LAST10_URL="http://quickpay.example/appapi1/getlist/getlasttxns?username=<usnm>&password=<pass>&device_id=<did>&apitoken=<tkn>";
    public static final String BALANCE_URL="http://quickpay.example/appapi1/balance?username=<usnm>&pwd=<pass>&device_id=<did>&apitoken=<tkn>";
    public static final String GETOPERATOR_URL="http://quickpay.example/appapi1/GetOperatorList";
    public static final String DTHINFO_URL="http://quickpay.example/appapi1/getCustomerName?username=<usnm>&pwd=<pass>&number=<mob>&mcode=<opcd>&device_id=<did>&apitoken=<tkn>";
    public static final String ELERECHARGE_URL="http://quickpay.example/appapi1/doBillrecharge?username=<usnm>&pwd=<pass>&mcode=<opcd>&serviceno=<accno>&customer_mobile=<cmob>&option1=<opt1>&Amount=<amt>&custname=<cnm>&option2=<opt2>&ddlcity=<dcty>&device_id=<did>&apitoken=<tkn>";

    /**
     * circlecode is fixed inside the template, so only the operator code, number and amount vary
     * from one recharge to the next.
     */
    public static final String RECHARGE_URL="http://quickpay.example/appapi1/recharge?username=<usnm>&pwd=<pass>&operatorcode=<opcd>&circlecode=4&number=<mob>&amount=<amt>&device_id=<did>&apitoken=<tkn>";
    public static final String MYCOMMISSION_URL="http://quickpay.example/appapi1/mycommission?username=<usnm>&password=<pass>&device_id=<did>&apitoken=<tkn>";
    public static final String CHGPASSWORD_URL="http://quickpay.example/appapi1/change_password?username=<usnm>&pwd=<pass>&oldpwd=<opwd>&newpwd=<npwd>&device_id=<did>&apitoken=<tkn>";
    public static final String CHGPIN_URL="http://quickpay.example/appapi1/change_pin?username=<usnm>&pwd=<pass>&oldpin=<opin>&newpin=<npin>&device_id=<did>&apitoken=<tkn>";
    /**
     * This template and the next share a path and differ only in the fixed service_id, so both are
     * used as written.
     */
    public static final String MOBILETOLLFREE_URL="http://quickpay.example/appapi1/getTollFreeNumbers?service_id=1";
    public static final String TOLLFREE_URL="http://quickpay.example/appapi1/getTollFreeNumbers?service_id=2";
    /**
     * The add and revert templates take identical tokens and differ only in their path.
     */
    public static final String PAYMENTTRANSFER_URL="http://quickpay.example/appapi1/fund_transfer/addBalance?username=<usnm>&pwd=<pass>&OthersId=<mob>&amount=<amt>&remark=<rmk>&type=<w12>&device_id=<did>&apitoken=<tkn>";
    public static final String PAYMENTREVERT_URL="http://quickpay.example/appapi1/fund_transfer/revertBalance?username=<usnm>&pwd=<pass>&OthersId=<mob>&amount=<amt>&remark=<rmk>&type=<w12>&device_id=<did>&apitoken=<tkn>";
    public static final String PAYREQUESTNEW_URL="http://quickpay.example/appapi1/payment_request2?username=<usnm>&pwd=<pass>&payment_type=<ptyp>&amount=<amt>&txnId=<txid>&Remark=<rmk>&type=<w12>&device_id=<did>&apitoken=<tkn>";
    public static final String GETSTATE_URL="http://quickpay.example/appapi1/add_retailer/getstate";
    /**
     * The string ends with "state_id=", so the state id has to be appended directly to the string
     * rather than substituted for a token.
     */
    public static final String GETCITY_URL="http://quickpay.example/appapi1/add_retailer/getcity?state_id=";
    public static final String CREATEUSER_URL="http://quickpay.example/appapi1/add_retailer?username=<usnm>&pwd=<pass>&name=<name>&mobile=<mob>&email=<eml>&state_id=<stid>&city_id=<ctid>&bdate=<dob>&usertype=<utyp>&device_id=<did>&apitoken=<tkn>";
    public static final String DEALERLIST_URL="http://quickpay.example/appapi1/getUserlist?username=<usnm>&password=<pass>&device_id=<did>&apitoken=<tkn>";
    public static final String CHILDDEALERLIST_URL="http://quickpay.example/appapi1/getUserlist/getDownlineUserlist?username=<usnm>&password=<pass>&distid=<distid>&device_id=<did>&apitoken=<tkn>";
    public static final String RECHARGEREPORTDOWNLINE_URL="http://quickpay.example/appapi1/getDownlineRecharge?from=<frdt>&to=<todt>&username=<usnm>&password=<pass>&device_id=<did>&apitoken=<tkn>";
    public static final String UPDATE_BIRTHDATE_URL="http://quickpay.example/appapi1/setbirthdate?username=<usnm>&pwd=<pass>&birthdate=<dob>&device_id=<did>&apitoken=<tkn>";
    public static final String LADGERREPORT_URL="http://quickpay.example/appapi1/getLedgerReport?username=<usnm>&pwd=<pass>&from=<frdt>&to=<todt>&transaction_type=<ttyp>&wtype=<wl12>&device_id=<did>&apitoken=<tkn>";
    public static final String RPLAN_URL="http://quickpay.example/appapi1/getPlan?username=<usnm>&pwd=<pass>&circle=<cir>&operator=<opcd>&device_id=<did>&apitoken=<tkn>";
    /**
     * Uses the same getPlan path as RPLAN_URL and differs only in sending <mob> as number instead
     * of <cir> as circle.
     */
    public static final String ROFFER_URL="http://quickpay.example/appapi1/getPlan?username=<usnm>&pwd=<pass>&number=<mob>&operator=<opcd>&device_id=<did>&apitoken=<tkn>";
    public static final String GETALERTMESSAGE_URL="http://quickpay.example/appapi1/getalertmsg?username=<usnm>&pwd=<pass>&device_id=<did>&apitoken=<tkn>";
    public static final String COMPLAINT_URL="http://quickpay.example/appapi1/complain?username=<usnm>&password=<pass>&recharge_id=<rid>&remark=<rmk>&device_id=<did>&apitoken=<tkn>";
    public static final String COMPLAINTLIST_URL="http://quickpay.example/appapi1/complain/getcomplainList?username=<usnm>&password=<pass>&device_id=<did>&apitoken=<tkn>";
    /**
     * Shares the callreq path with CALLREQUEST_URL but sends mobile, email and name instead of the
     * login tokens.
     */
    public static final String NEWREGISTER_URL="http://quickpay.example/appapi1/callreq?mobile=<mob>&EmailId=<email>&Name=<name>";
    /**
     * Like the login template, this one has a slot for <otp> and the device id but no <tkn>.
     */
    public static final String OTPPASS_URL="http://quickpay.example/appapi1/LoginNew/validate_otp?username=<usnm>&pwd=<pass>&device_id=<did>&otp=<otp>";
    public static final String FORGOTPASSWORD_URL="http://quickpay.example/appapi1/forgot_password?mobile=<mob>";
    public static final String SUBMIT_PRODUCT_URL="http://quickpay.example/appapi1/ProductPurchase?username=<usnm>&pwd=<pass>&productId=<pid>&qty=<qyt>&device_id=<did>&apitoken=<tkn>";
    public static final String PRODUCT_LIST_URL="http://quickpay.example/appapi1/GetProductList?username=<usnm>&pwd=<pass>&device_id=<did>&apitoken=<tkn>";
    public static final String CALLREQUEST_URL="http://quickpay.example/appapi1/callreq?username=<usnm>&pwd=<pass>&device_id=<did>&apitoken=<tkn>";
    public static final String PAYREQLIST_URL="http://quickpay.example/appapi1/payment_request_list?username=<usnm>&pwd=<pass>&device_id=<did>&apitoken=<tkn>";
    public static final String GETKYC_STATUS_URL="http://quickpay.example/appapi1/Kycstatus?username=<usnm>&pwd=<pass>&device_id=<did>&apitoken=<tkn>";
    public static final String RECHARGEREPORTDATE_URL="http://quickpay.example/appapi1/getlist?username=<usnm>&password=<pass>&from=<frdt>&to=<todt>&device_id=<did>&apitoken=<tkn>";
    public static final String CHAT_URL="http://quickpay.example/appapi1/chat?username=<usnm>&pwd=<pass>&device_id=<did>&apitoken=<tkn>";
    public static final String RESETPWD_URL="http://quickpay.example/appapi1/reset_password?username=<usnm>&pwd=<pass>&OthersId=<usrmob>&device_id=<did>&apitoken=<tkn>";
    public static final String DAILYREPORT_URL="http://quickpay.example/appapi1/getSummary?username=<usnm>&pwd=<pass>&date=<ymd>&device_id=<did>&apitoken=<tkn>";
    public static final String SALETARGET_URL="http://quickpay.example/appapi1/getTarget?username=<usnm>&pwd=<pass>&device_id=<did>&apitoken=<tkn>";
    public static final String DISTLEDGERREPORT_URL="http://quickpay.example/appapi1/getDistributorLedger?username=<usnm>&pwd=<pass>&fromdate=<frdt>&todate=<todt>&wtype=<wl12>&device_id=<did>&apitoken=<tkn>";
    public static final String TXNLAST10REPORT_URL="http://quickpay.example/appapi1/getBalanceLedger?username=<usnm>&password=<pass>&device_id=<did>&apitoken=<tkn>";
    public static final String PAYTM_WALLET_URL="http://quickpay.example/appapi1/PaytmWalletTopup?username=<usnm>&pwd=<pass>&number=<mob>&amount=<amt>&device_id=<did>&apitoken=<tkn>";
    public static final String SHOWIMAGE_URL="http://quickpay.example/appapi1/Getbannerlist/popup_alert";
    public static final String KYC_URL="http://quickpay.example/appapi1/KycUpload?username=<usnm>&pwd=<pass>&PanNo=<pcd>&Aadhar=<acd>&device_id=<did>&apitoken=<tkn>";

    /**
     * Sits under a different path prefix from the appapi1 templates and needs only the bill id.
     */
    public static final String PRINTBILL_URL="http://quickpay.example/Retailer/print_bill_online_copy?bill_id=<billid>";
    /**
     * Identical to BILLFETCH_OTHER except that only this one carries ddlcity=<dcty>.
     */
    public static final String BILLFETCH_URL="http://quickpay.example/appapi1/getBillAmount?username=<usnm>&pwd=<pass>&mcode=<opcd>&serviceno=<accno>&customer_mobile=<cmob>&option1=<opt1>&option2=<opt2>&ddlcity=<dcty>&device_id=<did>&apitoken=<tkn>";
    public static final String BILLFETCH_OTHER="http://quickpay.example/appapi1/getBillAmount?username=<usnm>&pwd=<pass>&mcode=<opcd>&serviceno=<accno>&customer_mobile=<cmob>&option1=<opt1>&option2=<opt2>&device_id=<did>&apitoken=<tkn>";
    /**
     * Carries neither a device id nor a <tkn> token, and uses <amnt> rather than <amt> for the
     * amount, so a filler must match that exact token text.
     */
    public static final String UpiCallback_URL="http://quickpay.example/appapi1/Upi_callback?username=<usnm>&pwd=<pass>&amount=<amnt>&response=<resp>&remark=<rmk>";
    public static final String BILLPAYREPORT_URL="http://quickpay.example/appapi1/getbilllist?username=<usnm>&password=<pass>&device_id=<did>&apitoken=<tkn>";

    /**
     * The templates in this group reuse the same token names, such as <valimob>, <rmtid> and
     * <beneid>. One stored value can therefore fill every template that mentions it.
     */
    public static final String DMR_VALIDATE_URL="http://quickpay.example/appapi1/dmr2_getsenderinfo?username=<usnm>&password=<pass>&sendermobile=<valimob>&device_id=<did>&apitoken=<tkn>";
    public static final String DMR_REGISTER_URL="http://quickpay.example/appapi1/dmr2_sender_registration?username=<usnm>&password=<pass>&sendermobile=<valimob>&Name=<stnm>&lastname=<lstnm>&device_id=<did>&apitoken=<tkn>";
    public static final String DMR_OTPREGISTER_URL="http://quickpay.example/appapi1/dmr2_sender_otpvalidation?username=<usnm>&password=<pass>&sendermobile=<valimob>&otp=<otp>&device_id=<did>&apitoken=<tkn>";

    /**
     * Both account-validation templates call the same path. This one sends the remitter mobile and
     * a beneid, while the next sends a bank_id and no beneid.
     */
    public static final String DMR_ACCVALIDATE_URL="http://quickpay.example/appapi1/dmr2_account_validation?username=<usnm>&password=<pass>&remitter_id=<rmtid>&remittermobile=<valimob>&benificiary_account_no=<beneacc>&benificiary_ifsc=<beneifsc>&beneid=<benid>&device_id=<did>&apitoken=<tkn>";
    public static final String DMR_ACCVALIDATE_URL1="http://quickpay.example/appapi1/dmr2_account_validation?username=<usnm>&password=<pass>&remitter_id=<rmtid>&bank_id=<bkid>&benificiary_account_no=<beneacc>&benificiary_ifsc=<beneifsc>&device_id=<did>&apitoken=<tkn>";
    public static final String DMR_BENELIST_URL="http://quickpay.example/appapi1/dmr2_getbenelist?username=<usnm>&password=<pass>&sendermobile=<valimob>&device_id=<did>&apitoken=<tkn>";
    public static final String DMR_ADDBENE_URL="http://quickpay.example/appapi1/dmr2_addbene?username=<usnm>&password=<pass>&remitter_id=<rmtid>&benificiary_name=<benename>&benificiary_mobile=<benemob>&benificiary_ifsc=<beneifsc>&benificiary_account_no=<beneacc>&device_id=<did>&apitoken=<tkn>";
    public static final String DMR_DELETEBENE_URL="http://quickpay.example/appapi1/dmr2_deletebene?username=<usnm>&password=<pass>&sendermobile=<valimob>&bene_id=<beneid>&device_id=<did>&apitoken=<tkn>";
    public static final String DMR_TRANSFER_URL="http://quickpay.example/appapi1/dmr2_transfer?username=<usnm>&password=<pass>&remittermobile=<valimob>&remitter_id=<rmtid>&bene_id=<beneid>&amount=<amt>&mode=<impsneft>&txnpwd=<txpw>&device_id=<did>&apitoken=<tkn>";
    public static final String DMR_FINALSCREEN_URL="http://quickpay.example/appapi1/GetDmrList/getDmtDetail?username=<usnm>&password=<pass>&UId=<uid>&device_id=<did>&apitoken=<tkn>";
    public static final String DMR_IFSCLIST_URL="http://quickpay.example/appapi1/getbankifsc";
    public static final String DMR_SUGESTIONLIST_URL="http://quickpay.example/appapi1/Dmr2_getbene_suggestion?username=<usnm>&password=<pass>&sendermobile=<valimob>&device_id=<did>&apitoken=<tkn>";
    public static final String GETOPERATOR_LRP_URL="http://quickpay.example/appapi1/GetList_operators_lrp";
    public static final String GETOPERATOR_DTHBOOK_URL="http://quickpay.example/appapi1/GetList_operators_dthcon";
    public static final String GETOPERATOR_INS_URL="http://quickpay.example/appapi1/GetList_operators_Ins";
    public static final String GETOPERATOR_GASBOOK_URL="http://quickpay.example/appapi1/GetList_operators_cyl";
    public static final String GETOPERATOR_LAND_URL="http://quickpay.example/appapi1/GetList_operators_landline";
    /**
     * Ends with "company_id=", so the company id is appended to the string instead of replacing a
     * token.
     */
    public static final String GETOPERATOR_DTHBOOK_PLAN="http://quickpay.example/appapi1/GetList_operators_dthcon/getPlan?company_id=";
    public static final String DTHBOOK_SUBMIT="http://quickpay.example/appapi1/DoBillrecharge?username=<usnm>&pwd=<pass>&mcode=<opcd>&serviceno=&customer_mobile=<cmob>&Amount=&option1=<opt1>&option2=&option3=&custname=<cnm>&postaladdress=<add>&area_pincode=<pcd>&device_id=<did>&apitoken=<tkn>";
    /**
     * The two literals are folded into one compile-time constant, so this field behaves exactly
     * like the others.
     */
    public static final String APPLYLOAN_URL="http://quickpay.example/appapi1/"+ "applyloan";
    public static final String APPLY_CREDITCARD_URL="http://quickpay.example/appapi1/CreditCardApply?username=<usnm>&pwd=<pass>&Name=<cnm>&Mobile=<mob>&AreaPincode=<pncd>&Aadhar=<acd>&Pan=<pcd>&limit=<lmt>&device_id=<did>&apitoken=<tkn>";
    public static final String CREDITCARD_PAYMENT_URL="http://quickpay.example/appapi1/CreditcardPayment?username=<usnm>&pwd=<pass>&cardnumber=<accno>&Mobile=<mob>&amount=<amt>&device_id=<did>&apitoken=<tkn>";
    public static final String POSTPAIDINFO_URL="http://quickpay.example/appapi1/getPlan/postpaid?username=&pwd=&number=<mob>&operator=<opcd>&device_id=<did>&apitoken=<tkn>";

    /**
     * Three templates share the getDmrList path. The first has no date range, the second adds
     * from, to and a number, and the third (TRANSFERREPORT_URL) sends only the date range.
     */
    public static final String DMR_REPORT_URL="http://quickpay.example/appapi1/getDmrList?username=<usnm>&password=<pass>&device_id=<did>&apitoken=<tkn>";
    public static final String DMR_REPORTDATE_URL="http://quickpay.example/appapi1/getDmrList?username=<usnm>&password=<pass>&from=<frdt>&to=<todt>&number=<mob>&device_id=<did>&apitoken=<tkn>";
    public static final String TRANSFERREPORT_URL="http://quickpay.example/appapi1/getDmrList?from=<frdt>&to=<todt>&username=<usnm>&password=<pass>&device_id=<did>&apitoken=<tkn>";
    public static final String DOWNLINE_DMRLIST_URL="http://quickpay.example/appapi1/GetDmrList_downline?from=<frdt>&to=<todt>&username=<usnm>&password=<pass>&device_id=<did>&apitoken=<tkn>";
    public static final String DOWNLINE_BILLLIST_URL="http://quickpay.example/appapi1/Getbilllist_downline?username=<usnm>&password=<pass>&from=<frdt>&to=<todt>&device_id=<did>&apitoken=<tkn>";
    public static final String GETQRCODE_URL="http://quickpay.example/appapi1/getIcici_qr?username=<usnm>&pwd=<pass>&amount=<amnt>";
    public static final String BIKE_INSURANCE_URL="http://quickpay.example/appapi1/Twowheeler_insurance?username=<usnm>&pwd=<pass>&Name=<nm>&Mobile=<mob>&Address=<cty>&device_id=<did>&apitoken=<tkn>";
    public static final String CORONA_INSURANCE_URL="http://quickpay.example/appapi1/CoronaInsurance?username=<usnm>&pwd=<pass>&Name=<cnm>&Mobile=<mob>&Email=<eml>&SumInsurred=<amt>&DOB=<dbo>&device_id=<did>&apitoken=<tkn>";
    public static final String GETCORONAPLAN_URL="http://quickpay.example/appapi1/CoronaInsurance/getPlans";
    public static final String UpiDetails_URL="http://quickpay.example/appapi1/GetUpiIds?username=<usnm>&pwd=<pass>";

    /**
     * Holds just the base address with a trailing slash, so anything appended should start without
     * a leading slash to avoid doubling it.
     */
    public static final String DOWNLOAD_PRODUCTIMAGE_URL="http://quickpay.example/";

    /**
     * Mutable static lists shared by the whole process. Each starts empty, and nothing in this
     * class fills or clears them, so their contents depend entirely on whichever code writes them
     * and vanish when the process ends.
     */
    public static  List<ModelOperator> operatorlist = new ArrayList<>();
    public static  List<ModelOperatorOnline> operatorlistloan = new ArrayList<>();
    public static  List<ModelOperatorOnline> operatorlistinsurance = new ArrayList<>();
    public static  List<ModelOperatorOnline> operatorlistgasbook = new ArrayList<>();
    public static  List<ModelOperatorOnline> operatorlistlandline = new ArrayList<>();
    public static  List<ModelOperatorDth> operatorlistdthbook = new ArrayList<>();
    public static  List<ModelProduct> prdlistarray = new ArrayList<>();

    /**
     * Same pattern as the lists above: each list is typed to its own model class, and callers add
     * to or replace it directly.
     */
    public static  List<ModelState> statelist = new ArrayList<>();
    public static  List<ModelBanner> bannerlist = new ArrayList<>();
    public static  List<ModelCompany> compinfolist = new ArrayList<>();
    public static  List<ModelDTHToll> dthtolllist = new ArrayList<>();
    public static  List<ModelDTHToll> mobiletolllist = new ArrayList<>();
    /**
     * Static, non-final strings that start empty. Whatever value one caller writes is seen by
     * every later reader in the process.
     */
    public static String RECHARGE_REQUEST_MOBILENO="";
    public static String RECHARGE_REQUEST_PIN="";
    /**
     * Parallel to allProviderArrayImages: the code at index i pairs with the drawable at index i,
     * so both arrays must change together in the same order. Codes can share a logo: "JO", "JIO"
     * and "JOE" (indexes 6 to 8) all map to R.drawable.reliancejio, and "TB" at index 2 shares
     * R.drawable.bsnl with "RB" at index 1.
     */
    public static String[] allProviderArray = new String[]{"RA","RB","TB","RD","TD","RI","JO","JIO","JOE","MTT","RV","PA","PB","PI","PD","PV","DA","DB","DD","DS","DT","DV","ADG","AHG","GJG","HCG","IPG","MMG","SGG","SUG","TNG","UCG","VGG","ARE","AAE","AEE","ASE","BBE","BPE","BME","BKE","BRE","BYE","CWE","CCE","DDE","DGE","DHE","DNE","GKE","HPE","IBE","IPE","JRE","JBE","DRE","JUE","KUE","KRE","","MME","MEE","MGE","MDE","MBE","NBE","NOE","NUE","MPE","PGE","PPE","REE","RS","SBE","SNE","SOE","NDE","TME","TNE","TPE","AJE","TTE","UGE","UHE","UKE","URE","UPE","WOE","WBSEDCL"};
    /**
     * Each entry is a compile-time drawable resource id, so removing or renaming a drawable breaks
     * the build instead of failing at run time. Inserting one entry without the matching code
     * shifts every later pairing.
     */
    public static int[] allProviderArrayImages = new int[]{R.drawable.airtel,R.drawable.bsnl,R.drawable.bsnl,R.drawable.docomo,R.drawable.docomo,R.drawable.idea,R.drawable.reliancejio,R.drawable.reliancejio,R.drawable.reliancejio,R.drawable.mtnl,R.drawable.vodafone,R.drawable.airtel,R.drawable.bsnl,R.drawable.idea,R.drawable.docomo,R.drawable.vodafone,R.drawable.airteldth,R.drawable.reliancebigtv,R.drawable.dishtv,R.drawable.sundirect,R.drawable.tatasky,R.drawable.videocond2h,R.drawable.adani,R.drawable.adani,R.drawable.ggas,R.drawable.hcg,R.drawable.igl,R.drawable.mgas,R.drawable.sabarmatigas,R.drawable.sitigas,R.drawable.tngcl,R.drawable.ucpgl,R.drawable.vadogas,R.drawable.avvnl,R.drawable.apdcl,R.drawable.apepdcl,R.drawable.andhraele,R.drawable.bescom,R.drawable.besl,R.drawable.bestele,R.drawable.cesc,R.drawable.bsesrajdhani,R.drawable.bsesyamuna,R.drawable.cesc,R.drawable.cspdcl,R.drawable.ddl,R.drawable.dgvcl,R.drawable.dhbvn,R.drawable.dnhpdcl,R.drawable.gescom,R.drawable.hpscl,R.drawable.indiapower,R.drawable.indiapower,R.drawable.jvvnl,R.drawable.jbvnl,R.drawable.jovvnl,R.drawable.jusco,R.drawable.kescl,R.drawable.kedl,R.drawable.kseb,R.drawable.madhya,R.drawable.mepdcl,R.drawable.mgvcl,R.drawable.msedc,R.drawable.northbihar,R.drawable.northbihar,R.drawable.nesco,R.drawable.ndpl,R.drawable.mppachim,R.drawable.pgvcl,R.drawable.pspcl,R.drawable.energy,R.drawable.reliance_rgh,R.drawable.southbihar,R.drawable.sndl,R.drawable.southco,R.drawable.tatapower,R.drawable.tatapower,R.drawable.tneb,R.drawable.torrent,R.drawable.tpadl,R.drawable.tsecl,R.drawable.ugvcl,R.drawable.uhbvn,R.drawable.upcl,R.drawable.uppcl,R.drawable.uppcl,R.drawable.wesco,R.drawable.wbsedcl};
    /**
     * Shows the fancyalertdialog layout with the given title and message, full width and not
     * cancelable. It returns at once without waiting, and both buttons only dismiss, so the caller
     * never learns which one was pressed.
     */
    public static void getInfoDialog1(final Context context, String title, String msg ) {
        try{
            final Dialog dialog = new Dialog(context );
            dialog.getWindow();
            // requestWindowFeature has to run before setContentView, because the platform rejects
            // feature requests once content has been added. Removing the title leaves the heading
            // to the layout's own title view.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.fancyalertdialog);
            try {
                // A transparent window background lets the layout's own shape show without the
                // default dialog frame. If this fails, the error is ignored and the default frame
                // stays.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }catch (Exception e){}

            // Not cancelable: back presses and outside taps do nothing, so the two buttons are the
            // only way to close it.
            dialog.setCancelable(false);
            // MATCH_PARENT width makes the dialog span the screen, while WRAP_CONTENT height fits
            // it to the message.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            try {
                // Applies the DialogAnimation_2 style for enter and exit. The inner try keeps a
                // failure here from stopping the dialog from showing.
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
            }catch (Exception e){}

            // set the custom dialog components
            TextView headr = dialog.findViewById(R.id.title);
            TextView msgtxt = dialog.findViewById(R.id.message);

            // Prefixing "" turns a null title or message into the visible text "null".
            headr.setText( "" + title);
            msgtxt.setText(""+msg);

            // dismiss dialog on button click
            Button buttonno =dialog.findViewById(R.id.negativeBtn);
            // Both buttons only dismiss, so the positive and negative buttons act the same.
            buttonno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });

            // dismiss dialog on button click
            Button buttonyes =dialog.findViewById(R.id.positiveBtn);
            buttonyes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });

            // show() returns immediately. The outer catch swallows anything thrown above,
            // including a null view when the layout lacks one of these ids, and in that case
            // nothing appears.
            dialog.show();
        }
        catch (Exception errt){
        }
    }

    /**
     * Returns true when the active network is connected or connecting; otherwise it shows the
     * internetdialog warning and returns false. A network that is still connecting counts as
     * online. Any exception, such as a missing connectivity service, also yields false, with or
     * without the dialog depending on where it was thrown.
     */
    public static boolean isOnline(Context context) {

        try {
            final ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            //should check null because in airplane mode it will be null
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                return true;
            }

            // Reached only when offline, so the online path never builds any UI.
            final Dialog dialog = new Dialog(context);
            dialog.getWindow();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.internetdialog);
            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }catch (Exception e){}

            dialog.setCancelable(false);
            // Unlike getInfoDialog1, the width also wraps content, so the warning is sized by its
            // layout.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // This line has no try of its own: if it throws, the outer catch skips show() and the
            // method still returns false without any dialog.
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;

            // set the custom dialog components
            Button btnno = dialog.findViewById(R.id.btninternetcancel);
            // Both buttons only dismiss; neither retries the check, so the caller must test again
            // itself.
            btnno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();

                }
            });

            Button btnyes = dialog.findViewById(R.id.btninternetok);
            btnyes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
            // Does not block, so false is returned while the dialog is still on screen.
            dialog.show();

        } catch (Exception e) {
        }
        // Reached both for an offline result and for any exception thrown above.
        return false;
    }
    /**
     * Runs the same connectivity test as isOnline but shows no UI, so it fits places where a
     * dialog is unwanted. Any exception gives false.
     */
    public static boolean isOnlinenodialog(Context context) {

        try {
            final ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            //should check null because in airplane mode it will be null
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Shows a long toast whose background is tinted a fixed purple, with white text.
     */
    public static void showToastBlue(Context cntxt,String msg ) {
        try {
            Toast toast = Toast.makeText(cntxt, msg, Toast.LENGTH_LONG);
            View view = toast.getView();
            // SRC_IN keeps the background's shape and alpha but replaces its colour with the
            // filter colour, so rounded corners survive the tint. If getView returns null or has
            // no background, the exception is caught and the toast never shows.
            view.getBackground().setColorFilter(Color.parseColor("#6d0094"), PorterDuff.Mode.SRC_IN);

            // android.R.id.message is the platform id of the text view in the default toast
            // layout. A layout without it leads to a caught null pointer exception and no toast.
            TextView text = view.findViewById(android.R.id.message);
            text.setTextColor(Color.parseColor("#ffffff"));
            // show() comes last, so any failure in the styling above means the toast is not shown
            // at all, rather than shown untinted.
            toast.show();
        }
        catch (Exception e){}
    }
}
