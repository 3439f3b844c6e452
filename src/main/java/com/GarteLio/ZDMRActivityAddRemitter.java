/*
 * Screen the sender check opens for a mobile it does not know; it only inherits Activity.
 */
package com.GarteLio;

import android.app.Activity;

public class ZDMRActivityAddRemitter extends Activity {
}
