/*
 * Searches hospitals by name, pages through the results and keeps a local search history. initView
 * reads the launch mode and the stored coordinates, then builds the result list and the history
 * list. Every search path (confirm button, history row, pull-to-refresh, load-more) goes through
 * postData, which records the term and asks the presenter for one page; the presenter answers
 * through showHosList and stopRefresh. pageNum is shared state: it is reset to 1 for a fresh
 * search and raised for load-more, and showHosList reads it to choose between replacing and
 * appending. Tapping a result either returns it to the caller or, after a module check answered in
 * showModuleControl, opens the department list for it.
 */
package com.selrozo.ngariandroidgz.activity.fun;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DeptListActivity;
import com.selrozo.ngariandroidgz.adapter.HosListAdapter;
import com.selrozo.ngariandroidgz.adapter.HosSearchHistoryAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.bean.CityBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;
import com.selrozo.ngariandroidgz.greendao.HosSearchHistoryBean;
import com.selrozo.ngariandroidgz.greendao.HosSearchHistoryDbController;
import com.selrozo.ngariandroidgz.model.HosList_Model;
import com.selrozo.ngariandroidgz.presenter.HosList_Presenter;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.utils.DividerItemDecoration;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.HosList_View;
import com.selrozo.ngariandroidgz.views.dialog.ModuleControlDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HosSearchActivity extends BaseActivity<HosList_Presenter, HosList_Model> implements HosList_View, View.OnClickListener, OnRefreshListener, OnLoadmoreListener {
    private RecyclerView mRecycleView;
    private SmartRefreshLayout refreshLayout;

    private List<HosBean> hosList = new ArrayList<>();
    private HosListAdapter adapter;
    /**
     * 1代表选中传回来
     */
    private String type = "";
    /**
     * Sent as the request limit and also used by showHosList as the full-page size: a reply
     * shorter than this ends load-more.
     */
    private int pageSize = 10;
    /**
     * One-based page index. It must be set before postData runs, because postData sends it and
     * showHosList reads it again when the reply arrives.
     */
    private int pageNum = 1;
    private HosSearchHistoryDbController mHosSearchHistoryDbController;
    private LinearLayout ll_data;
    private EditText et_content;
    private ListView listView;
    /**
     * Snapshot of the stored history, loaded once in initListView; postData reads its size to cap
     * the history.
     */
    List<HosSearchHistoryBean> hisList = new ArrayList<>();
    private String mLatitude;
    private String mLongitude;
    /**
     * Hospital tapped in the normal mode, kept until showModuleControl receives the reply for it.
     */
    HosBean hosBean = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initModel() {
        mModel = new HosList_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new HosList_Presenter(getClass().getName(), mContext, mModel, this);
    }

    @Override
    public void initView() {
        // Null when the launcher passed no extra; the item click checks for null before comparing.
        type = getIntent().getStringExtra(IntentUtils.DATA);
        mLatitude = AppSharedPreferencesUtils.getInstance().getLatitude();
        mLongitude = AppSharedPreferencesUtils.getInstance().getLongitude();

        mHosSearchHistoryDbController = HosSearchHistoryDbController.getInstance(this);
        setBack();
        init();
        initRecyclerView();
        initListView();
    }

    private void init() {
        ll_data = (LinearLayout) findViewById(R.id.ll_data);
        et_content = (EditText) findViewById(R.id.et_content);

        TextView tv_sure = (TextView) findViewById(R.id.tv_sure);
        ImageView iv_clear = (ImageView) findViewById(R.id.iv_clear);
        tv_sure.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
    }

    private void initRecyclerView() {
        mRecycleView = (RecyclerView) findViewById(R.id.mRecyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        if (mRecycleView != null) {
            adapter = new HosListAdapter(mContext, hosList);
            mRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mRecycleView.addItemDecoration(DividerItemDecoration.createVertical(mContext, getResources().getColor(R.color.color_F5F5F5), 1));
            mRecycleView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Picker mode: the selected hospital goes back as a Serializable extra with
                    // result code 101, and this screen closes without a module check.
                    if (type != null && type.equals("1")) {
                        Intent intent = new Intent();
                        intent.putExtra(IntentUtils.DATA, (Serializable) hosList.get(position));
                        setResult(101, intent);
                        finish();
                    } else {
                        // Remembered here because showModuleControl only receives the module reply
                        // and needs to know which hospital to open.
                        hosBean = hosList.get(position);
                        Map<String, String> params = ParamsUtil.getParams();
                        params.put("jgbm", hosList.get(position).getJgbm());
                        params.put("moduleId", "401");
                        mPresenter.postModuleControl(params);
                    }
                }
            });
        }
        // These listeners are attached even if the RecyclerView was not found, so refreshLayout
        // must exist in the layout.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setEnableLoadmore(true);
    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.listView);
        if (listView != null) {
            // The history panel is shown only when at least one stored term exists.
            hisList.addAll(mHosSearchHistoryDbController.searchAll());
            if (hisList.size() == 0) {
                ll_data.setVisibility(View.GONE);
            } else {
                ll_data.setVisibility(View.VISIBLE);
            }
            HosSearchHistoryAdapter adapter = new HosSearchHistoryAdapter(mContext, hisList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    et_content.setText(hisList.get(i).getContent());
                    // Stored terms were trimmed before saving, so the trimmed length equals the
                    // text length and the cursor lands at the end.
                    et_content.setSelection(et_content.getEditableText().toString().trim().length());
                    // Page 1 makes showHosList replace the old results instead of appending to
                    // them, with load-more on again after a short page of the last search.
                    pageNum = 1;
                    refreshLayout.setEnableLoadmore(true);
                    ll_data.setVisibility(View.GONE);
                    postData(true);
                }
            });
        }
    }

    /**
     * isshowDialog is passed to the presenter: true for searches the user starts, false for
     * refresh and load-more. A blank term shows a prompt toast and returns before the history is
     * written or any request is made.
     */
    private void postData(boolean isshowDialog) {
        String s = et_content.getEditableText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            ToastUtil.makeText(mContext, "请输入搜索内容");
            return;
        }
        Map<String, String> params = ParamsUtil.getParams();
        // With pageSize 10 and pageNum 3 this asks for "limit"=10, "page"=3.
        params.put("limit", pageSize + "");
        params.put("page", pageNum + "");
        params.put("areaCode", "-1");//  所有区的ID
        params.put("latitude", mLatitude + "");
        params.put("longitude", mLongitude + "");
        params.put("px", "0");
        params.put("yyName", "" + s);

        // Keeps the history at ten entries: when the snapshot holds exactly ten, the content of
        // its last entry is deleted before the new term is written.
        if (hisList.size() == 10) {
            mHosSearchHistoryDbController.delete(hisList.get(hisList.size() - 1).getContent());
        }
        mHosSearchHistoryDbController.insertOrReplace(new HosSearchHistoryBean(null, s));
        mPresenter.postHosList(params, isshowDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hos_search;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // The old results are cleared and redrawn at once, so they disappear before the
                // new reply arrives.
                pageNum = 1;
                refreshLayout.setEnableLoadmore(true);
                hosList.clear();
                adapter.notifyDataSetChanged();
                postData(true);
                ll_data.setVisibility(View.GONE);
                break;
            case R.id.iv_clear:
                // Only the stored history is deleted, and its panel is hidden.
                mHosSearchHistoryDbController.deleteAll();
                ll_data.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // pageNum is above 1 after this, so showHosList appends the reply to the list instead of
        // replacing it.
        pageNum = pageNum + 1;
        postData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Load-more is turned back on because an earlier short page may have switched it off.
        refreshLayout.setEnableLoadmore(true);
        pageNum = 1;
        postData(false);
    }

    @Override
    public void showCityList(List<CityBean> data) {

    }

    /**
     * Ends both indicators because this one callback serves refresh and load-more alike.
     */
    @Override
    public void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showHosList(List<HosBean> hosBeans) {
        // Trace with pageSize 10: page 1 returns 10 items, so the list holds 10 and load-more
        // stays on; page 2 returns 4, so the list grows to 14 and load-more is switched off. A
        // null reply counts as a last, empty page.
        if (pageNum == 1) {
            hosList.clear();
        }
        if (hosBeans != null) {
            hosList.addAll(hosBeans);
        }
        if (hosBeans == null || hosBeans.size() < pageSize) {
            refreshLayout.setEnableLoadmore(false);
        }
        adapter.notifyDataSetChanged();
        // An empty list after the merge shows the no-data layout; otherwise stopAll is called.
        if (hosList.size() == 0) {
            showNoDataLayout();
        } else {
            stopAll();
        }
    }

    @Override
    public void showModuleControl(ModuleControlBean data) {
        // The reply can arrive after the screen has started closing; it is ignored then.
        if (isFinishing()) {
            return;
        }
        // Only the exact string "true" opens the hospital; a null reply, a null type or any other
        // value shows the dialog.
        if (data != null && data.getType() != null && data.getType().equals("true")) {

            // The chosen hospital is saved to preferences and also handed to DeptListActivity as
            // the launch data.
            AppSharedPreferencesUtils.getInstance().saveHosInfoData(hosBean);
            IntentUtils.gotoActivity(mContext, DeptListActivity.class, hosBean);
        } else {
            ModuleControlDialog commomDialog = new ModuleControlDialog(mContext, R.style.CustomDialogStyle);
            commomDialog.show();
            // The title is set after show, falling back to a fixed error text when the reply has
            // no message.
            commomDialog.setTv_title(data != null && data.getMessage() != null ? data.getMessage() : "服务异常");
            // The dialog closes itself after 3000 ms, but only if the screen is not finishing and
            // the user has not already closed it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && commomDialog.isShowing()) {
                        commomDialog.dismiss();
                    }
                }
            }, 3000);
        }
    }
}
