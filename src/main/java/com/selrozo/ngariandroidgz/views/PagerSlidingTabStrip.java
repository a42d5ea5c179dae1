/*
 * Keeps a LinearLayout of TextView tabs inside the scroll view and ties it to a ViewPager both
 * ways: a tap calls setCurrentItem, and the pager's page change listener calls selectTab.
 * selectTab recolours every tab and scrolls the chosen one towards the middle. Tabs are built only
 * in setViewPager, so titles or a page count changed later appear only after another call.
 */
package com.selrozo.ngariandroidgz.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;

/**
 * A scrollable row of page titles for a ViewPager. The title of the current page is marked in the
 * theme colour, and tapping a title selects its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to at least the strip's width when the titles are
        // short.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds one tab per page from the adapter's getPageTitle, so the adapter must be set first.
     */
    public void setViewPager(final ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Clears the tabs of any earlier call before the new ones are added.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // 15 dp of side padding, e.g. 45 px at density 3.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Marks the pager's current page now, since onPageSelected fires only on later changes.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Every child is cast to TextView, so only tabs built in setViewPager may be added to
            // tabsContainer.
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(getResources().getColor(i == position ? R.color.color_00A98D : R.color.color_333333));
        }
        View current = tabsContainer.getChildAt(position);
        if (current != null) {
            // Centres the tab: left 600 and width 100 in a 400 px strip scrolls to 600 - 150 =
            // 450; HorizontalScrollView keeps the target within its scroll range.
            smoothScrollTo(current.getLeft() - (getWidth() - current.getWidth()) / 2, 0);
        }
    }
}
