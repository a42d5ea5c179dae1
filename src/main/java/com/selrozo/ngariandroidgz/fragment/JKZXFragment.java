/*
 * Builds the health-news screen as category tabs. initPresenter asks the presenter for the
 * category list. showKnowlegeTypeList then makes one CategoryFragment per category, passing the
 * category id, and binds them to the pager and the tab strip. A sticky String event on the default
 * EventBus names a category id to select. It is kept in mCatId and applied both when it arrives
 * and again after the tabs are built, so the order of the two does not matter. Tapping the search
 * bar opens the search screen.
 */
package com.selrozo.ngariandroidgz.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selrozo.ngariandroidgz.MainActivity;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.JKZXSearchActivity;
import com.selrozo.ngariandroidgz.adapter.CategoryViewPagerAdapter;
import com.selrozo.ngariandroidgz.base.BaseFragment;
import com.selrozo.ngariandroidgz.bean.KnowlegeTypeBean;
import com.selrozo.ngariandroidgz.model.JKZX_Model;
import com.selrozo.ngariandroidgz.presenter.JKZX_Presenter;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.view.JKZX_View;
import com.selrozo.ngariandroidgz.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 健康资讯
 *
 */


public class JKZXFragment extends BaseFragment<JKZX_Presenter, JKZX_Model> implements JKZX_View {


    /**
     * Set in onAttach. The host must be MainActivity, or the cast there throws.
     */
    private MainActivity activity;


    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Holds the categories in tab order, so an index here is also a pager position.
     */
    private List<KnowlegeTypeBean> typeList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        mModel = new JKZX_Model();
    }

    @Override
    public void initView() {
        pstsTabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.psts_tabs);
        mViewPager = (ViewPager) rootView.findViewById(R.id.mViewPager);
        // The fragment registers here, once the pager is found, and unregisters in onDestroy.
        // Because the subscriber is sticky, the last catId can arrive right away, possibly before
        // the tabs exist.
        EventBus.getDefault().register(this);
        LinearLayout ll_search = (LinearLayout) rootView.findViewById(R.id.ll_search);
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.gotoActivity(getActivity(), JKZXSearchActivity.class);
            }
        });
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * The last category id received. null means no event yet, and empty means "first tab".
     */
    private String mCatId;

    /**
     * EventBus matches by type, so any String posted to the default bus arrives here. It runs on
     * the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void upDateCatId(String catId) {
        mCatId = catId;
        upDateCatId();
    }

    /**
     * 更新栏目
     */
    public void upDateCatId() {
        // Without an event, the current tab is left as it is.
        if (mCatId == null) {
            return;
        }
        if (TextUtils.isEmpty(mCatId)) {
            mViewPager.setCurrentItem(0);
            return;
        }
        // Before the categories load the list is empty and nothing changes. The id is applied
        // again from showKnowlegeTypeList. An id that matches no category also leaves the tab
        // unchanged.
        for (int i = 0; i < typeList.size(); i++) {
            if (mCatId.equals(typeList.get(i).getCatid())) {
                mViewPager.setCurrentItem(i);
                return;
            }
        }
    }

    /**
     * @ return
     * 根据具体页面添加不同布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.frag_jkzx;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void readMessageSuccess() {

    }


    @Override
    public void initPresenter() {
        mPresenter = new JKZX_Presenter(this.getClass().getName(), getActivity(), mModel, this);
        mPresenter.getTypeListData();
    }

    @Override
    public void showKnowlegeTypeList(List<KnowlegeTypeBean> list) {
        // A list that arrives after the fragment is detached is dropped, and the no-data layout is
        // shown instead.
        if (!isAdded()) {
            showNoDataLayout();
            return;
        } else {
            typeList.clear();
            typeList.addAll(list);
            String[] titles = new String[typeList.size()];
            for (int i = 0; i < typeList.size(); i++) {
                CategoryFragment fragment = new CategoryFragment();
                Bundle bundle = new Bundle();
                // Each page gets its category id under IntentUtils.DATA, in the same order as the
                // titles.
                bundle.putString(IntentUtils.DATA, typeList.get(i).getCatid());
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
                // A null category name becomes an empty tab title.
                titles[i] = typeList.get(i).getDictName() == null ? "" : typeList.get(i).getDictName();
            }
            mViewPager.setAdapter(new CategoryViewPagerAdapter(getChildFragmentManager(), fragmentList, titles));
            // Keeps up to three pages on each side of the current one alive.
            mViewPager.setOffscreenPageLimit(3);
            pstsTabs.setViewPager(mViewPager);
            // Goes to the first tab, then applies any pending id, so a stored sticky id wins over
            // the default.
            mViewPager.setCurrentItem(0);
            upDateCatId();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so no events arrive after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

}
