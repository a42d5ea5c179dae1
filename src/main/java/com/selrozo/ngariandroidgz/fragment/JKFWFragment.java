/*
 * Hosts the health-services screen. It inflates frag_jkfw through BaseFragment and, in initView,
 * finds its tab strip and view pager. No model or presenter is created, and nothing is loaded into
 * the pager here.
 */
package com.selrozo.ngariandroidgz.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrozo.ngariandroidgz.MainActivity;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseFragment;
import com.selrozo.ngariandroidgz.bean.FirstPageTypeBean;
import com.selrozo.ngariandroidgz.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康服务
 *
 */


public class JKFWFragment extends BaseFragment {


    private MainActivity activity;


    private List<Fragment> fragmentList = new ArrayList<>();

    private List<FirstPageTypeBean> typeList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity. Any other context makes this cast throw a
        // ClassCastException.
        activity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    PagerSlidingTabStrip pstsTabs;
    ViewPager mViewPager;


    @Override
    public void initModel() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The views are looked up from rootView, which BaseFragment provides once the layout is
        // inflated.
        pstsTabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.psts_tabs);
        mViewPager = (ViewPager) rootView.findViewById(R.id.mViewPager);
    }

    /**
     * @ return
     * 根据具体页面添加不同布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.frag_jkfw;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void readMessageSuccess() {

    }


    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }
}
