/*
 * Shows a paged, filterable hospital list. initPresenter seeds cityList with a checked placeholder
 * entry (area code "-1") and requests the city list. showCityList then adds the server cities
 * after it, hands the list to the filter view and requests the first page. Filter confirm,
 * pull-to-refresh and load-more all set page and call postHosListData, and the results come back
 * through showHosList. Tapping a row either returns that HosBean to the caller, when started with
 * NEED_RESULT, or asks the presenter for module control; showModuleControl then opens
 * DeptListActivity or shows a dialog that closes itself.
 */
package com.selrozo.ngariandroidgz.activity.yuyueguahao;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.HosSearchActivity;
import com.selrozo.ngariandroidgz.adapter.HosListAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.bean.CityBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;
import com.selrozo.ngariandroidgz.model.HosList_Model;
import com.selrozo.ngariandroidgz.presenter.HosList_Presenter;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.utils.DividerItemDecoration;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.view.HosList_View;
import com.selrozo.ngariandroidgz.views.HosFilterView;
import com.selrozo.ngariandroidgz.views.dialog.ModuleControlDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HosListActivity extends BaseActivity<HosList_Presenter, HosList_Model> implements HosList_View, View.OnClickListener, OnRefreshListener, OnLoadmoreListener {
    private SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so the adapter always sees the same instance.
     */
    private List<HosBean> hosList = new ArrayList<>();
    private List<CityBean> cityList = new ArrayList<>();
    private HosListAdapter adapter;
    /**
     * Page number starting at 1; showHosList replaces the list when it is 1 and appends otherwise,
     * so every path that starts over must reset it first.
     */
    private int page;
    private String hosType = "";
    private String hosDj = "";
    private HosFilterView mHosFilterView;
    /**
     * Index into cityList; 0 is the placeholder, so until a filter is confirmed the request sends
     * areaCode "-1".
     */
    private int cityPosition = 0;
    /**
     * Sent as the "px" parameter as is, unless isCheckYouhui is true.
     */
    private int zongHePosition = 2;
    /**
     * Sent as "limit"; a page shorter than this tells showHosList there are no more pages.
     */
    private int pigeSize = 10;
    private String mLatitude;
    private String mLongitude;
    /**
     * Read from the launching intent and compared with NEED_RESULT to pick return-result mode.
     */
    private String resultFlag = "";
    public static final String NEED_RESULT = "1";
    private RecyclerView mRecycleView;
    /**
     * Holds the tapped hospital from the module-control request until showModuleControl uses it.
     */
    private HosBean hosBean;
    /**
     * When true, postHosListData sends px "3" in place of zongHePosition, and setState mirrors it
     * onto tv_youhui's selected state.
     */
    private boolean isCheckYouhui = false;
    private TextView tv_youhui;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hos_list;
    }

    @Override
    public void initModel() {
        mModel = new HosList_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new HosList_Presenter(getClass().getName(), this.mContext, mModel, this);
        CityBean cityBean = new CityBean();
        cityBean.setAreaCode("-1");
        cityBean.setDzmc("全省");
        cityBean.setCheck(true);
        // The placeholder goes in before the city request, so server cities land at index 1 onward
        // and index 0 stays the placeholder.
        cityList.add(cityBean);
        mPresenter.postCityList();
    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("医院列表");
        setVisibleLine(false);
        resultFlag = getIntent().getStringExtra(IntentUtils.DATA);
        mLatitude = AppSharedPreferencesUtils.getInstance().getLatitude();
        mLongitude = AppSharedPreferencesUtils.getInstance().getLongitude();

        ImageView iv_top_right = findViewById(R.id.iv_top_right);
        iv_top_right.setOnClickListener(this);
        iv_top_right.setImageResource(R.mipmap.pic_search_hos);
        iv_top_right.setVisibility(View.VISIBLE);
        // init runs before initRecyclerView, but the filter listener reads refreshLayout only when
        // confirm fires, after initRecyclerView has assigned it.
        init();
        initRecyclerView();
    }

    private void setState() {
        if (isCheckYouhui) {
            tv_youhui.setSelected(true);
        } else {
            tv_youhui.setSelected(false);
        }
    }

    private void init() {
        mHosFilterView = findViewById(R.id.mHosFilterView);
        mHosFilterView.setOnFilterListener(new HosFilterView.OnFilterListener() {
            @Override
            public void confirm(int city, int zongHeSelect, String type, String dj) {
                cityPosition = city;
                zongHePosition = zongHeSelect;
                hosType = type;
                hosDj = dj;
                // Back to page 1 so showHosList replaces the old results instead of appending to
                // them, with load-more on again after a short page of the previous filter.
                page = 1;
                refreshLayout.setEnableLoadmore(true);
                postHosListData(true);
            }
        });
    }

    private void initRecyclerView() {
        mRecycleView = findViewById(R.id.mRecyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        if (mRecycleView != null) {
            adapter = new HosListAdapter(this.mContext, hosList);
            mRecycleView.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.VERTICAL, false));
            mRecycleView.addItemDecoration(DividerItemDecoration.createVertical(this.mContext, getResources().getColor(R.color.color_F5F5F5), 1));
            mRecycleView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Return-result mode: hand the chosen hospital back with result code 101 and
                    // close.
                    if (resultFlag != null && resultFlag.equals(NEED_RESULT)) {
                        Intent intent = new Intent();
                        intent.putExtra(IntentUtils.DATA, (Serializable) hosList.get(position));
                        HosListActivity.this.setResult(101, intent);
                        finish();
                    } else {
                        hosBean = hosList.get(position);
                        // Normal mode: ask whether the module is open for this hospital (jgbm plus
                        // the fixed moduleId) before moving on.
                        Map<String, String> map = ParamsUtil.getParams();
                        map.put("jgbm", hosList.get(position).getJgbm());
                        map.put("moduleId", "401");
                        mPresenter.postModuleControl(map);
                    }


                }
            });
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // Initial state for the first request, which showCityList sends once the cities arrive.
        page = 1;
        refreshLayout.setEnableLoadmore(true);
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
        // The page is advanced before the request, so showHosList sees the new number and appends.
        page++;
        postHosListData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        refreshLayout.setEnableLoadmore(true);
        postHosListData(false);
    }

    private void postHosListData(boolean isShowDialog) {
        Map<String, String> map = ParamsUtil.getParams();
        map.put("limit", pigeSize + "");
        map.put("page", page + "");
        // Area code of the selected city entry; for example, cityPosition 0 sends "-1".
        map.put("areaCode", cityList.get(cityPosition).getAreaCode() + "");
        // Grade and property are sent only when a filter value is set; otherwise the keys are left
        // out.
        if (!TextUtils.isEmpty(hosDj))
            map.put("grade", hosDj + "");
        if (!TextUtils.isEmpty(hosType))
            map.put("property", hosType + "");
        map.put("latitude", mLatitude + "");
        map.put("longitude", mLongitude + "");
        // The isCheckYouhui flag takes priority over the chosen sort position.
        if (isCheckYouhui)
            map.put("px", "3");
        else
            map.put("px", zongHePosition + "");
        mPresenter.postHosList(map, isShowDialog);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_top_right:
                // Opens search for result with request code 101 and passes resultFlag on, so
                // onActivityResult can forward a pick made there.
                IntentUtils.gotoActivityForResult((Activity) mContext, HosSearchActivity.class, resultFlag, 101);
                break;
            default:
                break;
        }
    }

    @Override
    public void showHosList(List<HosBean> list) {
        // With pigeSize 10, a page of 10 rows keeps load-more on; a page of 7 rows, or a null
        // list, turns it off.
        if (page == 1) hosList.clear();
        if (list != null)
            hosList.addAll(list);
        if (list == null || list.size() < pigeSize) refreshLayout.setEnableLoadmore(false);
        adapter.notifyDataSetChanged();
        // The empty state is shown only when the whole accumulated list is empty, not when one
        // later page is.
        if (hosList.size() == 0) {
            showNoDataLayout();
        } else {
            stopAll();
        }
    }

    @Override
    public void showCityList(List<CityBean> list) {
        // Even when no cities come back, the filter still gets the placeholder and the list still
        // loads.
        if (list != null && list.size() > 0) {
            cityList.addAll(list);
        }
        mHosFilterView.addCityListData(cityList);
        postHosListData(true);
    }

    @Override
    public void showModuleControl(ModuleControlBean moduleControlBean) {
        // Only the string "true" opens the department list; a null bean or any other type shows
        // the dialog.
        if (moduleControlBean != null && moduleControlBean.getType() != null && moduleControlBean.getType().equals("true")) {
            // The hospital is saved before the department list opens.
            AppSharedPreferencesUtils.getInstance().saveHosInfoData(hosBean);
            IntentUtils.gotoActivity(mContext, DeptListActivity.class, hosBean);
        } else {
            if (!HosListActivity.this.isFinishing()) {
                final ModuleControlDialog commomDialog = new ModuleControlDialog(this.mContext, R.style.CustomDialogStyle);
                commomDialog.show();
                // Shows the server's message when there is one, otherwise a fixed fallback title.
                if (moduleControlBean != null && moduleControlBean.getMessage() != null) {
                    commomDialog.setTv_title(moduleControlBean.getMessage());
                } else {
                    commomDialog.setTv_title("服务异常");
                }
                Handler handler = new Handler();
                // Closes the dialog after 3000 ms, but only if the activity is still alive and the
                // dialog is still showing.
                handler.postDelayed(new Runnable() {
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A hospital picked in search for result is passed back to this screen's caller under the
        // same code 101.
        if (requestCode == 101 && data != null && resultFlag.equals(NEED_RESULT)) {
            HosBean mHosBean = (HosBean) data.getSerializableExtra(IntentUtils.DATA);
            Intent intent1 = new Intent();
            intent1.putExtra(IntentUtils.DATA, mHosBean);
            setResult(101, intent1);
            finish();
        }
    }
}
