/*
 * Shows a hospital's patient comments as a paged, pull-to-refresh list. initView reads the HosBean
 * from the launching intent and sets up the RecyclerView and SmartRefreshLayout at page 1.
 * initPresenter then asks the presenter for that page, and the result comes back through
 * showCommentInfo. Pulling down resets to page 1 and replaces the list, while pulling up advances
 * the page and appends to it. The shared commentList, page counter and load-more flag tie these
 * paths together.
 */
package com.selrozo.ngariandroidgz.activity.yuyueguahao;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.adapter.HosCommentListAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.bean.CommentListShowBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.HosDetailBean;
import com.selrozo.ngariandroidgz.model.HosDetail_Model;
import com.selrozo.ngariandroidgz.presenter.HosDetail_Presenter;
import com.selrozo.ngariandroidgz.update.Logger;
import com.selrozo.ngariandroidgz.utils.DividerItemDecoration;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.view.HosDetail_View;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HosCommnetListActivity extends BaseActivity<HosDetail_Presenter, HosDetail_Model> implements HosDetail_View, OnRefreshListener, OnLoadmoreListener {




    private RecyclerView mRecycleView;
    /**
     * Backing list handed to the adapter by reference. It is changed in place and followed by
     * notifyDataSetChanged, so reassigning it would detach it from the adapter.
     */
    List<CommentListShowBean.DataBean> commentList=new ArrayList<>();
    private HosCommentListAdapter adapter;
    private SmartRefreshLayout refreshLayout;


    private HosBean hosBean;
    /**
     * pigeSize is the page size used only to detect the last page; page is the 1-based page last
     * requested.
     */
    private int pigeSize=10,page;

    @Override
    public void initModel() {
        mModel = new HosDetail_Model();
    }

    @Override
    public void initPresenter() {
        try {
            mPresenter = new HosDetail_Presenter(this.getClass().getName(), mContext, mModel, this);
            // Depends on hosBean having been read in initView; if it is null, the exception is
            // caught and only logged, leaving the list empty.
            mPresenter.postHosCommentList(hosBean.getJgbm(),page,true);
        } catch (Exception e) {
            Logger.get().e("----error------:" + e.getMessage());
        }
    }

    @Override
    public void initView() {
        hosBean =(HosBean)getIntent().getSerializableExtra(IntentUtils.DATA);
        setBack();
        setTopTitle("评价列表");
        setVisibleLine(true);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecycleView = (RecyclerView) findViewById(R.id.mRecyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        if (mRecycleView != null) {
            adapter = new HosCommentListAdapter(mContext, commentList);
            mRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mRecycleView.addItemDecoration(DividerItemDecoration.createVertical(mContext, getResources().getColor(R.color.color_F5F5F5), 1));
            mRecycleView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                }
            });
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // Set here so the first request from initPresenter asks for page 1.
        page = 1;
        refreshLayout.setEnableLoadmore(true);
    }

    @Override
    public void showHosDetailInfo(HosDetailBean detailBean) {
    }

    @Override
    public void showCommentInfo(CommentListShowBean bean) {
        // Page 1 replaces the list; later pages append to it.
        if (page == 1){
            commentList.clear();
        }
        if (bean != null&&bean.getData()!=null&&bean.getData().size()>0) {
            commentList.addAll(bean.getData());
        }
        // A short page means there is no more data. With pigeSize 10, a response of 7 items turns
        // load more off, while 10 items leaves it on even if the next page turns out empty.
        if(bean==null||bean.getData()==null||bean.getData().size()<pigeSize){
            refreshLayout.setEnableLoadmore(false);
        }
        adapter.notifyDataSetChanged();

        // The list can be empty here only when nothing has been loaded since the last reset to
        // page 1, because later pages keep the earlier items.
        if (commentList.size() == 0) {
            showNoDataLayout();
        } else {
            stopAll();
        }
    }

    @Override
    public void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // page advances before the request so that the presenter fetches the next page.
        page++;
        mPresenter.postHosCommentList(hosBean.getJgbm(), page, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Re-enabled because an earlier short page may have switched load more off.
        refreshLayout.setEnableLoadmore(true);
        mPresenter.postHosCommentList(hosBean.getJgbm(), page, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hos_comment_list;
    }
}
