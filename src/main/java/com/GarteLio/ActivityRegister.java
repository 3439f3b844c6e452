/*
 * Screen that the login's register link opens; it only inherits Activity.
 */
package com.GarteLio;

import android.app.Activity;

public class ActivityRegister extends Activity {
}
