/*
 * Summary tab of the home-page search: for one keyword, it shows at most three hospitals, three
 * departments and three doctors, each section with its total count. A "more" link in each section
 * asks the host HomePageSearchActivity to switch to tab 1, 2 or 3. setParamsData requests page 1
 * only when the keyword changes. postData sends no searchType and creates the presenter if it is
 * still missing. showHomePageSearchData shows ll_data, refills all three lists in place and
 * refreshes their adapters. A tap on a hospital opens its department list, a department opens its
 * doctor list, and a doctor opens its detail screen; each tap first saves the related hospital to
 * shared preferences.
 */
package com.selrozo.ngariandroidgz.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytevel.net.NetworkException;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.HomePageSearchActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DeptListActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DocDetailActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DocListActivity;
import com.selrozo.ngariandroidgz.adapter.SearchDeptListAdapter;
import com.selrozo.ngariandroidgz.adapter.SearchDocListAdapter;
import com.selrozo.ngariandroidgz.adapter.SearchHosListAdapter;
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
import com.selrozo.ngariandroidgz.views.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 主页搜索
 * 第一个Fragment
 */
public class HomePageSearchOneFragment extends ViewPagerBaseFragment<HomePageSearch_Presenter, HomePageSearch_Model> implements HomePageSearch_View, View.OnClickListener {

    //各个数据的布局，默认隐藏
    private LinearLayout ll_data;
    //相关医院
    private MyListView listView_one;
    //相关医院数量
    private TextView tv_one;
    //更多相关医院
    private TextView tv_hint_one;
    //相关科室
    private MyListView listView_two;
    //相关科室数量
    private TextView tv_two;
    //更多相关科室
    private TextView tv_hint_two;
    //相关医生
    private MyListView listView_three;
    //相关医生数量
    private TextView tv_three;
    //更多相关医生
    private TextView tv_hint_three;

    //数据列表
    private List<HomePageSeachBean.HospitalBean.DatasBean> hosList = new ArrayList<HomePageSeachBean.HospitalBean.DatasBean>();
    private List<HomePageSeachBean.DepartmentBean.DatasBeanX> deptList = new ArrayList<HomePageSeachBean.DepartmentBean.DatasBeanX>();
    private List<HomePageSeachBean.DoctorBean.DatasBeanXX> docList = new ArrayList<HomePageSeachBean.DoctorBean.DatasBeanXX>();

    //适配器
    private SearchHosListAdapter hosListAdapter;
    private SearchDeptListAdapter deptListAdapter;
    private SearchDocListAdapter docListAdapter;

    //需要传递的页码，每页大小
    private int pageNum = 1;
    //每页返回3条数据
    private int pageSize = 3;
    /**
     * Starts empty, so the first non-empty keyword always differs from it and triggers a request.
     */
    private String searchName = "";
    private String mLatitude = "";
    private String mLongitude = "";


    @Override
    public void initModel() {
        mModel = new HomePageSearch_Model();
    }

    @Override
    protected void initView() {
        ll_data = rootView.findViewById(R.id.ll_data);

        listView_one = rootView.findViewById(R.id.listView_one);
        listView_two = rootView.findViewById(R.id.listView_two);
        listView_three = rootView.findViewById(R.id.listView_three);

        tv_one = rootView.findViewById(R.id.tv_one);
        tv_two = rootView.findViewById(R.id.tv_two);
        tv_three = rootView.findViewById(R.id.tv_three);

        tv_hint_one = rootView.findViewById(R.id.tv_hint_one);
        tv_hint_two = rootView.findViewById(R.id.tv_hint_two);
        tv_hint_three = rootView.findViewById(R.id.tv_hint_three);
        tv_hint_one.setOnClickListener(this);
        tv_hint_two.setOnClickListener(this);
        tv_hint_three.setOnClickListener(this);

        initListView();

        // ll_data stays hidden behind the empty layout until showHomePageSearchData makes it
        // visible.
        setNoDataMessage("");
        showNoDataLayout();
    }

    /**
     * 设置每个列表的适配器
     */
    private void initListView() {
        // Each adapter holds the same list object that showHomePageSearchData clears and refills,
        // so notifyDataSetChanged is enough to redraw it.
        hosListAdapter = new SearchHosListAdapter(mContext, hosList);
        deptListAdapter = new SearchDeptListAdapter(mContext, deptList);
        docListAdapter = new SearchDocListAdapter(mContext, docList);
        listView_one.setAdapter(hosListAdapter);
        listView_two.setAdapter(deptListAdapter);
        listView_three.setAdapter(docListAdapter);

        listView_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HosBean bean = new HosBean();
                bean.setJgbm(hosList.get(position).getJgbm());
                bean.setJgmc(hosList.get(position).getJgmc());
                bean.setJgdz(hosList.get(position).getJgdz());
                bean.setJgtp(hosList.get(position).getJgtp());
                // Numeric row fields become strings by concatenation, for example "" + 5 gives
                // "5", because the HosBean setters take strings.
                bean.setReservations("" + hosList.get(position).getReservations());
                bean.setLev("" + hosList.get(position).getLev());
                bean.setDistance("" + hosList.get(position).getDistance());
                AppSharedPreferencesUtils.getInstance().saveHosInfoData(bean);
                IntentUtils.gotoActivity(mContext, DeptListActivity.class, bean);
            }
        });
        listView_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HosBean bean = new HosBean();
                // Department rows carry the hospital code under getYljgdm, whereas hospital rows
                // use getJgbm.
                bean.setJgbm(deptList.get(position).getYljgdm());
                bean.setJgmc(deptList.get(position).getJgmc());

                DeptBean ksBean = new DeptBean();
                ksBean.setHosBean(bean);
                ksBean.setDeptId(deptList.get(position).getKsdm());
                ksBean.setDeptName(deptList.get(position).getKsmc());

                AppSharedPreferencesUtils.getInstance().saveHosInfoData(bean);
                // Passes the department bean with its hospital nested inside, so the doctor list
                // knows both.
                IntentUtils.gotoActivity(mContext, DocListActivity.class, ksBean);
            }
        });
        listView_three.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HosBean hos = new HosBean();
                // Doctor rows use the same fields as the doctor tab: hospital code and name,
                // department id and name, then the doctor's id and name.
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

                AppSharedPreferencesUtils.getInstance().saveHosInfoData(hos);
                IntentUtils.gotoActivity(mContext, DocDetailActivity.class, docBean);
            }
        });
    }

    public void setParamsData(String searchName, String mLatitude, String mLongitude) {
        this.mLatitude = mLatitude;
        this.mLongitude = mLongitude;
        // The location is always updated, but a request is sent only for a new keyword. Repeating
        // the same keyword leaves the shown results as they are.
        if (!HomePageSearchOneFragment.this.searchName.equals(searchName)) {
            //关键字不一样，进行刷新
            HomePageSearchOneFragment.this.searchName = searchName;
            pageNum = 1;
            postData(true);
        }
    }

    /**
     * 发送网络请求
     *
     * @param isFirst 显示弹窗
     */
    private void postData(boolean isFirst) {
        if (TextUtils.isEmpty(searchName)) {
            return;
        }
        Map params = ParamsUtil.getParams();
        params.put("latitude", mLatitude);
        params.put("longitude", mLongitude);
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        params.put("searchName", searchName);
        // Makes sure mPresenter exists if postData is reached before the presenter was created,
        // for example when setParamsData runs early.
        if (mPresenter == null) {
            initPresenter();
        }
        mPresenter.postHomePageSearch(params, isFirst);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_search_one;
    }

    @Override
    public void initPresenter() {
        mPresenter = new HomePageSearch_Presenter(getClass().getName(), mContext, mModel, this);
    }

    @Override
    protected void networkRetry() {
        postData(true);
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    public void showModuleControl(ModuleControlBean mcBean) {

    }

    @Override
    public void onClick(View view) {
        // mContext is cast to HomePageSearchActivity, so this fragment only works while hosted by
        // that activity; otherwise a ClassCastException is thrown.
        switch (view.getId()) {
            case R.id.tv_hint_one:
                //相关医院
                ((HomePageSearchActivity) mContext).tabChangeCallback(1);
                break;
            case R.id.tv_hint_two:
                //相关科室
                ((HomePageSearchActivity) mContext).tabChangeCallback(2);
                break;
            case R.id.tv_hint_three:
                //相关医生
                ((HomePageSearchActivity) mContext).tabChangeCallback(3);
                break;
        }
    }

    @Override
    public void showHomePageSearchData(HomePageSeachBean mData) {
        // All three lists are cleared on every response. A section missing from the response ends
        // up with an empty list while keeping its previous count text.
        ll_data.setVisibility(View.VISIBLE);
        hosList.clear();
        deptList.clear();
        docList.clear();
        if (mData.getHospital() != null) {
            String patientCount = "相关医院(共<font color='#00A98D'>" + mData.getHospital().getTotal() + "</font>家)";
            tv_one.setText(Html.fromHtml(patientCount));
        }
        if (mData.getDepartment() != null) {
            String patientCount = "相关科室(共<font color='#00A98D'>" + mData.getDepartment().getTotal() + "</font>个)";
            tv_two.setText(Html.fromHtml(patientCount));
        }
        if (mData.getDoctor() != null) {
            String patientCount = "相关医生(共<font color='#00A98D'>" + mData.getDoctor().getTotal() + "</font>名)";
            tv_three.setText(Html.fromHtml(patientCount));
        }
        // A section's rows are added only when its data list is present and non-empty.
        if (mData.getHospital() != null && mData.getHospital().getDatas() != null && mData.getHospital().getDatas().size() > 0) {
            hosList.addAll(mData.getHospital().getDatas());
        }
        if (mData.getDepartment() != null && mData.getDepartment().getDatas() != null && mData.getDepartment().getDatas().size() > 0) {
            deptList.addAll(mData.getDepartment().getDatas());
        }
        if (mData.getDoctor() != null && mData.getDoctor().getDatas() != null && mData.getDoctor().getDatas().size() > 0) {
            docList.addAll(mData.getDoctor().getDatas());
        }
        // All three adapters are refreshed even when only some sections changed, so no list keeps
        // stale rows.
        hosListAdapter.notifyDataSetChanged();
        deptListAdapter.notifyDataSetChanged();
        docListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorResult(NetworkException e) {
        // Any error shows the empty layout with "暂无数据", regardless of whether earlier results are
        // on screen.
        super.showErrorResult(e);
        setNoDataMessage("暂无数据");
        showNoDataLayout();
    }
}
