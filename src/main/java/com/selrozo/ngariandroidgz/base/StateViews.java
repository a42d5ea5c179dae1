/*
 * Inflates activity_base once per screen and puts the screen's own layout at the bottom of the
 * content frame. It also keeps references to the title bar parts and to each state view. Every
 * show goes through hide first, so at most one of loading, no-data, net-error, net-off and a
 * custom layout is visible at any time. hide removes a custom layout from the frame rather than
 * only hiding it. setTitle and setBack each make the title bar visible.
 */
package com.selrozo.ngariandroidgz.base;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.sytevel.net.request.IAsyncRequestState;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame of res/layout/activity_base.xml around a screen's own layout: the title bar and the
 * loading, no-data, net-error, net-off and custom state views laid over the content. Shared by
 * BaseActivity, BaseFragment and ViewPagerBaseFragment. Showing one state hides the others.
 */
class StateViews {

    final View root;
    final View title, back, line, loading;
    final TextView titleText, noData, netError, netOff;
    /** The requests the screen started (BaseView.appendNetCall). */
    final List<IAsyncRequestState> netCalls = new ArrayList<>();
    private final FrameLayout content;
    /**
     * Only the most recent custom layout; showCustom inflates a new one each time and hide drops
     * it.
     */
    private View custom;

    StateViews(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        // Inflated without attaching: parent only supplies layout params, and the caller attaches
        // root itself.
        root = inflater.inflate(R.layout.activity_base, parent, false);
        content = root.findViewById(R.id.fl_base_content);
        // Index 0 keeps the screen's own layout below the state views.
        content.addView(inflater.inflate(layoutId, content, false), 0);
        title = root.findViewById(R.id.ll_base_title);
        back = root.findViewById(R.id.iv_base_back);
        line = root.findViewById(R.id.view_base_line);
        titleText = root.findViewById(R.id.tv_base_title);
        loading = root.findViewById(R.id.ll_base_loading);
        noData = root.findViewById(R.id.tv_base_nodata);
        netError = root.findViewById(R.id.tv_base_neterror);
        netOff = root.findViewById(R.id.tv_base_netoff);
    }

    /** Hides every state view, leaving the screen's own layout. */
    void hide() {
        loading.setVisibility(View.GONE);
        noData.setVisibility(View.GONE);
        netError.setVisibility(View.GONE);
        netOff.setVisibility(View.GONE);
        if (custom != null) {
            content.removeView(custom);
            custom = null;
        }
    }

    void show(View state) {
        hide();
        state.setVisibility(View.VISIBLE);
    }

    /** fill covers the content; otherwise the content stays visible under the spinner. */
    void showLoading(boolean fill) {
        show(loading);
        // The background is set on every call, so a transparent loading call after a filled one
        // clears the fill.
        loading.setBackgroundColor(fill ? root.getResources().getColor(R.color.color_F5F5F5) : Color.TRANSPARENT);
    }

    void showCustom(int layoutId) {
        hide();
        // Inflated against content for its layout params, then added last, so in the FrameLayout
        // it draws above the screen's layout and the other state views.
        custom = LayoutInflater.from(content.getContext()).inflate(layoutId, content, false);
        content.addView(custom);
    }

    void setTitle(String text) {
        title.setVisibility(View.VISIBLE);
        titleText.setText(text);
    }

    void setBack(View.OnClickListener listener) {
        title.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(listener);
    }
}
