/*
 * Shows the hospital results of a keyword search as a paged, pull-to-refresh list. Paging follows
 * the department tab: setParamsData starts a new keyword at page 1, postData sends searchType "1",
 * and the presenter calls back showHomePageSearchData, showErrorResult and stopRefresh. pageNum
 * decides whether a response replaces or extends hosList. A tap does not navigate right away. It
 * remembers the row in datasBean and asks the server for module 401 for that hospital.
 * showModuleControl then either saves the hospital and opens its department list, or shows a
 * dialog that closes itself.
 */
package com.selrozo.ngariandroidgz.fragment;

import android.app.Activity;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sytevel.net.NetworkException;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DeptListActivity;
import com.selrozo.ngariandroidgz.adapter.SearchHosListAdapter;
import com.selrozo.ngariandroidgz.base.ViewPagerBaseFragment;
import com.selrozo.ngariandroidgz.bean.HomePageSeachBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;
import com.selrozo.ngariandroidgz.model.HomePageSearch_Model;
import com.selrozo.ngariandroidgz.presenter.HomePageSearch_Presenter;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.view.HomePageSearch_View;
import com.selrozo.ngariandroidgz.views.dialog.ModuleControlDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索--医院
 *
 */

public class HomePageSearchTwoFragment extends ViewPagerBaseFragment<HomePageSearch_Presenter, HomePageSearch_Model> implements HomePageSearch_View, OnRefreshListener, OnLoadmoreListener {

    private ListView listView_two;
    private SmartRefreshLayout refreshLayout;
    private TextView tv_two;
    private SearchHosListAdapter hosListAdapter;
    /**
     * Page to request next. A new keyword or a refresh resets it to 1, load-more raises it, and a
     * failed later page lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The adapter is built on this list, and taps read rows from it by position.
     */
    private List<HomePageSeachBean.HospitalBean.DatasBean> hosList = new ArrayList<>();
    private String searchName = "";
    private String mLatitude = "";
    private String mLongitude = "";
    /**
     * The most recently tapped row, read later when the module-control answer arrives. A second
     * tap before that answer replaces it.
     */
    private HomePageSeachBean.HospitalBean.DatasBean datasBean;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_search_two;
    }


    @Override
    public void initModel() {
        mModel = new HomePageSearch_Model();
    }


    @Override
    public void initPresenter() {
        mPresenter = new HomePageSearch_Presenter(this.getClass().getName(), mContext, mModel, this);
    }


    @Override
    protected void initView() {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        listView_two = rootView.findViewById(R.id.listView_two);
        tv_two = rootView.findViewById(R.id.tv_two);
        initListView();
        setNoDataMessage("");
        // Until a search answers, the tab shows the no-data layout with a blank message.
        showNoDataLayout();
    }

    @Override
    protected void onFragmentFirstVisible() {

    }


    private void initListView() {
        if (listView_two != null) {
            hosListAdapter = new SearchHosListAdapter(mContext, hosList);
            listView_two.setAdapter(hosListAdapter);
            listView_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    datasBean=hosList.get(position);
                    Map<String, String> paramsTwo = ParamsUtil.getParams();
                    // The hospital's code is sent with module id 401. The result comes back
                    // asynchronously through showModuleControl.
                    paramsTwo.put("jgbm", hosList.get(position).getJgbm());
                    paramsTwo.put("moduleId", "401");
                    mPresenter.postModuleControl(paramsTwo);
                }
            });
        }
        // The fragment itself handles both pull-to-refresh and load-more, and paging starts at
        // page 1 with load-more on.
        pageNum = 1;
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    public void setParamsData(String searchName, String mlagitude, String mLongitude) {
        this.mLatitude = mlagitude;
        this.mLongitude = mLongitude;
        // Only a changed keyword sends a request. Calling again with the same keyword and new
        // coordinates just stores them for the next request.
        if (!this.searchName.equals(searchName)) {
            this.searchName = searchName;
            pageNum = 1;
            // The layout may not exist yet if this runs before initView. The request is still
            // sent.
            if (refreshLayout != null) {
                refreshLayout.setEnableLoadmore(true);
            }
            postData(true);
        }
    }

    /**
     * 请求服务
     */
    private void postData(boolean isdialog) {
        // With no keyword nothing is sent, including on refresh or load-more.
        if (TextUtils.isEmpty(this.searchName)) {
            return;
        }
        Map<String, String> params = ParamsUtil.getParams();
        params.put("latitude", this.mLatitude);
        params.put("longitude", this.mLongitude);
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        params.put("searchName", this.searchName);
        // Type "1" asks the server for hospitals, where the department tab sends "2".
        params.put("searchType", "1");
        // A dialog is shown for new keywords and retries. Pull gestures pass false.
        this.mPresenter.postHomePageSearch(params, isdialog);
    }

    /**
     * 重试
     */
    @Override
    protected void networkRetry() {
        postData(true);
    }

    /**
     * 关闭刷新加载
     */
    @Override
    public void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        pageNum = pageNum + 1;
        postData(false);
    }

    /**
     * 刷新第一页
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
        refreshLayout.setEnableLoadmore(true);
        postData(false);
    }

    /**
     * 展示数据
     */
    @Override
    public void showHomePageSearchData(HomePageSeachBean base) {
        // A page-1 response replaces the old rows instead of adding to them.
        if (pageNum == 1) {
            hosList.clear();
        }
        if (base != null && base.getHospital() != null) {
            // The count is the server's total, not the number of rows loaded so far.
            String tvstr = "相关医院(共<font color='#00A98D'>" + base.getHospital().getTotal() + "</font>家)";
            tv_two.setText(Html.fromHtml(tvstr));
        }
        if (base != null && base.getHospital() != null && base.getHospital().getDatas() != null && base.getHospital().getDatas().size() > 0) {
            hosList.addAll(base.getHospital().getDatas());
            // A page shorter than pageSize is the last one. For example, 4 rows against 10 turns
            // load-more off.
            if (base.getHospital().getDatas().size() < pageSize) {
                refreshLayout.setEnableLoadmore(false);
            }
        } else {
            refreshLayout.setEnableLoadmore(false);
        }
        // Passing null rolls back no page. It only brings up the "暂无数据" layout if the list is
        // still empty.
        showErrorResult(null);
        hosListAdapter.notifyDataSetChanged();
    }


    /**
     * 模块控制
     */
    @Override
    public void showModuleControl(ModuleControlBean base) {
        // mContext must be an Activity for this cast. An answer that arrives after the activity
        // starts finishing is dropped.
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        // Only the exact string "true" opens the hospital. A null bean, a null type or any other
        // value goes to the dialog branch.
        if (base != null && base.getType()!=null&&base.getType().equals("true")) {
            HosBean hosBean = new HosBean();
            hosBean.setJgbm(datasBean.getJgbm());
            hosBean.setJgmc(datasBean.getJgmc());
            hosBean.setJgdz(datasBean.getJgdz());
            hosBean.setJgtp(datasBean.getJgtp());
            // Reservations, level and distance are turned into strings by concatenating with "".
            hosBean.setReservations(datasBean.getReservations()+"");
            hosBean.setLev(datasBean.getLev()+"");
            hosBean.setDistance(datasBean.getDistance()+"");
            // The hospital is stored before its department list opens.
            AppSharedPreferencesUtils.getInstance().saveHosInfoData(hosBean);
            IntentUtils.gotoActivity(mContext, DeptListActivity.class, hosBean);
        } else {
            final ModuleControlDialog commomDialog = new ModuleControlDialog(mContext, R.style.CustomDialogStyle);
            commomDialog.show();
            // Shows the server's message, or "服务异常" when there is no answer or no message.
            commomDialog.setTv_title(base != null && base.getMessage() != null ? base.getMessage() : "服务异常");
            // After 3000 ms the dialog is closed, but only if the activity is still alive and the
            // user has not already closed it.
            new Handler().postDelayed(new Runnable() {

                public void run() {
                    if (!((Activity) mContext).isFinishing() && commomDialog.isShowing()) {
                        commomDialog.dismiss();
                    }
                }
            }, 3000);
        }
    }

    @Override
    public void showErrorResult(NetworkException e) {
        super.showErrorResult(e);
        // A failed load-more undoes its increment. If page 2 fails, pageNum goes back to 1 and the
        // next load-more asks for page 2 again.
        if (e != null && pageNum > 1) {
            pageNum = pageNum - 1;
        }
        if (hosList.size() == 0) {
            setNoDataMessage("暂无数据");
            showNoDataLayout();
        }
    }
}
