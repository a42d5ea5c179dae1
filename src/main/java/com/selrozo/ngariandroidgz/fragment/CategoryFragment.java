/*
 * Shows one knowledge category's articles as a paged, pull-to-refresh list and opens an article
 * when a row is tapped. The category id comes from the fragment arguments. The presenter fetches
 * pages of 10 for that id and hands each result to showknowlegeBeanData, which fills the shared
 * knowlegeBeanList that the adapter draws. The page field is the cursor: refresh resets it to 1,
 * load-more advances it, and a short page turns load-more off until the next refresh.
 */
package com.selrozo.ngariandroidgz.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.ArticleDetailActivity;
import com.selrozo.ngariandroidgz.adapter.KnowledgeListAdapter;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.base.ViewPagerBaseFragment;
import com.selrozo.ngariandroidgz.bean.KnowlegeBean;
import com.selrozo.ngariandroidgz.bean.KnowlegeDetailBean;
import com.selrozo.ngariandroidgz.model.Category_Model;
import com.selrozo.ngariandroidgz.presenter.Category_Presenter;
import com.selrozo.ngariandroidgz.utils.DividerItemDecoration;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.ScreenUtils;
import com.selrozo.ngariandroidgz.view.Category_View;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends ViewPagerBaseFragment<Category_Presenter,Category_Model> implements Category_View,OnRefreshListener,OnLoadmoreListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRecycleView;
    private String mParentCategoryId;
    /**
     * One-based page cursor; a result that arrives while this is 1 replaces the list instead of
     * being appended.
     */
    private int page = 1;
    private int size = 10;
    private KnowledgeListAdapter adapter;
    /**
     * Backing list shared with the adapter by reference, so it is only changed in place
     * (clear/addAll) and followed by notifyDataSetChanged, never reassigned.
     */
    private List<KnowlegeBean.DataBean> knowlegeBeanList=new ArrayList<>();
    @Override
    public void initModel() {
        mModel=new Category_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter=new Category_Presenter(getClass().getName(),mContext,mModel,this);
    }


    @Override
    protected void initView() {
        if(getArguments()!=null){
            mParentCategoryId = getArguments().getString(IntentUtils.DATA);
        }
        refreshLayout = (SmartRefreshLayout)rootView.findViewById(R.id.refreshLayout);
        mRecycleView = (RecyclerView)rootView.findViewById(R.id.mRecyclerView);
        initRecyclerView();
    }

    private void initRecyclerView() {
        if(mRecycleView!=null){
            adapter=new KnowledgeListAdapter(mContext,knowlegeBeanList);
            mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
            mRecycleView.addItemDecoration(DividerItemDecoration.createVertical(mContext,getResources().getColor(R.color.color_FFFFFF), ScreenUtils.dip2px(mContext,1)));
            mRecycleView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // The clicked row's bean itself is passed to the detail screen, so the element
                    // type must be Serializable or this cast fails at runtime.
                    IntentUtils.gotoActivity(mContext, ArticleDetailActivity.class,(Serializable) knowlegeBeanList.get(i));
                }
            });
        }
        page=1;
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(this);//刷新
        refreshLayout.setOnLoadmoreListener(this);//加载
        // The first load passes true, and so does networkRetry; pull-to-refresh and load-more pass
        // false.
        mPresenter.getKnowledgeList(mParentCategoryId,page,size,true);
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void networkRetry() {
        mPresenter.getKnowledgeList(mParentCategoryId,page,size,true);
    }

    @Override
    public void showknowlegeBeanData(KnowlegeBean knowlegeBean) {
        // Both the first load and a refresh set page to 1, so their result replaces old rows
        // instead of adding to them.
        if(page==1){
            knowlegeBeanList.clear();
        }
        if(knowlegeBean!=null&&knowlegeBean.getData()!=null){
            knowlegeBeanList.addAll(knowlegeBean.getData());
        }
        // A page shorter than size means there is no more data. With size 10, a second page of 7
        // items leaves 17 rows and disables load-more; a null result or null data does the same.
        if(knowlegeBean==null||knowlegeBean.getData()==null||knowlegeBean.getData().size()<size){
            refreshLayout.setEnableLoadmore(false);
        }
        // Checked after merging, so an empty later page does not hide rows already shown.
        if(knowlegeBeanList.size()==0){
            showNoDataLayout();
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showknowlegeDetailData(KnowlegeDetailBean knowlegeDetailBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public void stopRefresh() {
        if(refreshLayout!=null){
            // Both are finished because this single callback ends either a refresh or a load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The cursor is advanced before the request, so the response handler sees a page above 1
        // and appends.
        page++;
        mPresenter.getKnowledgeList(mParentCategoryId,page,size,false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page=1;
        // Re-enabled because an earlier short page may have switched load-more off.
        refreshLayout.setEnableLoadmore(true);
        mPresenter.getKnowledgeList(mParentCategoryId,page,size,false);
    }
}
