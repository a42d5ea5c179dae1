/*
 * Shows a hospital's registration records for one family member between two dates, and fetches
 * them again through the presenter with isReg "2" on every resume. Each response in
 * showYuGuaRecordList fills dataList, the full set, and list, the subset the adapter draws. The
 * tab listener rebuilds list from dataList by payment status. Both lists hold the same record
 * objects, so the once-per-second TimeCounts tick that lowers residueTime on shown rows also
 * changes them in dataList. Each response cancels the old timer before starting a new five-minute
 * one, and onDestroy cancels it.
 */
package com.selrozo.ngariandroidgz.activity.record;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.HosCommentActivity;
import com.selrozo.ngariandroidgz.adapter.GuahaoRecordListAdapter;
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
import com.selrozo.ngariandroidgz.view.YuYueRecordList_View;
import com.selrozo.ngariandroidgz.views.RecordTabView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 挂号记录列表
 * */
public class GuaHaoRecordListActivity extends BaseActivity<YuYueRecordList_Presenter, YuYueRecordList_Model> implements YuYueRecordList_View, View.OnClickListener {
    private RecyclerView mRecycleView;
    private GuahaoRecordListAdapter adapter;
    private RecordTabView mRecordTabView;//tab
    /**
     * Full result of the last response; the tabs filter from it and never change its contents.
     */
    private List<YuGuaRecordBean> dataList = new ArrayList<>();
    /**
     * Backing list of the adapter, which is built on this instance, so it is changed in place with
     * clear and addAll and never reassigned.
     */
    private List<YuGuaRecordBean> list = new ArrayList<>();

    private HosBean hosBean;//医院基础信息
    private FamilyUserBean familyUserBean;
    private String startingDate;
    private String closingDate;
    public TimeCounts timer;
    /**
     * 5 * 60 * 1000 = 300000 ms, so with a 1000 ms interval the timer ticks about 300 times and
     * then stops.
     */
    private final int TIMECOUNT = 5 * 60 * 1000;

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
        mPresenter = new YuYueRecordList_Presenter(this.getClass().getName(), mContext, mModel, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the detail screen reloads the records and
        // restarts the countdown.
        postData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys that initView reads from the intent extras.
        outState.putSerializable(IntentUtils.DATA, hosBean);
        outState.putSerializable(IntentUtils.DATA1, familyUserBean);
        outState.putString(IntentUtils.DATA2, startingDate);
        outState.putString(IntentUtils.DATA3, closingDate);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        hosBean = (HosBean) getIntent().getSerializableExtra(IntentUtils.DATA);
        familyUserBean = (FamilyUserBean) getIntent().getSerializableExtra(IntentUtils.DATA1);
        startingDate = getIntent().getStringExtra(IntentUtils.DATA2);
        closingDate = getIntent().getStringExtra(IntentUtils.DATA3);
    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("挂号记录列表");
        setVisibleLine(true);

        hosBean = (HosBean) getIntent().getSerializableExtra(IntentUtils.DATA);
        familyUserBean = (FamilyUserBean) getIntent().getSerializableExtra(IntentUtils.DATA1);
        startingDate = getIntent().getStringExtra(IntentUtils.DATA2);
        closingDate = getIntent().getStringExtra(IntentUtils.DATA3);
        init();
        initRecyclerView();
    }

    private void init() {
        ImageView img_pic = (ImageView) findViewById(R.id.img_pic);
        TextView tv_hos = (TextView) findViewById(R.id.tv_hos);
        TextView tv_dj = (TextView) findViewById(R.id.tv_dj);
        TextView tv_comment = (TextView) findViewById(R.id.tv_comment);

        // Empty beans stand in for missing extras, so the getters here and in postData do not
        // throw; the missing text shows as empty.
        if (hosBean == null) {
            hosBean = new HosBean();
        }
        if (familyUserBean == null) {
            familyUserBean = new FamilyUserBean();
        }
        GlideUtil.setPic(mContext, hosBean.getJgtp(), img_pic, R.mipmap.default_hos_small);
        tv_hos.setText(hosBean.getJgmc() == null ? "" : hosBean.getJgmc());
        tv_dj.setText(hosBean.getLev() != null ? hosBean.getLev() : "");

        tv_comment.setOnClickListener(this);

        mRecordTabView = (RecordTabView) findViewById(R.id.mRecordTabView);
        mRecordTabView.setOnDataClickListener(new RecordTabView.OnDataClickListener() {
            @Override
            public void confirm(int position, String itemText) {
                // Cleared first so that an empty dataList leaves nothing shown and falls through
                // to the no-data layout.
                list.clear();
                if (dataList.size() > 0) {
                    // Tab 1 copies every record, tab 2 keeps status "8", tab 3 keeps "1" or "3",
                    // and any other position keeps the rest; with statuses 8, 1, 3, 5 the tabs
                    // give all four, one, two and one records.
                    if (position == 1) {//全部
                        list.addAll(dataList);
                    } else if (position == 2) {//已支付
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).getStatus().equals("8")) {
                                list.add(dataList.get(i));
                            }
                        }
                    } else if (position == 3) {//未支付
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).getStatus().equals("1") || dataList.get(i).getStatus().equals("3")) {
                                list.add(dataList.get(i));
                            }
                        }
                    } else {//其他
                        for (int i = 0; i < dataList.size(); i++) {
                            // The complement of the paid and unpaid codes, so each record lands in
                            // exactly one of tabs 2 to 4.
                            if (!dataList.get(i).getStatus().equals("8") && !dataList.get(i).getStatus().equals("1")
                                    && !dataList.get(i).getStatus().equals("3")) {
                                list.add(dataList.get(i));
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                if (list.size() == 0) {
                    showNoDataLayout();
                } else {
                    stopAll();
                }
            }
        });
        // Local labels that hide the field of the same name; their order follows the branches of
        // the listener above.
        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("已支付");
        list.add("未支付");
        list.add("其他");
        mRecordTabView.addListData(list);
    }

    private void initRecyclerView() {
        mRecycleView = (RecyclerView) findViewById(R.id.mRecyclerView);
        if (mRecycleView != null) {
            adapter = new GuahaoRecordListAdapter(mContext, list);
            LinearLayoutManager manage = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mRecycleView.setLayoutManager(manage);
            mRecycleView.addItemDecoration(DividerItemDecoration.createVertical(mContext, getResources().getColor(R.color.color_F5F5F5), 1));
            mRecycleView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    // pos indexes the filtered list, which is what the adapter draws, so the
                    // tapped row and the record passed always match.
                    IntentUtils.gotoActivity(mContext, GuaHaoRecordDetailActivity.class, list.get(pos), hosBean);
                }
            });
        }
    }

    private void postData() {
        try {
            Map<String, String> params = ParamsUtil.getParams();
            // Concatenating with "" sends a null date as the text "null" rather than throwing;
            // familyUserBean and hosBean are non-null after init.
            params.put("closingDate", "" + closingDate);
            params.put("id", "" + familyUserBean.getId());
            params.put("isReg", "2");
            params.put("jgbm", "" + hosBean.getJgbm());
            params.put("startingDate", "" + startingDate);
            mPresenter.postYuyueOrGuahaoRecordList(params);
        } catch (Exception EX) {
            // A failure while building the params is only logged, and no request is sent.
            Logger.get().e("----error------:" + EX.getMessage());
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_guahao_record_list;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_comment) {
            IntentUtils.gotoActivity(mContext, HosCommentActivity.class, hosBean, familyUserBean, null, "YYPJ");
        }
    }

    /**
     * 显示挂号记录列表
     */
    @Override
    public void showYuGuaRecordList(List<YuGuaRecordBean> dataList) {
        // Both lists are cleared before copying, so a null or empty response empties the screen.
        this.dataList.clear();
        list.clear();
        if (dataList != null && dataList.size() > 0) {
            this.dataList.addAll(dataList);
            // The shown list goes back to all records, whichever tab is selected.
            list.addAll(this.dataList);
            // The previous timer is cancelled first so that only one countdown lowers residueTime.
            cancelTimeCounts();
            timer = new TimeCounts(TIMECOUNT, 1000);
            timer.start();
        }
        adapter.notifyDataSetChanged();
        if (list.size() == 0) {
            showNoDataLayout();
        } else {
            stopAll();
        }
    }

    private class TimeCounts extends CountDownTimer {

        public TimeCounts(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Only rows in the shown list are lowered; because they are the same objects as in
            // dataList, the change persists when the tab changes.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getResidueTime() != null) {
                    // residueTime is read as milliseconds in a string, so "90000" becomes "89000"
                    // after one tick; a non-numeric value makes parseLong throw.
                    list.get(i).setResidueTime("" + (Long.parseLong(list.get(i).getResidueTime()) - 1000));
                }
            }
            adapter.notifyDataSetChanged();
        }

        /**
         * Nothing happens at the end; after five minutes the counts stay put until the next
         * response starts a new timer.
         */
        @Override
        public void onFinish() {
        }
    }

    public void cancelTimeCounts() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they no longer touch the list or adapter after the screen is gone.
        cancelTimeCounts();
    }
}
