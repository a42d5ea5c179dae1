/*
 * Shows one doctor's comments in pages. postData sends the hospital code, department id and doctor
 * id from the intent's DocBean, along with page and a limit of pigeSize. showCommentInfo replaces
 * the list on page 1 and appends on later pages. It turns load-more off once a page returns fewer
 * than pigeSize items. Pull-to-refresh resets page to 1 and re-enables load-more, load-more
 * increments page, and stopRefresh ends both animations.
 */
package com.selrozo.ngariandroidgz.activity.yuyueguahao;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.adapter.HosCommentListAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.bean.CommentListShowBean;
import com.selrozo.ngariandroidgz.bean.DocBean;
import com.selrozo.ngariandroidgz.model.DocCommnetList_Model;
import com.selrozo.ngariandroidgz.presenter.DocCommnetList_Presenter;
import com.selrozo.ngariandroidgz.update.Logger;
import com.selrozo.ngariandroidgz.utils.DividerItemDecoration;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.view.DocCommnetList_View;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DocCommnetListActivity extends BaseActivity<DocCommnetList_Presenter, DocCommnetList_Model> implements DocCommnetList_View, OnRefreshListener, OnLoadmoreListener {

    private DocBean docBean;
    private RecyclerView mRecycleView;
    private SmartRefreshLayout refreshLayout;
    List<CommentListShowBean.DataBean> commentList = new ArrayList<>();
    private HosCommentListAdapter adapter;
    /**
     * One-based page index. initRecyclerView sets it to 1, and postData reads it, so the first
     * request depends on initView having run.
     */
    private int page;
    private int pigeSize = 10;

    @Override
    public void initModel() {
        mModel = new DocCommnetList_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new DocCommnetList_Presenter(this.getClass().getName(), mContext, mModel, this);
        postData(true);
    }

    @Override
    public void initView() {
        docBean = (DocBean) getIntent().getSerializableExtra(IntentUtils.DATA);
        setBack();
        setTopTitle("评价列表");
        setVisibleLine(true);
        initRecyclerView();
    }


    /**
     * isAddSource goes to the presenter unchanged: true for the first load and refresh, false for
     * load-more. A failure, such as a missing docBean, is only logged and no request is sent.
     */
    private void postData(boolean isAddSource) {
        try {
            Map<String, String> map = ParamsUtil.getParams();
            map.put("jgbm", docBean.getDeptBean().getHosBean().getJgbm());
            map.put("deptid", docBean.getDeptBean().getDeptId());
            map.put("drid", docBean.getDrId());
            // limit equals pigeSize, so the short-page test in showCommentInfo matches the size
            // actually requested.
            map.put("limit", pigeSize + "");
            map.put("page", page + "");
            mPresenter.postDocCommentList(map, isAddSource);
        } catch (Exception e) {
            Logger.get().e("----error------:" + e.getMessage());
        }
    }

    private void initRecyclerView() {
        mRecycleView = (RecyclerView) findViewById(R.id.mRecyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        if (mRecycleView != null) {
            adapter = new HosCommentListAdapter(mContext, commentList);
            mRecycleView.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
            //RecycleView分隔线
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
        page = 1;
        refreshLayout.setEnableLoadmore(true);

    }

    @Override
    public void showCommentInfo(CommentListShowBean commentList) {
        // Page 1 clears the list, so a refresh replaces rather than appends.
        if (page == 1) {
            this.commentList.clear();
        }
        if (commentList != null && commentList.getData() != null && commentList.getData().size() > 0) {
            this.commentList.addAll(commentList.getData());
        }
        // Example with pigeSize 10: a page of 7 ends load-more. A page of exactly 10 keeps it on,
        // so one further request may come back empty.
        if (commentList == null || commentList.getData() == null || commentList.getData().size() < pigeSize) {
            refreshLayout.setEnableLoadmore(false);
        }
        adapter.notifyDataSetChanged();
        // An empty list overall shows the no-data layout; otherwise loading indicators are
        // stopped.
        if (this.commentList.size() == 0) {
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
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is advanced before the request, so postData asks for the next page.
        page++;
        postData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh restarts from page 1 and turns load-more back on, since it may have been
        // disabled by an earlier short page.
        page = 1;
        refreshlayout.setEnableLoadmore(true);
        postData(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_comment_list;
    }

}
