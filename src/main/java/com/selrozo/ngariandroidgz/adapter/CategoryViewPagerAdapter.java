/*
 * Backs a tabbed pager in which each page is the fragment at the same index in the given list,
 * titled by the matching entry of the title array; pages are kept in memory rather than torn down
 * when scrolled away.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * 分类ViewPager Adapter
 */
public class CategoryViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private String[] mTitles;

    public CategoryViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] mTitles) {
        super(fm);
        this.fragments = fragments;
        this.mTitles = mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, so the fragment list needs at least as many
        // entries, or getItem fails for the extra positions.
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // 不销毁页面，保留已创建的Fragment
    }
}
