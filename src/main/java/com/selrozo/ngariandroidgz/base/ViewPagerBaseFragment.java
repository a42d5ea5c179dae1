/*
 * Builds a pager page once, as BaseFragment does, and adds the one-time hook
 * onFragmentFirstVisible so data can load only when the user first sees the page. Both
 * setUserVisibleHint and onResume lead to checkFirstVisible. firstVisibleDone makes the hook run
 * once for the fragment's whole lifetime, even when the kept view is returned again. Taps on the
 * net-error or net-off view are routed to networkRetry.
 */
package com.selrozo.ngariandroidgz.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lazy-loading Fragment 基类 for ViewPagers: onCreateView puts getLayoutId() under the state views
 * of res/layout/activity_base.xml into rootView and calls initModel, initPresenter and initView;
 * onFragmentFirstVisible runs once, when the page is first shown. Tapping the net-error or net-off
 * view calls networkRetry. The BaseView methods work as in BaseActivity.
 */
public abstract class ViewPagerBaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment implements StateHost {

    protected View rootView;
    protected Context mContext;
    protected P mPresenter;
    protected M mModel;
    private StateViews states;
    /**
     * Never reset, so a page that loses and then regains visibility does not run
     * onFragmentFirstVisible a second time.
     */
    private boolean firstVisibleDone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and kept, so a tab or page shown again keeps its state and is not
        // initialised twice.
        if (rootView == null) {
            states = new StateViews(inflater, container, getLayoutId());
            rootView = states.root;
            View.OnClickListener retry = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    networkRetry();
                }
            };
            states.netError.setOnClickListener(retry);
            states.netOff.setOnClickListener(retry);
            initModel();
            initPresenter();
            initView();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView. The rootView check keeps the hook from running
        // before the views exist, and onResume catches that case later.
        if (isVisibleToUser && rootView != null) {
            checkFirstVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a page whose hint was already true when its view was built, because
        // setUserVisibleHint skipped the hook at that time.
        if (getUserVisibleHint()) {
            checkFirstVisible();
        }
    }

    private void checkFirstVisible() {
        if (!firstVisibleDone) {
            firstVisibleDone = true;
            onFragmentFirstVisible();
        }
    }

    protected abstract int getLayoutId();

    public abstract void initModel();

    public abstract void initPresenter();

    protected abstract void initView();

    protected abstract void onFragmentFirstVisible();

    /** Called when the net-error or net-off view is tapped; nothing by default. */
    protected void networkRetry() {
    }

    @Override
    public StateViews stateViews() {
        return states;
    }
}
