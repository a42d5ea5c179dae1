/*
 * Shows the user's feedback records as a paged list with pull-to-refresh and load-more. Every
 * request sends page and limit. Refresh resets page to 1 and load-more increments it.
 * showFeedbackList replaces or extends feedbackList depending on whether page is 1, and turns
 * load-more off once a page comes back short. Tapping an item opens FeedbackDetailActivity with
 * that record; the add button opens AdviceActivity for logged-in users and the login screen
 * otherwise.
 */
package com.selrozo.ngariandroidgz.activity.fun;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.user.LoginActivity;
import com.selrozo.ngariandroidgz.adapter.FeedbackListAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.bean.FeedbackBean;
import com.selrozo.ngariandroidgz.model.FeedbackList_Model;
import com.selrozo.ngariandroidgz.presenter.FeedbackList_Presenter;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.utils.DividerItemDecoration;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.view.FeedbackList_View;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FeedbackListActivity extends BaseActivity<FeedbackList_Presenter,FeedbackList_Model> implements FeedbackList_View, OnRefreshListener, OnLoadmoreListener {
    private FeedbackListAdapter adapter;
    private List<FeedbackBean> feedbackList = new ArrayList<>();
    private RecyclerView mRecycleView; //列表
    /**
     * Page size sent as "limit". A reply with fewer items than this marks the last page.
     */
    private int limit = 10;  //每页大小
    /**
     * One-based page number. It is 0 until initRecyclerView sets it to 1, so the first request
     * from initPresenter sends 1 only if initView has already run.
     */
    private int page;  //当前页数
    private SmartRefreshLayout refreshLayout;

    @Override
    public void initModel() {
        mModel = new FeedbackList_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new FeedbackList_Presenter(this.getClass().getName(), mContext, mModel,this);
        // The first load passes true; refresh and load-more pass false.
        postFeredbackListData(true);
    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("反馈记录");
        setVisibleLine(true);
        initRecyclerView();
        ((ImageView)findViewById(R.id.iv_add_feedback)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login status is checked at tap time, so logging in elsewhere takes effect
                // without rebuilding this screen.
                if (!AppSharedPreferencesUtils.getInstance().getLoginStatus()){
                    IntentUtils.gotoActivity(mContext, LoginActivity.class);
                    return;
                }
                IntentUtils.gotoActivity(mContext,AdviceActivity.class);
            }
        });
    }
    private void initRecyclerView() {
        mRecycleView = findViewById(R.id.mRecyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        if (mRecycleView!=null) {
            // The adapter is given feedbackList, the list that showFeedbackList clears and fills
            // in place before calling notifyDataSetChanged.
            adapter = new FeedbackListAdapter(mContext,feedbackList);
            mRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mRecycleView.addItemDecoration(DividerItemDecoration.createVertical(mContext,getResources().getColor(R.color.color_F5F5F5),10));
            mRecycleView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes feedbackList, and the record is passed as a Serializable
                    // extra for the detail screen to read.
                    IntentUtils.gotoActivity(mContext,FeedbackDetailActivity.class,(Serializable) feedbackList.get(position));
                }
            });
        }

        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadmoreListener((OnLoadmoreListener) this);
        page=1;
        refreshLayout.setEnableLoadmore(true);
    }

    public void stopRefresh(){
        // The null check covers calls made before initRecyclerView has found the layout.
        if (refreshLayout!=null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // page is advanced before the request, so its reply is appended rather than replacing the
        // list.
        page++;
        postFeredbackListData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page=1;
        // Load-more is turned back on in case an earlier short page turned it off.
        this.refreshLayout.setEnableLoadmore(true);
        postFeredbackListData(false);
    }



    @Override
    public void showCommentSucess(String data) {

    }
    private void postFeredbackListData(boolean flag) {
        Map<String, String> params = ParamsUtil.getParams();
        params.put("limit",""+limit);
        params.put("page",""+page);
        mPresenter.postFeedbackList(params,flag);
    }

    @Override
    public void showFeedbackList(final List<FeedbackBean> list) {
        if(page==1) feedbackList.clear();
        if(list!=null) feedbackList.addAll(list);
        // Example: with limit 10, a page 2 reply of 4 items leaves 14 in the list and disables
        // load-more. A full page of 10 keeps it on, so the next load-more may return an empty
        // page, which then disables it.
        if (list==null||list.size()<limit){
            refreshLayout.setEnableLoadmore(false);
        }
        adapter.notifyDataSetChanged();
        // If the list is empty after the update, the no-data layout is shown; otherwise the base
        // class's stopAll runs.
        if (feedbackList.size()==0) {
            showNoDataLayout();
        }else{
            stopAll();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_list;
    }
}
