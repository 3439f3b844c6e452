/*
 * Screen the sender check opens for a known sender; it has no code beyond Activity.
 */
package com.GarteLio;

import android.app.Activity;

public class ZDMRActivityMainpage extends Activity {
}
