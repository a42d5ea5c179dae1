/*
 * Shows the department results of a keyword search as a paged, pull-to-refresh list. The host
 * calls setParamsData with a keyword and coordinates, and a changed keyword starts over at page 1.
 * postData sends the page through the presenter, which answers with showHomePageSearchData, or
 * with showErrorResult on failure, and with stopRefresh. pageNum is shared by both sides. A
 * response for page 1 replaces the list and later pages append to it, and a failed later page
 * moves pageNum back. Tapping a row saves its hospital and opens the doctor list for that
 * department.
 */
package com.selrozo.ngariandroidgz.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sytevel.net.NetworkException;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DocListActivity;
import com.selrozo.ngariandroidgz.adapter.SearchDeptListAdapter;
import com.selrozo.ngariandroidgz.base.ViewPagerBaseFragment;
import com.selrozo.ngariandroidgz.bean.DeptBean;
import com.selrozo.ngariandroidgz.bean.HomePageSeachBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;
import com.selrozo.ngariandroidgz.model.HomePageSearch_Model;
import com.selrozo.ngariandroidgz.presenter.HomePageSearch_Presenter;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.view.HomePageSearch_View;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索--科室
 *
 */

public class HomePageSearchThreeFragment extends ViewPagerBaseFragment<HomePageSearch_Presenter, HomePageSearch_Model> implements HomePageSearch_View, OnRefreshListener, OnLoadmoreListener {
    private ListView listView_three;
    private SmartRefreshLayout refreshLayout;
    private TextView tv_three;
    private SearchDeptListAdapter deptListAdapter;
    /**
     * Page to request next. A new keyword or a refresh resets it to 1, load-more raises it, and a
     * failed later page lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The adapter is built on this same list, so rows appear only after it is changed and the
     * adapter is notified. Click positions index into it directly.
     */
    private List<HomePageSeachBean.DepartmentBean.DatasBeanX> deptList = new ArrayList<>();
    /**
     * Starts empty, so the first non-empty keyword passed to setParamsData counts as a change and
     * sends a request.
     */
    private String searchName = "";
    private String mLatitude = "";
    private String mLongitude = "";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_search_three;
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
        listView_three = rootView.findViewById(R.id.listView_three);
        tv_three = rootView.findViewById(R.id.tv_three);
        initListView();
        // Until a search answers, the tab shows the no-data layout with a blank message.
        setNoDataMessage("");
        showNoDataLayout();
    }

    @Override
    protected void onFragmentFirstVisible() {

    }


    private void initListView() {
        if (listView_three != null) {
            deptListAdapter = new SearchDeptListAdapter(mContext, deptList);
            listView_three.setAdapter(deptListAdapter);
            listView_three.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HosBean hosBean = new HosBean();
                    // The clicked row supplies the hospital code and name for HosBean and the
                    // department code and name for DeptBean.
                    hosBean.setJgbm(deptList.get(position).getYljgdm());
                    hosBean.setJgmc(deptList.get(position).getJgmc());
                    DeptBean deptBean = new DeptBean();
                    deptBean.setHosBean(hosBean);
                    deptBean.setDeptId(deptList.get(position).getKsdm());
                    deptBean.setDeptName(deptList.get(position).getKsmc());
                    // The hospital is stored before the doctor list opens, so the stored hospital
                    // always matches the department being opened.
                    AppSharedPreferencesUtils.getInstance().saveHosInfoData(hosBean);
                    IntentUtils.gotoActivity(mContext, DocListActivity.class, deptBean);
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
        // With no keyword there is nothing to search, so refresh and load-more send nothing
        // either.
        if (TextUtils.isEmpty(this.searchName)) {
            return;
        }
        Map<String, String> params = ParamsUtil.getParams();
        params.put("latitude", this.mLatitude);
        params.put("longitude", this.mLongitude);
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        params.put("searchName", this.searchName);
        // Type "2" asks the server for departments. The hospital tab sends "1" to the same
        // presenter call.
        params.put("searchType", "2");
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
        // A page-1 response belongs to a new keyword or a refresh, so old rows are dropped before
        // the new ones are added.
        if (pageNum == 1) {
            deptList.clear();
        }
        if (base != null && base.getDepartment() != null) {
            // The count comes from the server's total, not from the rows loaded. It is 0 or more
            // in markup, and it is only updated when the department block is present.
            String tvstr = "相关科室(共<font color='#00A98D'>" + base.getDepartment().getTotal() + "</font>个)";
            tv_three.setText(Html.fromHtml(tvstr));
        }
        if (base != null && base.getDepartment() != null && base.getDepartment().getDatas() != null && base.getDepartment().getDatas().size() > 0) {
            deptList.addAll(base.getDepartment().getDatas());
            // A short page is the last one. For example, 7 rows with pageSize 10 turns load-more
            // off.
            if (base.getDepartment().getDatas().size() < pageSize) {
                refreshLayout.setEnableLoadmore(false);
            }
        } else {
            // A missing or empty page also ends paging.
            refreshLayout.setEnableLoadmore(false);
        }
        // Passing null rolls nothing back. It only brings up the "暂无数据" layout when the list is
        // still empty.
        showErrorResult(null);
        deptListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showModuleControl(ModuleControlBean base) {

    }

    @Override
    public void showErrorResult(NetworkException e) {
        super.showErrorResult(e);
        // A failed load-more undoes its increment. If page 3 fails, pageNum goes back to 2, so the
        // next load-more asks for page 3 again. Page 1 is never lowered.
        if (e != null && pageNum > 1) {
            pageNum = pageNum - 1;
        }
        if (deptList.size() == 0) {
            setNoDataMessage("暂无数据");
            showNoDataLayout();
        }
    }
}
