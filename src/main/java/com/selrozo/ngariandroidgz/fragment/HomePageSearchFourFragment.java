/*
 * Shows a paged list of doctors that match a search keyword, using the shared home-page search
 * presenter with searchType "3". setParamsData stores the location and, only when the keyword
 * changes, resets to page 1 and sends a request. Pull-to-refresh resets pageNum to 1, and
 * load-more increments it before calling postData. showHomePageSearchData replaces docList on page
 * 1, appends on later pages, and turns off load-more once a page comes back short or empty.
 * showErrorResult steps pageNum back after a failed later page and shows the empty layout when
 * docList has no rows.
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
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DocDetailActivity;
import com.selrozo.ngariandroidgz.adapter.SearchDocListAdapter;
import com.selrozo.ngariandroidgz.base.ViewPagerBaseFragment;
import com.selrozo.ngariandroidgz.bean.DeptBean;
import com.selrozo.ngariandroidgz.bean.DocBean;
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
 * 主页搜索
 * 第四个Fragment
 */
public class HomePageSearchFourFragment extends ViewPagerBaseFragment<HomePageSearch_Presenter, HomePageSearch_Model> implements HomePageSearch_View, OnRefreshListener, OnLoadmoreListener {

    //SmartRefreshLayout
    private SmartRefreshLayout refreshLayout;
    private ListView listView_four;
    //相关数量
    private TextView tv_four;

    //默认从第一页开始
    private int pageNum = 1;
    //每页返回10条数据
    private int pageSize = 10;

    //数据列表
    private List<HomePageSeachBean.DoctorBean.DatasBeanXX> docList = new ArrayList<HomePageSeachBean.DoctorBean.DatasBeanXX>();
    //适配器
    private SearchDocListAdapter docListAdapter;

    //搜索条件
    private String searchName = "";
    /**
     * Coordinates are sent unchanged as request params. They are overwritten on every
     * setParamsData call, even when the keyword stays the same.
     */
    private String mLatitude = "";
    private String mLongitude = "";

    @Override
    public void initModel() {
        mModel = new HomePageSearch_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new HomePageSearch_Presenter(getClass().getName(), mContext, mModel, this);
    }

    @Override
    protected void initView() {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        listView_four = rootView.findViewById(R.id.listView_four);
        tv_four = rootView.findViewById(R.id.tv_four);
        initListView();

        // Starts on the blank empty layout, so the list stays hidden until a search returns
        // results.
        setNoDataMessage("");
        showNoDataLayout();
    }

    /**
     * 设置适配器
     */
    private void initListView() {
        // The null check covers only the list view. The refreshLayout calls below run regardless,
        // so the layout must contain R.id.refreshLayout.
        if (listView_four != null) {
            docListAdapter = new SearchDocListAdapter(mContext, docList);
            listView_four.setAdapter(docListAdapter);
            listView_four.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HosBean hos = new HosBean();
                    // Rows are read from docList at the clicked position. The adapter was built on
                    // this same list instance, so positions line up.
                    hos.setJgbm(docList.get(position).getYljgdm());
                    hos.setJgmc(docList.get(position).getJgmc());

                    DeptBean ksBean = new DeptBean();
                    ksBean.setHosBean(hos);
                    ksBean.setDeptId(docList.get(position).getSsks());
                    ksBean.setDeptName(docList.get(position).getSsksmc());

                    DocBean docBean = new DocBean();
                    docBean.setDeptBean(ksBean);
                    docBean.setDrId(docList.get(position).getGh());
                    docBean.setDrName(docList.get(position).getXm());

                    // The row's hospital is saved before navigating. docBean carries the
                    // department and hospital nested inside it to the detail screen.
                    AppSharedPreferencesUtils.getInstance().saveHosInfoData(hos);
                    IntentUtils.gotoActivity(mContext, DocDetailActivity.class, docBean);
                }
            });
        }
        pageNum = 1;
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    public void setParamsData(String searchName, String mLatitude, String mLongitude) {
        this.mLatitude = mLatitude;
        this.mLongitude = mLongitude;
        // Calling this twice with the same keyword sends only one request, even if the location
        // changed. Because searchName starts as "", passing "" never triggers a request.
        if (!HomePageSearchFourFragment.this.searchName.equals(searchName)) {
            //关键字不一样，进行刷新
            HomePageSearchFourFragment.this.searchName = searchName;
            pageNum = 1;
            if (refreshLayout != null) {
                refreshLayout.setEnableLoadmore(true);
            }
            postData(true);
        }
    }

    /**
     * 发送网络请求
     *
     * @param isFirst 显示弹窗
     */
    private void postData(boolean isFirst) {
        // With no keyword, nothing is sent. For example, a pull-to-refresh before any search
        // reaches this line and returns.
        if (TextUtils.isEmpty(searchName)) {
            return;
        }
        Map params = ParamsUtil.getParams();
        params.put("latitude", mLatitude);
        params.put("longitude", mLongitude);
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        params.put("searchName", searchName);
        // The same presenter call serves every tab; this fragment reads only the doctor part of
        // the response.
        params.put("searchType", "3");
        mPresenter.postHomePageSearch(params, isFirst);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_search_four;
    }

    @Override
    protected void networkRetry() {
        postData(true);
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    public void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showModuleControl(ModuleControlBean mcBean) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // pageNum is advanced before the request is made. If page 3 fails, showErrorResult drops
        // it back to 2, so the next load-more asks for page 3 again.
        pageNum++;
        postData(false);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        pageNum = 1;
        // A refresh re-enables load-more, which an earlier short page may have turned off.
        refreshLayout.setEnableLoadmore(true);
        postData(false);
    }

    @Override
    public void showHomePageSearchData(HomePageSeachBean mData) {
        // Page 1 means a new keyword or a refresh, so the old rows are replaced. Later pages are
        // appended to them.
        if (pageNum == 1) {
            docList.clear();
        }
        if (mData != null && mData.getDoctor() != null) {
            String patientCount = "相关医生(共<font color='#00A98D'>"+mData.getDoctor().getTotal()+"</font>名)";
            tv_four.setText(Html.fromHtml(patientCount));
        }
        if (mData != null && mData.getDoctor() != null && mData.getDoctor().getDatas() != null && mData.getDoctor().getDatas().size() > 0) {
            docList.addAll(mData.getDoctor().getDatas());
            // A short page marks the end of the results. For example, 7 rows with a pageSize of 10
            // disables further load-more.
            if (mData.getDoctor().getDatas().size() < pageSize) {
                //控制不够一页的情况不能上拉
                refreshLayout.setEnableLoadmore(false);
            }
        } else {
            refreshLayout.setEnableLoadmore(false);
        }
        // Passing null reuses the empty-state check after a successful load without triggering the
        // page rollback.
        showErrorResult(null);
        docListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorResult(NetworkException e) {
        super.showErrorResult(e);
        // The rollback applies only to real failures on pages after the first, which keeps pageNum
        // at the last page that loaded.
        if (e != null && pageNum > 1) {
            pageNum = pageNum - 1;
        }
        // The empty layout is shown only when no rows are listed at all. A failed load-more keeps
        // the rows already shown.
        if (docList.size() == 0) {
            setNoDataMessage("暂无数据");
            showNoDataLayout();
        }
    }
}
