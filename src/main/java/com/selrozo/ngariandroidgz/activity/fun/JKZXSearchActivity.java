/*
 * Searches health knowledge articles by keyword, with paging and a local search history.
 * initListView loads the stored history and shows either the history panel or the results area,
 * never both at once. postData starts a new search from the confirm button or a history row: it
 * checks the term, records it, resets page to 1 and asks the presenter, which answers through
 * showknowlegeBeanData and stopRefresh. searchName holds the last submitted term, so refresh and
 * load-more reuse it instead of rereading the text box, and page decides whether a reply replaces
 * or extends the list. Tapping an article opens ArticleDetailActivity with that article.
 */
package com.selrozo.ngariandroidgz.activity.fun;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.adapter.JKZXSearchHistoryAdapter;
import com.selrozo.ngariandroidgz.adapter.KnowledgeListAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.bean.KnowlegeBean;
import com.selrozo.ngariandroidgz.bean.KnowlegeDetailBean;
import com.selrozo.ngariandroidgz.greendao.JKZXSearchHistoryBean;
import com.selrozo.ngariandroidgz.greendao.JKZXSearchHistoryDbController;
import com.selrozo.ngariandroidgz.model.Category_Model;
import com.selrozo.ngariandroidgz.presenter.Category_Presenter;
import com.selrozo.ngariandroidgz.utils.DividerItemDecoration;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.ScreenUtils;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.Category_View;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JKZXSearchActivity extends BaseActivity<Category_Presenter, Category_Model> implements Category_View, OnRefreshListener, OnLoadmoreListener, View.OnClickListener {
    private RecyclerView mRecycleView;
    private LinearLayout ll_data;
    private SmartRefreshLayout refreshLayout;
    private JKZXSearchHistoryDbController jkzxSearchHistoryDbController;
    private EditText et_content;
    List<JKZXSearchHistoryBean> hisList = new ArrayList<>();
    private ListView listView;
    /**
     * One-based page index, reset to 1 by postData and onRefresh and raised by onLoadmore;
     * showknowlegeBeanData reads it to replace or append.
     */
    private int page = 1;
    /**
     * Request page size, and also the full-page threshold: a shorter reply turns load-more off.
     */
    private int size = 10;
    private KnowledgeListAdapter adapter;
    private List<KnowlegeBean.DataBean> knowlegeBeanList = new ArrayList<>();
    /**
     * Set only in postData; text typed after a search does not change what refresh and load-more
     * request.
     */
    private String searchName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initModel() {
        mModel = new Category_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new Category_Presenter(getClass().getName(), mContext, mModel, this);
    }

    @Override
    public void initView() {
        jkzxSearchHistoryDbController = JKZXSearchHistoryDbController.getInstance(this);

        setBack();
        init();
        initRecyclerView();
        initListView();
    }

    private void init() {
        ll_data = (LinearLayout) findViewById(R.id.ll_data);
        // Found here rather than in initRecyclerView because initListView switches its visibility
        // against the history panel.
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRecycleView = (RecyclerView) findViewById(R.id.mRecyclerView);
        et_content = (EditText) findViewById(R.id.et_content);

        TextView tv_sure = (TextView) findViewById(R.id.tv_sure);
        ImageView iv_clear = (ImageView) findViewById(R.id.iv_clear);
        tv_sure.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
    }

    private void initRecyclerView() {
        if (mRecycleView != null) {
            adapter = new KnowledgeListAdapter(mContext, knowlegeBeanList);
            mRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            // The divider is 1 dp converted to pixels for this screen's density.
            mRecycleView.addItemDecoration(DividerItemDecoration.createVertical(mContext, getResources().getColor(R.color.color_FFFFFF), ScreenUtils.dip2px(mContext, 1.0F)));
            mRecycleView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    IntentUtils.gotoActivity(mContext, ArticleDetailActivity.class, (Serializable) knowlegeBeanList.get(position));
                }
            });
        }
    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.listView);
        if (listView != null) {
            hisList.addAll(jkzxSearchHistoryDbController.searchAll());
            // Exactly one of the two areas is visible: history when stored terms exist, results
            // otherwise.
            if (hisList.size() == 0) {
                ll_data.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            } else {
                ll_data.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
            JKZXSearchHistoryAdapter adapter = new JKZXSearchHistoryAdapter(mContext, hisList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    et_content.setText(hisList.get(i).getContent());
                    et_content.setSelection(et_content.getEditableText().toString().trim().length());
                    // postData resets page and load-more itself, so this row needs no reset of its
                    // own.
                    postData();
                }
            });
        }
        // Refresh and load-more listeners are attached whether or not the history ListView exists.
        page = 1;
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    private void postData() {
        // The results area is shown first, so the history panel is hidden even when the term then
        // turns out blank.
        ll_data.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        searchName = et_content.getEditableText().toString().trim();
        if (TextUtils.isEmpty(searchName)) {
            ToastUtil.makeText(mContext, "请输入搜索内容");
            return;
        }
        // Keeps the history at ten entries: when the snapshot holds ten, the content of its last
        // entry is deleted before the new term is written.
        if (hisList.size() == 10) {
            jkzxSearchHistoryDbController.delete(hisList.get(hisList.size() - 1).getContent());
        }
        jkzxSearchHistoryDbController.insertOrReplace(new JKZXSearchHistoryBean(null, searchName));
        // A new search always starts from page 1 with load-more on and the loading dialog shown.
        page = 1;
        refreshLayout.setEnableLoadmore(true);
        mPresenter.getKnowledgeSearchList(searchName, page, size, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jkzx_search;
    }

    @Override
    public void showknowlegeBeanData(KnowlegeBean knowlegeBean) {
        // Trace with size 10: page 1 returns 10 articles, so the list holds 10 and load-more stays
        // on; page 2 returns 6, so the list grows to 16 and load-more is switched off. A null bean
        // or null data counts as a last, empty page.
        if (page == 1) {
            knowlegeBeanList.clear();
        }
        if (knowlegeBean != null && knowlegeBean.getData() != null) {
            knowlegeBeanList.addAll(knowlegeBean.getData());
        }
        if (knowlegeBean == null || knowlegeBean.getData() == null || knowlegeBean.getData().size() < size) {
            refreshLayout.setEnableLoadmore(false);
        }
        // The no-data layout appears only when the merged list is empty.
        if (knowlegeBeanList.size() == 0) {
            showNoDataLayout();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showknowlegeDetailData(KnowlegeDetailBean knowlegeDetailBean) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The next page reuses searchName and shows no loading dialog.
        page++;
        mPresenter.getKnowledgeSearchList(searchName, page, size, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Load-more is turned back on because an earlier short page may have switched it off.
        page = 1;
        refreshLayout.setEnableLoadmore(true);
        mPresenter.getKnowledgeSearchList(searchName, page, size, false);
    }

    @Override
    public void stopRefresh() {
        // Ends both indicators because this one callback serves refresh and load-more alike.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                postData();
                break;
            case R.id.iv_clear:
                // Deletes the stored history and switches back to the results area.
                jkzxSearchHistoryDbController.deleteAll();
                ll_data.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
