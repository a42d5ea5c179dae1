/*
 * Shows one family member's appointment records at one hospital for a date range, under a hospital
 * header and a row of status tabs. initView reads the hospital, member and dates from the intent,
 * fills the header, and wires up the tab view and the list. Every onResume sends the request
 * through the presenter, which answers in showYuGuaRecordList. That callback stores the full
 * result in dataList and shows all of it, and each tab click then rebuilds list from dataList. The
 * adapter holds list itself, so both paths change it in place and then notify the adapter.
 */
package com.selrozo.ngariandroidgz.activity.record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.HosCommentActivity;
import com.selrozo.ngariandroidgz.adapter.YuyueRecordListAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.YuGuaRecordBean;
import com.selrozo.ngariandroidgz.model.YuYueRecordList_Model;
import com.selrozo.ngariandroidgz.presenter.YuYueRecordList_Presenter;
import com.selrozo.ngariandroidgz.update.Logger;
import com.selrozo.ngariandroidgz.utils.DividerItemDecoration;
import com.selrozo.ngariandroidgz.utils.GlideUtil;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.ScreenUtils;
import com.selrozo.ngariandroidgz.view.YuYueRecordList_View;
import com.selrozo.ngariandroidgz.views.YuYueRecordTabView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class YuYueRecordListActivity extends BaseActivity<YuYueRecordList_Presenter, YuYueRecordList_Model>
        implements YuYueRecordList_View, View.OnClickListener {

    private HosBean hosBean;
    private FamilyUserBean familyUserBean;
    private String startingDate, closingDate;

    private YuYueRecordTabView mRecordTabView;
    private RecyclerView mRecycleView;
    private YuyueRecordListAdapter adapter;
    /**
     * Full result of the last request. Tab filtering always starts from this copy, so switching
     * tabs never loses rows.
     */
    private List<YuGuaRecordBean> dataList = new ArrayList<>();
    /**
     * Rows currently on screen. initRecyclerView hands this same instance to the adapter, so it
     * must be cleared and refilled, never reassigned.
     */
    private List<YuGuaRecordBean> list = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initModel() {
        mModel = new YuYueRecordList_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new YuYueRecordList_Presenter(getClass().getName(), mContext, mModel, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, including the first, so coming back to this screen from
        // another one reloads the records.
        postData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yuyue_record_list;
    }

    @Override
    public void initView() {
        // Any exception is logged, and the steps after the failing one are skipped.
        try {
            setBack();
            setTopTitle("预约记录列表");
            setVisibleLine(true);
            hosBean = (HosBean) getIntent().getSerializableExtra(IntentUtils.DATA);
            familyUserBean = (FamilyUserBean) getIntent().getSerializableExtra(IntentUtils.DATA1);
            startingDate = getIntent().getStringExtra(IntentUtils.DATA2);
            closingDate = getIntent().getStringExtra(IntentUtils.DATA3);
            init();
            initRecyclerView();
        } catch (Exception e) {
            Logger.get().e("----error------:" + e.getMessage());
        }
    }

    private void init() {
        ImageView img_pic = (ImageView) findViewById(R.id.img_pic);
        TextView tv_hos = (TextView) findViewById(R.id.tv_hos);
        TextView tv_dj = (TextView) findViewById(R.id.tv_dj);
        TextView tv_comment = (TextView) findViewById(R.id.tv_comment);
        GlideUtil.setPic(mContext, hosBean.getJgtp(), img_pic, R.mipmap.default_hos_small);
        tv_hos.setText(hosBean.getJgmc() == null ? "" : hosBean.getJgmc());
        tv_dj.setText(hosBean.getLev() != null ? hosBean.getLev() : "");
        tv_comment.setOnClickListener(this);

        mRecordTabView = (YuYueRecordTabView) findViewById(R.id.mRecordTabView);
        mRecordTabView.setOnDataClickListener(new YuYueRecordTabView.OnDataClickListener() {
            @Override
            public void confirm(String tab) {
                list.clear();
                if (dataList.size() > 0) {
                    if (tab.equals("全部")) {
                        list.addAll(dataList);
                    } else if (tab.equals("已预约")) {
                        for (int i = 0; i < dataList.size(); i++) {
                            if(dataList.get(i).getStatus().equals("1") || dataList.get(i).getStatus().equals("8") || dataList.get(i).getStatus().equals("18")){
                                list.add(dataList.get(i));
                            }
                        }
                    } else if (tab.equals("已取消")) {
                        for (int i = 0; i < dataList.size(); i++) {
                            if(dataList.get(i).getStatus().equals("2") || dataList.get(i).getStatus().equals("16") || dataList.get(i).getStatus().equals("17")){
                                list.add(dataList.get(i));
                            }
                        }
                    } else if (tab.equals("已支付")) {
                        for (int i = 0; i < dataList.size(); i++) {
                            if(dataList.get(i).getStatus().equals("8")){
                                list.add(dataList.get(i));
                            }
                        }
                    } else {
                        // Any other label shows the records whose status is none of the six codes
                        // that the named tabs above use.
                        List<String> strings = Arrays.asList("1", "8", "18", "2", "16", "17");
                        for (int i = 0; i < dataList.size(); i++) {
                            if(!strings.contains(dataList.get(i).getStatus())){
                                list.add(dataList.get(i));
                            }

                        }
                    }
                }
                adapter.notifyDataSetChanged();

                // An empty result, whether there was no data or no row matched, switches to the
                // no-data layout. Otherwise stopAll restores the normal view.
                if (list.size() == 0) {
                    showNoDataLayout();
                } else {
                    stopAll();
                }
            }
        });

    }


    private void initRecyclerView() {
        mRecycleView = (RecyclerView) findViewById(R.id.mRecyclerView);
        if (mRecycleView != null) {
            adapter = new YuyueRecordListAdapter(mContext, list);
            mRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mRecycleView.addItemDecoration(DividerItemDecoration.createVertical(
                    mContext, getResources().getColor(R.color.color_F5F5F5), ScreenUtils.dp2px(mContext, 1)));
            mRecycleView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes the filtered list, so the detail screen receives the row
                    // that was tapped under the current tab, together with the hospital.
                    IntentUtils.gotoActivity(mContext, YuYueRecordDetailActivity.class, list.get(position), hosBean);
                }
            });
        }
    }


    private void postData() {
        try {
            // The request body is the base parameters from ParamsUtil plus the date range, the
            // member id, the hospital code and isReg fixed at 1. Prefixing each value with ""
            // turns it into text, so a null is sent as the string null.
            Map<String, String> map = ParamsUtil.getParams();
            map.put("closingDate", "" + closingDate);
            map.put("id", "" + familyUserBean.getId());
            map.put("isReg", "1");
            map.put("jgbm", "" + hosBean.getJgbm());
            map.put("startingDate", "" + startingDate);
            mPresenter.postYuyueOrGuahaoRecordList(map);
        } catch (Exception e) {
            Logger.get().e("----error------:" + e.getMessage());
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_comment) {
            // Opens the hospital comment screen with this hospital and member, a null, and the
            // code YYPJ.
            IntentUtils.gotoActivity(mContext, HosCommentActivity.class, hosBean, familyUserBean, null, "YYPJ");
        }
    }

    @Override
    public void showYuGuaRecordList(List<YuGuaRecordBean> data) {
        // A fresh result replaces both lists and shows every record, whatever tab was selected
        // before. A null or empty result leaves both lists empty and shows the no-data layout.
        list.clear();
        dataList.clear();
        if (data != null && data.size() > 0) {
            dataList.addAll(data);
            list.addAll(dataList);

        }
        adapter.notifyDataSetChanged();
        if (list.size() == 0) {
            showNoDataLayout();
        } else {
            stopAll();
        }
    }
}
