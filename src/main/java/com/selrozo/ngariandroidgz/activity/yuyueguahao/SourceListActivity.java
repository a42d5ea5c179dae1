/*
 * Shows the bookable registration slots for one doctor (or the general outpatient clinic) on one
 * schedule day, and lets the user pick a slot to continue booking. The schedule entry arrives as a
 * serialized SevevPanBanSourceBean in the launching intent; init uses it to fill the header and
 * set up the list, and postSourceListData uses it to build the request. The presenter answers
 * through showSourceList, which refills the shared sourceList in place, and through stopRefresh. A
 * tap checks one slot and opens YuYueGuaHaoInfoActivity with both the schedule bean and the chosen
 * slot.
 */
package com.selrozo.ngariandroidgz.activity.yuyueguahao;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.adapter.SourceListAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.SevevPanBanSourceBean;
import com.selrozo.ngariandroidgz.bean.SourceBean;
import com.selrozo.ngariandroidgz.model.SourceList_Model;
import com.selrozo.ngariandroidgz.presenter.SourceList_Presenter;
import com.selrozo.ngariandroidgz.update.Logger;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.TimeUtil;
import com.selrozo.ngariandroidgz.view.SourceList_View;
import com.selrozo.ngariandroidgz.views.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SourceListActivity extends BaseActivity<SourceList_Presenter, SourceList_Model> implements SourceList_View, OnRefreshListener {
    private MyListView mylistview;
    private SmartRefreshLayout refreshLayout;
    private SourceListAdapter adapter;
    /**
     * Backing list handed to the adapter once; it is only cleared and refilled, never replaced, so
     * notifyDataSetChanged is enough for the adapter to see new data.
     */
    private List<SourceBean.RegSourceBean> sourceList = new ArrayList<>();
    private SevevPanBanSourceBean sevevPanBanSourceBean;
    /**
     * Index of the currently checked slot, or -1 when none is checked; kept so the next tap can
     * uncheck the previous slot without scanning the list.
     */
    private int pos = -1;//标记选中的位置

    /**
     * initView already calls init, and init is called again here, so the header and list setup run
     * twice on creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        init();
    }

    @Override
    public void initModel() {
        mModel = new SourceList_Model();
    }

    /**
     * Creates the presenter with the model and this view, then sends the first request with
     * isFrist set to true.
     */
    @Override
    public void initPresenter() {
        mPresenter = new SourceList_Presenter(getClass().getName(), mContext, mModel, this);
        postSourceListData(true);
    }


    @Override
    public void initView() {
        try {
            setBack();
            setTopTitle("号源详情");
            setVisibleLine(true);
            // The DATA extra must hold a SevevPanBanSourceBean; init dereferences it, so a missing
            // extra throws, and here that exception is only logged.
            sevevPanBanSourceBean = (SevevPanBanSourceBean) getIntent().getSerializableExtra(IntentUtils.DATA);
            init();
        } catch (Exception e) {
            Logger.get().e("----error------:" + e.getMessage());
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(IntentUtils.DATA, sevevPanBanSourceBean);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the bean back from the launching intent rather than from the saved bundle.
        sevevPanBanSourceBean = (SevevPanBanSourceBean) getIntent().getSerializableExtra(IntentUtils.DATA);
    }

    private void init() {
        TextView tv_time = findViewById(R.id.tv_time);
        // Header reads date, weekday (computed by TimeUtil from the same date string), day name
        // and doctor name, separated by runs of spaces.
        tv_time.setText(sevevPanBanSourceBean.getTimeDate() +"    "+ TimeUtil.getDayOfWeek(sevevPanBanSourceBean.getTimeDate()) +"   "+sevevPanBanSourceBean.getDayName()+"    "+sevevPanBanSourceBean.getDocBean().getDrName());
        initRecyclerView();
    }

    private void initRecyclerView() {
        mylistview = findViewById(R.id.mylistview);
        refreshLayout = findViewById(R.id.refreshLayout);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
        }
        if (mylistview != null) {
            adapter = new SourceListAdapter(mContext, sourceList);
            mylistview.setAdapter(adapter);
            mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Example: with slot 2 checked and slot 5 tapped, slot 2 is unchecked, slot 5
                    // checked and pos becomes 5.
                    if(pos != -1){
                        sourceList.get(pos).setCheck(false);
                    }
                    sourceList.get(position).setCheck(true);
                    pos=position;
                    adapter.notifyDataSetChanged();
                    IntentUtils.gotoActivity(mContext, YuYueGuaHaoInfoActivity.class,sevevPanBanSourceBean,sourceList.get(position));
                }
            });
        }
    }

    @Override
    public void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh repeats the same request, with isFrist false.
        postSourceListData(false);
    }

    /**
     * The endpoint depends on the doctor name: the general outpatient clinic entry goes to
     * postCommonMenzhen, any other doctor to postSourceList.
     */
    private void postSourceListData(boolean isFrist) {
        Map<String, String> params = ParamsUtil.getParams();
        // The general outpatient request sends only the date, department and jgbm, under the key
        // "dateTime"; it has no doctor id or day section.
        if (sevevPanBanSourceBean.getDocBean().getDrName().equals("普通门诊")) {
            params.put("dateTime", sevevPanBanSourceBean.getTimeDate());
            params.put("deptId", sevevPanBanSourceBean.getDocBean().getDeptBean().getDeptId());
            params.put("jgbm", sevevPanBanSourceBean.getDocBean().getDeptBean().getHosBean().getJgbm());
            mPresenter.postCommonMenzhen(params, isFrist);//普通门诊
        } else {
            // The doctor request uses the key "dataTime" for the date and adds daySection and
            // drId.
            params.put("dataTime", sevevPanBanSourceBean.getTimeDate());
            params.put("daySection", sevevPanBanSourceBean.getDaySection());
            params.put("deptId", sevevPanBanSourceBean.getDocBean().getDeptBean().getDeptId());
            params.put("drId", sevevPanBanSourceBean.getDocBean().getDrId());
            params.put("jgbm", sevevPanBanSourceBean.getDocBean().getDeptBean().getHosBean().getJgbm());
            mPresenter.postSourceList(params, isFrist);
        }
    }


    @Override
    public void showSourceList(List<SourceBean> sourceBeen) {
        // Clearing first means a null or empty response, or a first bean without slots, leaves the
        // list empty.
        sourceList.clear();
        if (sourceBeen != null && sourceBeen.size() > 0 && sourceBeen.get(0).getRegSource() != null && sourceBeen.get(0).getRegSource().size() > 0) {
            sourceList.addAll(sourceBeen.get(0).getRegSource());
        }
        // Each slot gets the first bean's registration amount; the loop runs only when slots were
        // added, which requires sourceBeen to have a first element.
        for (int i = 0; i < sourceList.size(); i++) {
            sourceList.get(i).setMoney(sourceBeen.get(0).getRegAmt());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_source_list;
    }

}
