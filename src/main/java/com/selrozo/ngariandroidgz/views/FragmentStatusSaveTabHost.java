/*
 * Adds only the XML constructor to FragmentTabHost, so tab handling and fragment switching behave
 * exactly as in the support library class.
 */
package com.selrozo.ngariandroidgz.views;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * The main screen's tab host: a FragmentTabHost that shows one fragment per bottom tab.
 */
public class FragmentStatusSaveTabHost extends FragmentTabHost {

    public FragmentStatusSaveTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
