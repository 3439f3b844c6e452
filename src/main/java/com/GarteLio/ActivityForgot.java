/*
 * Screen that the login's forgot link opens; it only inherits Activity.
 */
package com.GarteLio;

import android.app.Activity;

public class ActivityForgot extends Activity {
}
