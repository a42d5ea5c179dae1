/*
 * Forwards the new and old scroll offsets, unchanged, to an optional listener after ScrollView has
 * handled each change.
 */
package com.selrozo.ngariandroidgz.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every change of its scroll position to a listener.
 */
public class MyScrollview extends ScrollView {
    /**
     * At most one listener; setting another replaces it, and null stops reporting.
     */
    private OnScrollChanged onScrollChanged;

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChanged(OnScrollChanged onScrollChanged) {
        this.onScrollChanged = onScrollChanged;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so the view's own scroll state is updated before the listener hears of
        // it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChanged != null) {
            onScrollChanged.onScroll(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChanged {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
