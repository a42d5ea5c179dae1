/*
 * Builds a fragment page once, inside the same StateViews frame as BaseActivity, and returns that
 * same view each time the fragment's view is created again. Unlike BaseActivity, initPresenter
 * runs before initView here, so a presenter must not touch views while it is being constructed.
 * mContext comes from onAttach, which runs before onCreateView, so every init hook can use it.
 */
package com.selrozo.ngariandroidgz.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类 (tab pages of MainActivity): onCreateView puts getLayoutId() under the state views
 * of res/layout/activity_base.xml into rootView, then calls initModel, initPresenter, initView and
 * initListener. The BaseView methods work as in BaseActivity.
 */
public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment implements StateHost {

    protected View rootView;
    protected Context mContext;
    protected P mPresenter;
    protected M mModel;
    private StateViews states;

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
            initModel();
            initPresenter();
            initView();
            initListener();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    protected abstract int getLayoutId();

    public abstract void initModel();

    public abstract void initPresenter();

    public abstract void initView();

    public abstract void initListener();

    public abstract void readMessageSuccess();

    @Override
    public StateViews stateViews() {
        return states;
    }
}
