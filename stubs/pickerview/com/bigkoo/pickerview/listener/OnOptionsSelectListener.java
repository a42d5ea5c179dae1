// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.listener.OnOptionsSelectListener),
// which is not served here.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Receives the index of the chosen option; options2 and options3 are always 0 (one column only).
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
