/*
 * Shows a paged list of popular doctors, with filters for area, department and sort order, and a
 * grid of department shortcuts. initPresenter requests the area list, the department list and the
 * first page together. Filter confirm, refresh and load-more set pageNum and call postHosListData,
 * and showHotDocData merges the page. A doctor tap builds a DocBean around a DeptBean and HosBean,
 * saves the hospital and opens DocDetailActivity. A grid tap looks up the department code by tile
 * title and opens HotDocListOneActivity.
 */
package com.selrozo.ngariandroidgz.activity.yuyueguahao;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.adapter.FunctionListAdapter;
import com.selrozo.ngariandroidgz.adapter.HotDocAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.CityBean;
import com.selrozo.ngariandroidgz.bean.DeptBean;
import com.selrozo.ngariandroidgz.bean.DocBean;
import com.selrozo.ngariandroidgz.bean.FunctionBean;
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
import com.selrozo.ngariandroidgz.views.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotDocListActivity extends BaseActivity<HotDocList_Presenter, HotDocList_Model> implements HotDocList_View,
        OnRefreshListener,OnLoadmoreListener {
    private SmartRefreshLayout refreshLayout;
    private HotDocAdapter adapter;
    private MyListView listView_one;
    /**
     * Page number starting at 1; showHotDocData clears docList when it is 1 and appends otherwise.
     */
    private int pageNum = 1;
    /**
     * Backing list for the doctor adapter, changed in place.
     */
    private List<HotDocBean.DatasBean> docList = new ArrayList<>();
    private List<HotDocCityBean> cityList = new ArrayList<>();
    private List<HotDocKeShiBean> keShiList = new ArrayList<>();
    /**
     * Fixed sort options built in initView; the id of the chosen one is sent as "orderBy".
     */
    private List<CityBean> zongheList = new ArrayList<>();
    private HotDocFilterView mHotDocFilterView;
    /**
     * A value of -1 in any of these positions means no choice, and the matching parameter is sent
     * as an empty string.
     */
    private int cityPosition = -1;
    private int keShiPosition = -1;
    private int zongHePosition = -1;
    private int pageSize = 10;
    private GridView mGridView;
    private List<FunctionBean> funList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_doc_list;
    }

    @Override
    public void initModel() {
        mModel = new HotDocList_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new HotDocList_Presenter(getClass().getName(), this.mContext, mModel, this);
        mPresenter.postHotDocAreaList();
        mPresenter.postHotDocKeShiList();
        // The first request uses the initial -1 positions, so it needs neither the area list nor
        // the department list.
        postHosListData(true);
    }

    @Override
    public void initView() {
        // Three sort options whose ids are the values sent as orderBy, in the order the filter
        // shows them.
        CityBean cityBean = new CityBean();
        cityBean.setDzmc("服务量");
        cityBean.setId("appointnum");
        zongheList.add(cityBean);

        CityBean cityBean2 = new CityBean();
        cityBean2.setDzmc("咨询量");
        cityBean2.setId("consultnum");
        zongheList.add(cityBean2);

        CityBean cityBean3 = new CityBean();
        cityBean3.setDzmc("评分");
        cityBean3.setId("grade");
        zongheList.add(cityBean3);

        setBack();
        setTopTitle("热门医生");
        setVisibleLine(true);

        init();
        initListView();
        initFunction();
    }

    private void init() {
        mHotDocFilterView = findViewById(R.id.mHotDocFilterView);
        mHotDocFilterView.setOnFilterListener(new HotDocFilterView.OnFilterListener() {
            @Override
            public void confirm(int cityNum, int keshiNum, int zongheNum) {
                cityPosition = cityNum;
                keShiPosition = keshiNum;
                zongHePosition = zongheNum;
                pageNum = 1;
                // Load-more is on again, as reaching the previous filter's total turned it off.
                refreshLayout.setEnableLoadmore(true);
                postHosListData(true);
            }
        });
        mHotDocFilterView.addZongHeListData(zongheList);
        mHotDocFilterView.setTitleView((LinearLayout) findViewById(R.id.ll_title));
    }

    private void initFunction() {
        mGridView = findViewById(R.id.mGridView);
        funList = new ArrayList<>();
        // Titles and images are paired by index, so both arrays must keep the same length and
        // order.
        String[] titleList = {"内科","外科","中医","妇科","骨科","牙科","儿科","神经内科","眼科","全部科室"};
        int[] urlList = {R.mipmap.pic_hot_doc_11, R.mipmap.pic_hot_doc_22, R.mipmap.pic_hot_doc_33, R.mipmap.pic_hot_doc_4,
                R.mipmap.pic_hot_doc_5,
                R.mipmap.pic_hot_doc_6,
                R.mipmap.pic_hot_doc_7,R.mipmap.pic_hot_doc_8,
                R.mipmap.pic_hot_doc_9,R.mipmap.pic_hot_doc_10};
        for (int i = 0; i < titleList.length; i++) {
            FunctionBean functionBean = new FunctionBean();
            functionBean.setTitle(titleList[i]);
            functionBean.setUrl(urlList[i]);
            funList.add(functionBean);
        }
        FunctionListAdapter adapter = new FunctionListAdapter(mContext, funList);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // code stays "" when the department list has not arrived or no name matches; if
                // several names match, the last one wins.
                String code = "";
                if(keShiList.size() > 0){
                    for(int i=0; i< keShiList.size(); i++){
                        if(keShiList.get(i).getCode_name().equals(funList.get(position).getTitle())){
                            code =  keShiList.get(i).getCode();
                        }
                    }
                }
                IntentUtils.gotoActivity(mContext,HotDocListOneActivity.class,code);
            }
        });
    }

    private void initListView() {
        listView_one = findViewById(R.id.listView_one);
        refreshLayout = findViewById(R.id.refreshLayout);
        if (listView_one != null) {
            adapter = new HotDocAdapter(this.mContext, docList);
            listView_one.setAdapter(adapter);
            listView_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rebuilds the nested hospital, department and doctor beans that the detail
                    // screen expects, from the flat row fields.
                    HosBean hosBean = new HosBean();
                    DeptBean deptBean = new DeptBean();
                    DocBean docBean = new DocBean();

                    hosBean.setJgmc(docList.get(position).getJgmc());
                    hosBean.setJgbm(docList.get(position).getYljgdm());
                    deptBean.setDeptId(docList.get(position).getSsks());
                    deptBean.setDeptName(docList.get(position).getSsksmc());
                    deptBean.setHosBean(hosBean);
                    docBean.setDeptBean(deptBean);
                    docBean.setDrId(docList.get(position).getGh());
                    docBean.setDrName(docList.get(position).getXm());
                    docBean.setDrTitle(docList.get(position).getZchengmc());
                    docBean.setYsImge(docList.get(position).getYszp());
                    // The hospital is saved before DocDetailActivity opens.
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
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        pageNum++;
        postHosListData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
        refreshLayout.setEnableLoadmore(true);
        postHosListData(false);
    }

    private void postHosListData(boolean isShowDialog) {
        Map<String, String> map = ParamsUtil.getParams();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        // Each filter position is turned into its parameter value, or into "" when nothing is
        // chosen.
        if (cityPosition == -1) {
            map.put("dzbm", "");
        } else {
            map.put("dzbm", cityList.get(cityPosition).getDzbm() + "");
        }
        if (zongHePosition == -1) {
            map.put("orderBy", "");
        } else {

            map.put("orderBy", zongheList.get(zongHePosition).getId() + "");
        }
        if (keShiPosition == -1) {
            map.put("professionCode", "" );
        } else {
            map.put("professionCode", keShiList.get(keShiPosition).getCode() + "");
        }
        mPresenter.postHotDocList(map, isShowDialog);
    }


    @Override
    public void showHotDocData(HotDocBean bean) {
        // A failed page comes as null; a failed load-more steps back so the next one asks again.
        if (bean == null && pageNum > 1) pageNum--;
        // For example, a failed page-3 request drops pageNum to 2 and keeps the rows; a failed
        // page-1 request clears the list.
        if (pageNum == 1) docList.clear();
        if (bean != null && bean.getDatas() != null && bean.getDatas().size() > 0)
            docList.addAll(bean.getDatas());
        // With total 23 and pageSize 10, docList reaches 23 after page 3, and load-more turns off.
        if (bean != null && bean.getTotal() == docList.size()) refreshLayout.setEnableLoadmore(false);
        adapter.notifyDataSetChanged();
        // The empty state is shown only when no doctors have been gathered at all.
        if (docList.size() == 0) {
            showNoDataLayout();
        }
    }

    @Override
    public void showCityList(List<HotDocCityBean> list) {
        // The placeholder is put at index 0 after the server areas are added, so filter index 0
        // sends an empty dzbm and the real areas start at index 1.
        HotDocCityBean hotDocCityBean = new HotDocCityBean();
        hotDocCityBean.setDzbm("");
        hotDocCityBean.setDzmc("全省");
        cityList.addAll(list);
        cityList.add(0,hotDocCityBean);
        mHotDocFilterView.addCityListData(cityList);
    }

    @Override
    public void showKeShiList(List<HotDocKeShiBean> list) {
        // The same department list feeds both the filter and the grid's title-to-code lookup.
        keShiList.addAll(list);
        mHotDocFilterView.addKeShiListData(keShiList);
    }

}
