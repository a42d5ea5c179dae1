/*
 * Passes its arguments straight to LinearLayoutManager and overrides nothing, so any measuring it
 * gets comes from the base class.
 */
package com.selrozo.ngariandroidgz.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for a wrap_content RecyclerView inside a ScrollView; the support library's
 * auto-measure gives the list the full height of its items.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
