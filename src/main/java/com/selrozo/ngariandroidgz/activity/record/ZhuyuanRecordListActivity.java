/*
 * Shows a hospital header and the inpatient records of one family member at one institution. Once
 * the presenter exists it asks for the current admission info, and showZhuyuanInfoSucess keeps the
 * first entry. postData then uses that entry's patId and the intent's date range to request the
 * record list. showZhuyuanRecordList copies the response into dataList and rebuilds list, the
 * adapter's backing list, appending the current stay as an extra record. Tab clicks rebuild list
 * from the same two sources, and item clicks open the detail screen with the matching entry of
 * list.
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
import com.selrozo.ngariandroidgz.adapter.ZhuyuanRecordListAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.ZhuyuanInfoBean;
import com.selrozo.ngariandroidgz.bean.ZhuyuanRecordBean;
import com.selrozo.ngariandroidgz.model.ZhuyuanRecordList_Model;
import com.selrozo.ngariandroidgz.presenter.ZhuyuanRecordList_Presenter;
import com.selrozo.ngariandroidgz.update.Logger;
import com.selrozo.ngariandroidgz.utils.DividerItemDecoration;
import com.selrozo.ngariandroidgz.utils.GlideUtil;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.ScreenUtils;
import com.selrozo.ngariandroidgz.view.ZhuyuanRecordList_View;
import com.selrozo.ngariandroidgz.views.RecordTabView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZhuyuanRecordListActivity extends BaseActivity<ZhuyuanRecordList_Presenter, ZhuyuanRecordList_Model> implements ZhuyuanRecordList_View, View.OnClickListener {

    /**
     * hosBean, familyUserBean, startingDate and closingDate come from intent extras DATA to DATA3
     * and are handed on unchanged to the detail screen.
     */
    private HosBean hosBean;
    private FamilyUserBean familyUserBean;
    private String startingDate;
    private String closingDate;
    /**
     * Holds the first entry of the admission-info response. While it is null, postData asks for
     * admission info again instead of the record list, and addzhuyuanInfo adds nothing.
     */
    private ZhuyuanInfoBean zhuyuanInfoBean;
    private RecordTabView mRecordTabView;
    private ZhuyuanRecordListAdapter adapter;

    private RecyclerView mRecycleView;
    /**
     * dataList keeps the last list response as received, while list is what the adapter shows. The
     * adapter was given this exact list instance, so list must be cleared and refilled in place
     * and never reassigned, followed by notifyDataSetChanged.
     */
    private List<ZhuyuanRecordBean> dataList = new ArrayList<>();
    private List<ZhuyuanRecordBean> list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initModel() {
        mModel = new ZhuyuanRecordList_Model();
    }

    @Override
    public void initPresenter() {
        // The admission-info request goes out as soon as the presenter is built and reads hosBean
        // and familyUserBean, so both must already be set when this runs.
        mPresenter = new ZhuyuanRecordList_Presenter(getClass().getName(), mContext, mModel, this);
        ((ZhuyuanRecordList_Presenter) mPresenter).postZYInfo(hosBean.getJgbm(), familyUserBean.getId());
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the four values under the same keys that the intent extras use.
        outState.putSerializable(IntentUtils.DATA, hosBean);
        outState.putSerializable(IntentUtils.DATA1, familyUserBean);
        outState.putString(IntentUtils.DATA2, startingDate);
        outState.putString(IntentUtils.DATA3, closingDate);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the values back from the intent extras, not from savedInstanceState.
        hosBean = (HosBean) getIntent().getSerializableExtra(IntentUtils.DATA);
        familyUserBean = (FamilyUserBean) getIntent().getSerializableExtra(IntentUtils.DATA1);
        startingDate = getIntent().getStringExtra(IntentUtils.DATA2);
        closingDate = getIntent().getStringExtra(IntentUtils.DATA3);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhuyuan_record_list;
    }

    @Override
    public void initView() {
        // Any exception during setup is only logged, and views wired after the failing step stay
        // unset.
        try {
            setBack();
            setTopTitle("住院记录列表");
            setVisibleLine(true);

            hosBean = (HosBean) getIntent().getSerializableExtra(IntentUtils.DATA);
            familyUserBean = (FamilyUserBean) getIntent().getSerializableExtra(IntentUtils.DATA1);
            startingDate = getIntent().getStringExtra(IntentUtils.DATA2);
            closingDate = getIntent().getStringExtra(IntentUtils.DATA3);

            //-----头部--
            init();

            initRecyclerView();

        } catch (Exception e) {
            Logger.get().e("----error------:" + e.getMessage());
        }
    }

    private void init() {

        ImageView img_pic = findViewById(R.id.img_pic);
        TextView tv_hos = findViewById(R.id.tv_hos);
        TextView tv_dj = findViewById(R.id.tv_dj);
        TextView tv_comment = findViewById(R.id.tv_comment);

        // The picture falls back to default_hos_small, and a null name or level is shown as empty
        // text.
        GlideUtil.setPic(mContext, hosBean.getJgtp(), img_pic, R.mipmap.default_hos_small);
        tv_hos.setText(hosBean.getJgmc() == null ? "" : hosBean.getJgmc());
        tv_dj.setText(hosBean.getLev() == null ? "" : hosBean.getLev());

        tv_comment.setOnClickListener(this);


        mRecordTabView = findViewById(R.id.mRecordTabView);
        mRecordTabView.setOnDataClickListener(new RecordTabView.OnDataClickListener() {
            @Override
            public void confirm(int index, String text) {
                // Index 1 shows the fetched records followed by the current stay, index 2 only the
                // current stay, and index 3 only the fetched records. Any other index leaves the
                // list empty. With 4 fetched records and a current stay, the three tabs show 5, 1
                // and 4 rows.
                list.clear();
                if (index == 1) {
                    list.addAll(dataList);
                    addzhuyuanInfo();
                } else if (index == 2) {
                    addzhuyuanInfo();
                } else if (index == 3) {
                    list.addAll(dataList);
                }
                adapter.notifyDataSetChanged();
            }
        });
        List<String> strings = new ArrayList<>();
        strings.add("全部");
        strings.add("已入院");
        strings.add("已出院");
        strings.add("其他");
        mRecordTabView.addListData(strings);

    }

    private void initRecyclerView() {
        mRecycleView = findViewById(R.id.mRecyclerView);
        // Returns before the adapter is created when the layout has no such view.
        if (mRecycleView == null) {
            return;
        }
        adapter = new ZhuyuanRecordListAdapter(mContext, list);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycleView.addItemDecoration(DividerItemDecoration.createVertical(mContext, getResources().getColor(R.color.color_F5F5F5), ScreenUtils.dp2px(mContext, 1)));
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转住院详情
                IntentUtils.gotoActivity(mContext, ZhuYuanRecordDetailActivity.class
                        , hosBean, familyUserBean, (Serializable) list.get(position),
                        startingDate, closingDate);
            }

        });
    }


    private void postData() {
        // Both branches send a request, so every call leads to another presenter callback.
        if (zhuyuanInfoBean == null) {
            ((ZhuyuanRecordList_Presenter) mPresenter).postZYInfo(hosBean.getJgbm(), familyUserBean.getId());
        } else {
            Map<String, String> params = ParamsUtil.getParams();
            // The "" + value concatenation turns a null field into the string "null" rather than
            // failing.
            params.put("closingDate", "" + closingDate);
            params.put("patId", "" + zhuyuanInfoBean.getPatId());
            params.put("jgbm", "" + hosBean.getJgbm());
            params.put("startingDate", "" + startingDate);
            ((ZhuyuanRecordList_Presenter) mPresenter).postZhuyuanRecordList(params);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment:// 医院评价
                // Opens the hospital comment screen with null in the record slot and "YYPJ" as the
                // last argument.
                IntentUtils.gotoActivity(mContext, HosCommentActivity.class, hosBean, familyUserBean, null, "YYPJ");
                break;
        }

    }

    @Override
    public void showZhuyuanRecordList(List<ZhuyuanRecordBean> list) {
        // Both lists are cleared before refilling. A null response therefore leaves only the
        // current stay, if there is one.
        this.list.clear();

        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
            this.list.addAll(dataList);
        }

        // The current stay is appended after the fetched records, so it is always the last row.
        addzhuyuanInfo();
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds one record from zhuyuanInfoBean, with prepaidMoney copied into prePayment, an empty
     * discharge date and status "0". Callers clear list first, so each rebuild adds this record
     * once.
     */
    public void addzhuyuanInfo() {
        //将当前住院信息作为一条记录追加到列表
        if (zhuyuanInfoBean != null) {
            ZhuyuanRecordBean bean = new ZhuyuanRecordBean();
            bean.setInterid(zhuyuanInfoBean.getInterid());
            bean.setPatientName(zhuyuanInfoBean.getPatientName());
            bean.setInputDate(zhuyuanInfoBean.getInputDate());
            bean.setInDate(zhuyuanInfoBean.getInDate());
            bean.setPrePayment(zhuyuanInfoBean.getPrepaidMoney());
            bean.setChargeTamt(zhuyuanInfoBean.getChargeTamt());
            bean.setDiscDate("");
            bean.setStatus("0");
            bean.setWard(zhuyuanInfoBean.getWard());
            bean.setAttending(zhuyuanInfoBean.getAttending());
            this.list.add(bean);
        }
    }

    @Override
    public void showZhuyuanInfoSucess(List<ZhuyuanInfoBean> list) {
        // Only the first entry is used. Without a current stay there is no patId to request with.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Later entries in the response are ignored.
        zhuyuanInfoBean = list.get(0);
        postData();
    }

}
