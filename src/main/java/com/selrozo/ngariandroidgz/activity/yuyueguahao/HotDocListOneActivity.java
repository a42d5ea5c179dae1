/*
 * Shows a paged, filterable list of popular doctors and opens a doctor's detail page when a row is
 * tapped. The presenter fetches the area list, the department list and each page of doctors. Its
 * callbacks fill cityList, keShiList and docList, and docList is the same list the adapter draws.
 * The filter panel, pull-to-refresh and load-more each set pageNum or the filter positions and
 * then call postHosListData, which builds the request from that shared state. Because
 * showHotDocData clears the rows only for page 1, pageNum must be set before every request.
 */
package com.selrozo.ngariandroidgz.activity.yuyueguahao;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.adapter.HotDocAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.CityBean;
import com.selrozo.ngariandroidgz.bean.DeptBean;
import com.selrozo.ngariandroidgz.bean.DocBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.HotDocBean;
import com.selrozo.ngariandroidgz.bean.HotDocCityBean;
import com.selrozo.ngariandroidgz.bean.HotDocKeShiBean;
import com.selrozo.ngariandroidgz.model.HotDocList_Model;
import com.selrozo.ngariandroidgz.presenter.HotDocList_Presenter;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.view.HotDocList_View;
import com.selrozo.ngariandroidgz.views.HotDocFilterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotDocListOneActivity extends BaseActivity<HotDocList_Presenter, HotDocList_Model>
        implements HotDocList_View, OnRefreshListener, OnLoadmoreListener {

    private HotDocFilterView mHotDocFilterView;
    private ListView listView_one;
    private HotDocAdapter adapter;

    /**
     * The adapter holds this same list, so changes here appear after notifyDataSetChanged without
     * handing it a new list.
     */
    private List<HotDocBean.DatasBean> docList = new ArrayList<>();
    private List<HotDocCityBean> cityList = new ArrayList<>();
    private List<HotDocKeShiBean> keShiList = new ArrayList<>();
    private List<CityBean> zongheList = new ArrayList<>();
    /**
     * Index into cityList chosen in the filter, or -1 when no area is picked; zongHePosition works
     * the same way over zongheList.
     */
    private int cityPosition = -1;
    /**
     * Sent as professionCode, and set only from the launching intent.
     */
    private String keShiId = "";
    private int zongHePosition = -1;

    private int pageNum = 1;
    private int pageSize = 10;
    private SmartRefreshLayout refreshLayout;

    @Override
    public void initModel() {
        mModel = new HotDocList_Model();
    }

    @Override
    public void initPresenter() {
        // Starts three requests: the areas and departments for the filter, and page 1 of doctors
        // with a progress indicator.
        mPresenter = new HotDocList_Presenter(getClass().getName(), mContext, mModel, this);
        ((HotDocList_Presenter) mPresenter).postHotDocAreaList();
        ((HotDocList_Presenter) mPresenter).postHotDocKeShiList();
        postHosListData(true);
    }

    @Override
    public void initView() {
        keShiId = getIntent().getStringExtra(IntentUtils.DATA);
        //综合排序初始数据
        CityBean bean3 = new CityBean();
        // The order of these entries fixes the index the filter reports: position 0 sorts by
        // appointnum, 1 by consultnum and 2 by grade.
        bean3.setDzmc("服务量");
        bean3.setId("appointnum");
        zongheList.add(bean3);

        CityBean bean1 = new CityBean();
        bean1.setDzmc("咨询量");
        bean1.setId("consultnum");
        zongheList.add(bean1);

        CityBean bean2 = new CityBean();
        bean2.setDzmc("医生评分");
        bean2.setId("grade");
        zongheList.add(bean2);
        setBack();
        setTopTitle("热门医生");
        setVisibleLine(true);
        init();
        initListView();
    }


    private void init() {
        mHotDocFilterView = (HotDocFilterView) findViewById(R.id.mHotDocFilterView);
        // On confirm, the chosen area and sort positions are stored and the list reloads from page
        // 1.
        mHotDocFilterView.setOnFilterListener(new HotDocFilterView.OnFilterListener() {
            @Override
            public void confirm(int dzbm, int keshi, int zonghe) {
                cityPosition = dzbm;
                zongHePosition = zonghe;
                // Back to page 1 so the filtered result replaces the rows instead of being
                // appended, with load-more on again after the previous filter reached its total.
                pageNum = 1;
                refreshLayout.setEnableLoadmore(true);
                postHosListData(true);
            }

        });
        //综合排序
        mHotDocFilterView.addZongHeListData(zongheList);
        mHotDocFilterView.setTitleView((LinearLayout) findViewById(R.id.ll_title));
        mHotDocFilterView.setVisibleTwo();
    }

    private void initListView() {
        listView_one = (ListView) findViewById(R.id.listView_one);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        if (listView_one != null) {
            adapter = new HotDocAdapter(mContext, docList);
            listView_one.setAdapter(adapter);
            listView_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Copies the tapped row into the hospital, department and doctor beans that
                    // DocDetailActivity receives; i is the row's index in docList.
                    HosBean hosBean = new HosBean();
                    DeptBean deptBean = new DeptBean();
                    DocBean docBean = new DocBean();
                    hosBean.setJgmc(docList.get(i).getJgmc());
                    hosBean.setJgbm(docList.get(i).getYljgdm());
                    deptBean.setDeptId(docList.get(i).getSsks());
                    deptBean.setDeptName(docList.get(i).getSsksmc());
                    deptBean.setHosBean(hosBean);
                    docBean.setDeptBean(deptBean);
                    docBean.setDrId(docList.get(i).getGh());
                    docBean.setDrName(docList.get(i).getXm());
                    docBean.setDrTitle(docList.get(i).getZchengmc());
                    docBean.setYsImge(docList.get(i).getYszp());
                    // The hospital is also saved to shared preferences before navigating, apart
                    // from the bean passed in the intent.
                    AppSharedPreferencesUtils.getInstance().saveHosInfoData(hosBean);
                    IntentUtils.gotoActivity(mContext, DocDetailActivity.class, docBean);
                }
            });
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        pageNum = 1;
        refreshLayout.setEnableLoadmore(true);
    }

    @Override
    public void stopRefresh() {
        if (refreshLayout != null) {
            // Ends both animations, since this callback does not say whether a refresh or a
            // load-more finished.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Advances the page first so postHosListData asks for the next one; if that fails,
        // showHotDocData steps it back.
        pageNum++;
        postHosListData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets to page 1 so the answer replaces the rows, and turns load-more back on in case
        // reaching the total switched it off. Passing false shows no progress indicator.
        pageNum = 1;
        refreshLayout.setEnableLoadmore(true);
        postHosListData(false);
    }

    private void postHosListData(boolean isProgress) {
        Map<String, String> params = ParamsUtil.getParams();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        // With no area chosen an empty dzbm is sent; otherwise the chosen area's code goes as
        // areaCode, so cityPosition must be a valid index into cityList.
        if (cityPosition == -1) {
            params.put("dzbm", "");
        } else {
            params.put("areaCode", cityList.get(cityPosition).getDzbm() + "");
        }
        // Sort key taken from zongheList, e.g. zongHePosition 2 sends orderBy=grade; -1 sends an
        // empty orderBy.
        if (zongHePosition == -1) {
            params.put("orderBy", "");
        } else {
            params.put("orderBy", zongheList.get(zongHePosition).getId() + "");
        }
        params.put("professionCode", keShiId + "");
        mPresenter.postHotDocList(params, isProgress);
    }

    @Override
    public void showHotDocData(HotDocBean bean) {
        // A failed page comes as null; a failed load-more steps back so the next one asks again.
        if (bean == null && pageNum > 1) {
            pageNum--;
        }
        // Page 1 replaces the list; later pages append. E.g. a failed load of page 3 steps pageNum
        // back to 2, so the existing rows stay and nothing is added.
        if (pageNum == 1) {
            docList.clear();
        }
        if (bean != null && bean.getDatas() != null && bean.getDatas().size() > 0) {
            docList.addAll(bean.getDatas());
        }
        // Load-more turns off once the row count equals the server total: a total of 25 with
        // pageSize 10 stops after page 3 brings the list to 25.
        if (bean != null && bean.getTotal() == docList.size()){
            refreshLayout.setEnableLoadmore(false);
        }
        adapter.notifyDataSetChanged();
        if (docList.size() == 0){
            showNoDataLayout();
        }
    }

    @Override
    public void showCityList(List<HotDocCityBean> list) {
        // Appends to the held list and passes it to the filter view; cityPosition indexes this
        // accumulated list.
        cityList.addAll(list);
        mHotDocFilterView.addCityListData(cityList);
    }

    @Override
    public void showKeShiList(List<HotDocKeShiBean> list) {
        keShiList.addAll(list);
        mHotDocFilterView.addKeShiListData(keShiList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_doc_list_one;
    }

}
