/*
 * Stand-in for the AVLoadingIndicatorView library's view, which no package registry serves.
 * The splash screen only inflates it and shows or hides it, which a plain ProgressBar does.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
