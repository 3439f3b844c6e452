/*
 * Robolectric tests of the sender check screen's own input handling: the error on a mobile number
 * under ten digits, and filling the field from a phone book pick. PhoneBook, registered under the
 * contacts authority, answers every query with one row holding its static number. The pick test
 * taps the phone book icon, then returns a contact URI as the result, so the number the screen
 * looks up comes from PhoneBook; the field must end up holding the ten digits alone.
 */
package com.GarteLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoneyTransferTest {

    /**
     * The payment API runs as the HTTP proxy for these tests too.
     */
    @Rule
    public final ApiStandIn api = new ApiStandIn();

    /** The phone book: every contact picked has the number set here. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Static, so the test can set it before the result is delivered; every provider instance
         * returns the same value.
         */
        static String number;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor has whatever columns the caller asked for, and its one row holds number
            // first.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{number});
            return cursor;
        }

        /**
         * The other operations store nothing and answer null or zero.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Opens Home directly, with no login, and follows the money transfer tap to the sender check
     * screen.
     */
    private static Activity openSenderCheckFromHome() {
        Activity home = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
        home.findViewById(R.id.btn_money_transfer).performClick();
        Activity validate = AppDriver.next(home);
        assertTrue(validate instanceof ZDMRActivityValidate);
        return validate;
    }

    @Test
    public void aNumberUnderTenDigitsShowsTheError() {
        Activity validate = openSenderCheckFromHome();
        EditText mobile = validate.findViewById(R.id.input_validatemobile);
        View error = validate.findViewById(R.id.errorvalidatemobile);
        // The error is hidden before anything is typed.
        assertEquals(View.GONE, error.getVisibility());

        // Five digits show the error, ten hide it; an empty field then shows it again on the
        // submit tap.
        mobile.setText("98765");
        assertEquals(View.VISIBLE, error.getVisibility());
        mobile.setText("9876543210");
        assertEquals(View.GONE, error.getVisibility());
        mobile.setText("");
        validate.findViewById(R.id.btnrecharge).performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
    }

    @Test
    public void aPhoneBookPickFillsTheNumberWithoutItsPrefix() {
        // Registered before the screen opens, so its contact lookups reach PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        Activity validate = openSenderCheckFromHome();
        // Only handed back as the result's data; PhoneBook ignores the URI.
        Uri contact = Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "1");
        EditText mobile = validate.findViewById(R.id.input_validatemobile);

        // "+91 98765 43210" and "098765-43210" must both end as "9876543210": the prefix, spaces
        // and dash are dropped.
        for (String stored : new String[]{"+91 98765 43210", "098765-43210"}) {
            validate.findViewById(R.id.imgphbookvalidate).performClick();
            // Each tap must start an ACTION_PICK for a result; reading it takes it off the
            // shadow's list.
            Intent pick = shadowOf(validate).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            PhoneBook.number = stored;
            shadowOf(validate).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
            assertEquals("9876543210", mobile.getText().toString());
            // Cleared, so the second pick is checked on an empty field.
            mobile.setText("");
        }
    }
}
