/*
 * Shows one inspection report in detail. The hospital, patient, list record and visit type arrive
 * as intent extras, and initPresenter sends a detail request built from them. The presenter
 * answers through showJCBGDetail, which uses the first returned record to fill the header and two
 * lists of fixed-label title and description rows. The first list holds patient and request data,
 * and the second holds findings and conclusions.
 */
package com.selrozo.ngariandroidgz.activity.record;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.adapter.JCBGDetailListTwoAdapter;
import com.selrozo.ngariandroidgz.adapter.MenZhenRecordDetailListTwoAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.bean.FunctionBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.JCBGDetailBean;
import com.selrozo.ngariandroidgz.bean.JCBGListBean;
import com.selrozo.ngariandroidgz.model.JCBGDetail_Model;
import com.selrozo.ngariandroidgz.presenter.JCBGDetail_Presenter;
import com.selrozo.ngariandroidgz.update.Logger;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.view.JCBGDetail_View;
import com.selrozo.ngariandroidgz.views.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 检查报告 详情
 * */
public class JCBGDetailActivity extends BaseActivity<JCBGDetail_Presenter, JCBGDetail_Model> implements JCBGDetail_View {
    private FamilyUserBean familyUserBean;// 就诊人信息
    private HosBean hosBean;// 医院信息
    /**
     * "0" is shown as outpatient, and any other value as hospitalized.
     */
    private String type;// 就诊类型
    private JCBGListBean jcbgListBean;// 单条检查报告记录

    private TextView tv_order;// 报告编号
    private TextView tv_flag;// 门诊(就诊类型)
    private TextView tv_hos;// 检查报告单
    private MyListView mListView_one;
    private MyListView mListView_fun;
    private MenZhenRecordDetailListTwoAdapter functionListAdapter;// 基本信息
    private JCBGDetailListTwoAdapter twoAdapter;// 诊断信息
    /**
     * Backing rows of the basic-information list: eight entries after each response. list3 backs
     * the five diagnosis rows.
     */
    private List<FunctionBean> list1 = new ArrayList<>();
    private List<FunctionBean> list3 = new ArrayList<>();
    private JCBGDetailBean jcbgDetailBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initModel() {
        mModel = new JCBGDetail_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new JCBGDetail_Presenter(this.getClass().getName(), mContext, mModel, this);
        // The request is sent here. postJCBGDetailtData reads the four fields that initView sets,
        // and any exception while building the params is logged and no request is sent.
        postJCBGDetailtData();
    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("检查报告详情");
        setVisibleLine(true);
        hosBean = (HosBean) getIntent().getSerializableExtra(IntentUtils.DATA);
        familyUserBean = (FamilyUserBean) getIntent().getSerializableExtra(IntentUtils.DATA1);
        jcbgListBean = (JCBGListBean) getIntent().getSerializableExtra(IntentUtils.DATA2);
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
        functionListAdapter = new MenZhenRecordDetailListTwoAdapter(mContext, list1);
        mListView_one.setAdapter(functionListAdapter);
    }

    private void initListViewTwo() {
        twoAdapter = new JCBGDetailListTwoAdapter(mContext, list3);
        mListView_fun.setAdapter(twoAdapter);
    }

    private void postJCBGDetailtData() {
        try {
            Map<String, String> params = ParamsUtil.getParams();
            params.put("id", "" + familyUserBean.getId());
            params.put("jgbm", "" + hosBean.getJgbm());
            params.put("patType", "" + type);
            params.put("reportId", "" + jcbgListBean.getReportId());
            mPresenter.postJCBDDetail(params);
        } catch (Exception EX) {
            Logger.get().e("----error------:" + EX.getMessage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jcbg_detail;
    }

    /**
     * 显示检查报告详情
     */
    @Override
    public void showJCBGDetail(List<JCBGDetailBean> jcbgDetailBeanlist) {
        if (jcbgDetailBeanlist != null && jcbgDetailBeanlist.size() > 0) {
            jcbgDetailBean = jcbgDetailBeanlist.get(0);
            // Only the first returned record is used. The number comes from the list record passed
            // in, not from the detail response.
            tv_order.setText(jcbgListBean.getReportId() != null ? "NO: " + jcbgListBean.getReportId() : "NO: ");
            tv_flag.setVisibility(View.VISIBLE);
            // Chooses the label, text color and badge background together from the visit type.
            if (type.equals("0")) {
                tv_flag.setText("门诊");
                tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_FF2A00));
                tv_flag.setBackgroundResource(R.drawable.shape_ffe9e5_round);
            } else {
                tv_flag.setText("已住院");
                tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_00A98D));
                tv_flag.setBackgroundResource(R.drawable.shape_e4f4f9_round);
            }
            // Hospital name, or empty text if missing, followed by the fixed report-sheet title.
            tv_hos.setText((hosBean.getJgmc() == null ? "" : hosBean.getJgmc()) + "检查报告单");

            String name = jcbgDetailBean.getPatientName() == null ? "" : jcbgDetailBean.getPatientName();
            // Sex "1" shows male, "0" female, and anything else, null included, unknown.
            if ("1".equals(jcbgDetailBean.getSex())) {
                name = name + " 男 ";
            } else if ("0".equals(jcbgDetailBean.getSex())) {
                name = name + " 女 ";
            } else {
                name = name + " 未知 ";
            }
            list1.clear();
            // Titles and descriptions are paired by index, eight each, so adding a row means
            // adding to both arrays at the same place.
            String[] fun_item_one = {"患者", "标本类型", "申请科室", "申请医生", "申请日期", "检验医生",
                    "审核医生", "报告日期"};
            // The patient row reads like "name 男  30". Fields with + "" turn null into the text
            // "null", while the others pass null straight to setDesc.
            String[] fun_desc_one = {name + "  " + jcbgDetailBean.getAge(),
                    jcbgDetailBean.getExamItemName(), jcbgDetailBean.getDeptName() + "",
                    jcbgDetailBean.getApplyDrName() + "", jcbgDetailBean.getApplyDate() + "",
                    jcbgDetailBean.getCheckDrName(), jcbgDetailBean.getExamDrName(),
                    jcbgDetailBean.getReportDate()};

            for (int i = 0; i < fun_item_one.length; i++) {
                FunctionBean functionBean = new FunctionBean();
                functionBean.setTitle(fun_item_one[i]);
                functionBean.setDesc(fun_desc_one[i]);
                list1.add(functionBean);
            }
            functionListAdapter.notifyDataSetChanged();

            list3.clear();
            String[] fun_item_two = {"检查部位", "临床诊断", "检查项目", "检查结果", "检查结论与建议"};
            String[] fun_desc_two = {jcbgDetailBean.getExamBodypart() + "", jcbgDetailBean.getClinicDiagnosis(), jcbgDetailBean.getExamItemName() + "", jcbgDetailBean.getExamResult() + "", jcbgDetailBean.getSuggestion()};
            // The loop runs over the five titles, so every row it builds gets the url value 0.
            int[] fun_url = {0, 0, 0, 0, 0, 1};

            for (int i = 0; i < fun_item_two.length; i++) {
                FunctionBean functionBean = new FunctionBean();
                functionBean.setTitle(fun_item_two[i]);
                functionBean.setDesc(fun_desc_two[i]);
                functionBean.setUrl(fun_url[i]);
                list3.add(functionBean);
            }
            twoAdapter.notifyDataSetChanged();
        } else {
            // A null or empty response shows the no-data layout and leaves the header and lists as
            // they were.
            showNoDataLayout();
        }
    }
}
