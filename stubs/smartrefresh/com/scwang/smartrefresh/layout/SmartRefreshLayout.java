// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), the
// pull-to-refresh / load-more layout, which is not served here. Own code with the members the app
// calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one scrollable content view at full size. Pulling the content down from its top by more
 * than 60dp and letting go starts a refresh; dragging up at its end, or scrolling it to its end,
 * starts a load-more while load-more is enabled. Each runs once until finishRefresh or
 * finishLoadmore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;
    private boolean enableLoadmore = true;
    private boolean refreshing, loading, pulling;
    private float downY;
    private final int touchSlop;
    private final int threshold;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = getChildAt(0);
            // Only a content that has been scrolled to its end counts here; a short one that
            // cannot scroll at all loads more by a drag up.
            if (content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                loadmore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        onLoadmoreListener = listener;
    }

    @Override
    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /**
     * The library animates its header closed when a refresh finishes; this stub draws no header
     * and snaps the content back to its place at once.
     */
    public void finishRefresh() {
        refreshing = false;
        if (getChildCount() > 0) {
            getChildAt(0).setTranslationY(0);
        }
    }

    /**
     * Only the flag is cleared here; the library also closes its footer view, which this stub does
     * not have.
     */
    public void finishLoadmore() {
        loading = false;
    }

    private void refresh() {
        refreshing = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void loadmore() {
        if (enableLoadmore && !loading && !refreshing && onLoadmoreListener != null) {
            loading = true;
            onLoadmoreListener.onLoadmore(this);
        }
    }

    /**
     * Only the first child is measured and laid out, filling this view; the library also measures
     * and places a header and a footer child around the content.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        if (content == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            getChildAt(0).layout(0, 0, r - l, b - t);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /**
     * Follows one gesture. Returns true while the content is being pulled down, so the pull is
     * taken from the content.
     */
    private boolean track(MotionEvent ev) {
        View content = getChildAt(0);
        if (content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!pulling && !refreshing && dy > touchSlop && !content.canScrollVertically(-1)) {
                    pulling = true;
                }
                if (pulling) {
                    // The content follows the finger at half speed.
                    content.setTranslationY(Math.max(0, dy / 2));
                } else if (dy < -touchSlop && !content.canScrollVertically(1)) {
                    loadmore();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (content.getTranslationY() >= threshold) {
                        // The content stays lowered until finishRefresh.
                        content.setTranslationY(threshold);
                        refresh();
                    } else {
                        content.setTranslationY(0);
                    }
                }
                break;
        }
        return pulling;
    }
}
