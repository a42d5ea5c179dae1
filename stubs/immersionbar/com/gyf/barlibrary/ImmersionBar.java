// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.ImmersionBar), which is not served here. Only
// the member the app calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.content.res.Resources;

/**
 * Status bar helpers.
 */
public class ImmersionBar {

    /**
     * The system's status_bar_height dimension in pixels, or 0 if it has none.
     */
    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
