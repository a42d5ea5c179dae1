/*
 * Shows one report in detail: a header with the report number and an outpatient or inpatient
 * label, an eight-row summary of patient and request fields, and a list of result rows. initView
 * reads the hospital, family member, list row and patType string from the intent, then attaches
 * two adapters to lists held in fields. initPresenter then creates the presenter and sends the
 * detail request. showJYBGDetail fills both lists in place from the first returned bean and
 * refreshes the adapters, or shows the no-data layout when the response is empty.
 */
package com.selrozo.ngariandroidgz.activity.record;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.adapter.JYBGDetaiFunListAdapter;
import com.selrozo.ngariandroidgz.adapter.MenZhenRecordDetailListTwoAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.bean.FunctionBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.JYBGDetailBean;
import com.selrozo.ngariandroidgz.bean.JYBGListBean;
import com.selrozo.ngariandroidgz.model.JYBGDetail_Model;
import com.selrozo.ngariandroidgz.presenter.JYBGDetail_Presenter;
import com.selrozo.ngariandroidgz.update.Logger;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.view.JYBGDetail_View;
import com.selrozo.ngariandroidgz.views.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JYBGDetailActivity extends BaseActivity<JYBGDetail_Presenter, JYBGDetail_Model> implements JYBGDetail_View {
    private MyListView mListView_one;
    private MyListView mListView_fun;
    private List<FunctionBean> list1 = new ArrayList<>();
    private JYBGDetaiFunListAdapter twoAdapter;
    private MenZhenRecordDetailListTwoAdapter functionListAdapter;
    private HosBean hosBean;
    private TextView tv_order, tv_flag, tv_hos;
    /**
     * Sent unchanged as patType and compared with "0" to pick the label; any other value shows the
     * inpatient label.
     */
    private String type;//type:0门诊，1住院
    private FamilyUserBean familyUserBean;
    private JYBGListBean jybgListBean;
    private JYBGDetailBean jybgDetailBean;
    /**
     * Backs the adapter of mListView_fun; index 0 always holds a blank ReportDetailBean ahead of
     * the report rows.
     */
    private List<JYBGDetailBean.ReportDetailBean> list3 = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initModel() {
        mModel = new JYBGDetail_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new JYBGDetail_Presenter(getClass().getName(), mContext, mModel, this);
        // The request reads familyUserBean, hosBean, type and jybgListBean, so it needs initView
        // to have filled them from the intent first.
        postJCBGDetailtData();
    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("检验报告详情");
        setVisibleLine(true);
        hosBean = (HosBean) getIntent().getSerializableExtra(IntentUtils.DATA);
        familyUserBean = (FamilyUserBean) getIntent().getSerializableExtra(IntentUtils.DATA1);
        jybgListBean = (JYBGListBean) getIntent().getSerializableExtra(IntentUtils.DATA2);
        type = getIntent().getStringExtra(IntentUtils.DATA3);
        init();
        initListView();
        initListViewTwo();
    }


    private void init() {
        tv_order = (TextView) findViewById(R.id.tv_order);
        tv_flag = (TextView) findViewById(R.id.tv_flag);
        tv_hos = (TextView) findViewById(R.id.tv_hos);
        mListView_one = (MyListView) findViewById(R.id.mListView_one);
        mListView_fun = (MyListView) findViewById(R.id.mListView_fun);
    }

    private void initListView() {
        // The adapters keep references to list1 and list3, which is why showJYBGDetail clears and
        // refills those lists rather than assigning new ones.
        functionListAdapter = new MenZhenRecordDetailListTwoAdapter(mContext, list1);
        mListView_one.setAdapter(functionListAdapter);
    }

    private void initListViewTwo() {
        twoAdapter = new JYBGDetaiFunListAdapter(mContext, list3);
        mListView_fun.setAdapter(twoAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jybg_detail;
    }


    private void postJCBGDetailtData() {
        // If an extra such as familyUserBean or jybgListBean is missing, the exception thrown
        // inside the try is logged and no request is sent.
        try {
            Map map = ParamsUtil.getParams();
            map.put("id", familyUserBean.getId() + "");
            map.put("jgbm", hosBean.getJgbm() + "");
            map.put("patType", type + "");//0门诊，1住院入参
            // reportId comes from getReported(), the same value shown after "NO: " in the header.
            map.put("reportId", jybgListBean.getReported() + "");
            map.put("reportSeq", jybgListBean.getReportSeq() + "");
            mPresenter.postJYBDDetail(map);
        } catch (Exception e) {
            Logger.get().e("----error------:" + e.getMessage());
        }
    }


    @Override
    public void showJYBGDetail(List<JYBGDetailBean> list) {
        // A null or empty response skips to showNoDataLayout and leaves both lists unchanged.
        if (list != null && !list.isEmpty()) {
            // Only the first bean is used; any later entries are ignored.
            jybgDetailBean = list.get(0);
            tv_order.setText(jybgListBean.getReported() != null ? ("NO: " + jybgListBean.getReported()) : "NO: ");
            tv_flag.setVisibility(View.VISIBLE);
            if (type.equals("0")) {
                tv_flag.setText("门诊");
                tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_FF2A00));
                tv_flag.setBackgroundResource(R.drawable.shape_ffe9e5_round);
            } else {
                tv_flag.setText("已住院");
                tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_00A98D));
                tv_flag.setBackgroundResource(R.drawable.shape_e4f4f9_round);
            }
            tv_hos.setText((hosBean.getJgmc() == null ? "" : hosBean.getJgmc()) + "检查报告单");
            String yj;
            String fun_yj;
            yj = jybgDetailBean.getPatientName() == null ? "" : jybgDetailBean.getPatientName();
            // Sex "1" maps to 男, "0" maps to 女, and anything else, null included, maps to 未知.
            // Example: name A, sex "0" and age 30 give fun_yj "A 女   30", with the label's
            // trailing space plus two more.
            yj = "1".equals(jybgDetailBean.getSex()) ? yj + " 男 " :
                    ("0".equals(jybgDetailBean.getSex()) ? yj + " 女 " : yj + " 未知 ");
            list1.clear();
            FunctionBean bean;
            String[] title = {"患者", "标本类型", "申请科室", "申请医生", "申请日期", "检验医生", "审核医生", "报告日期"};
            fun_yj = yj + "  " + jybgDetailBean.getAge();
            String[] desc = {fun_yj, jybgDetailBean.getSampleType(), "" + jybgDetailBean.getDeptName(), "" + jybgDetailBean.getApplyDrName(), "" + jybgDetailBean.getApplyDate(), jybgDetailBean.getCheckDrName(), jybgDetailBean.getExamDrName(), jybgDetailBean.getReportDate()};
            // The loop runs a fixed 8 times, so title and desc must both keep exactly eight
            // entries, paired by index.
            for (int i = 0; i < 8; i++) {
                bean = new FunctionBean();
                bean.setTitle(title[i]);
                bean.setDesc(desc[i]);
                list1.add(bean);
            }
            functionListAdapter.notifyDataSetChanged();


            list3.clear();
            // The blank bean is added even when getReportDetail() is null or empty, so the list is
            // never empty, and detail row i sits at index i + 1.
            list3.add(new JYBGDetailBean.ReportDetailBean());
            if (jybgDetailBean.getReportDetail() != null && jybgDetailBean.getReportDetail().size() > 0)
                list3.addAll(jybgDetailBean.getReportDetail());
            twoAdapter.notifyDataSetChanged();
        } else
            showNoDataLayout();
    }
}
