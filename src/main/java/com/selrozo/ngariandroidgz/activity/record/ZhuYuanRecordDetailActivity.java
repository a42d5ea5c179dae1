/*
 * Shows the inpatient billing receipt for one hospital stay: a header with the stay number,
 * hospital and total, then three lists for visit details, cost items and payment details. initView
 * reads the hospital, member, stay record and dates from the intent and binds each MyListView to
 * its own backing list. initPresenter then asks the presenter for the stay's cost items, and the
 * callback showZhuYuanCost fills the header and all three lists. Only the cost items come from
 * that response; every other row is built from the intent beans.
 */
package com.selrozo.ngariandroidgz.activity.record;

import android.widget.TextView;

import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.adapter.MenZhenRecordDetailListTwoAdapter;
import com.selrozo.ngariandroidgz.adapter.ZYJLDetaiCostListAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.bean.FunctionBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.ZhuYuanCostBean;
import com.selrozo.ngariandroidgz.bean.ZhuyuanRecordBean;
import com.selrozo.ngariandroidgz.model.ZhuYuanRecordDetail_Model;
import com.selrozo.ngariandroidgz.presenter.ZhuYuanRecordDetail_Presenter;
import com.selrozo.ngariandroidgz.update.Logger;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.view.ZhuYuanRecordDetail_View;
import com.selrozo.ngariandroidgz.views.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZhuYuanRecordDetailActivity extends BaseActivity<ZhuYuanRecordDetail_Presenter, ZhuYuanRecordDetail_Model>
        implements ZhuYuanRecordDetail_View {
    private HosBean hosBean;
    private FamilyUserBean familyUserBean;
    private ZhuyuanRecordBean zhuyuanRecordBean;

    private MyListView mListView_one, mListView_two, mListView_three;
    /**
     * Label/value rows for the visit section, while list3 holds the payment section. Both use the
     * same row adapter type.
     */
    private List<FunctionBean> list1 = new ArrayList<>();
    private List<FunctionBean> list3 = new ArrayList<>();
    private List<ZhuYuanCostBean> list2 = new ArrayList<>();
    private MenZhenRecordDetailListTwoAdapter oneAdapter, threeAdapter;
    private ZYJLDetaiCostListAdapter twoAdapter;

    private TextView tv_order, tv_hos, tv_price_num;
    private String startingDate, closingDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhuyuan_record_detail;
    }

    @Override
    public void initModel() {
        mModel = new ZhuYuanRecordDetail_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new ZhuYuanRecordDetail_Presenter(getClass().getName(), mContext, mModel, this);
        // Sends the request as soon as the presenter exists. postZhuYuanCostData reads
        // zhuyuanRecordBean and hosBean, which initView sets from the intent, so those fields must
        // already be filled. If they are not, the exception is caught and logged and no request is
        // sent.
        postZhuYuanCostData();
    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("住院记录详情");
        setVisibleLine(true);
        hosBean = (HosBean) getIntent().getSerializableExtra(IntentUtils.DATA);
        familyUserBean = (FamilyUserBean) getIntent().getSerializableExtra(IntentUtils.DATA1);
        zhuyuanRecordBean = (ZhuyuanRecordBean) getIntent().getSerializableExtra(IntentUtils.DATA2);
        startingDate = getIntent().getStringExtra(IntentUtils.DATA3);
        closingDate = getIntent().getStringExtra(IntentUtils.DATA4);
        init();
        initListView();
        initListViewTwo();
        initListViewThree();

    }


    private void init() {
        //初始页面
        tv_order = (TextView) findViewById(R.id.tv_order);//订单号
        tv_hos = (TextView) findViewById(R.id.tv_hos);//医院
        tv_price_num = (TextView) findViewById(R.id.tv_price_num);//总费用

        mListView_one = (MyListView) findViewById(R.id.mListView_one);//就诊信息
        mListView_two = (MyListView) findViewById(R.id.mListView_two);//就诊费用
        mListView_three = (MyListView) findViewById(R.id.mListView_three);//支付信息

    }

    /**
     * Each adapter keeps a reference to its list, so later updates clear and refill that same list
     * before notifying.
     */
    private void initListView() {
        oneAdapter = new MenZhenRecordDetailListTwoAdapter(mContext, list1);
        mListView_one.setAdapter(oneAdapter);
    }

    private void initListViewTwo() {
        twoAdapter = new ZYJLDetaiCostListAdapter(mContext, list2);
        mListView_two.setAdapter(twoAdapter);
    }

    private void initListViewThree() {
        threeAdapter = new MenZhenRecordDetailListTwoAdapter(mContext, list3);
        mListView_three.setAdapter(threeAdapter);
    }


    private void postZhuYuanCostData() {
        try {
            Map<String, String> maps = ParamsUtil.getParams();
            // The request is the base parameters plus the stay id, the hospital code and the date
            // range from the intent. The dates are put as given, even when null.
            maps.put("interid", "" + zhuyuanRecordBean.getInterid());
            maps.put("jgbm", "" + hosBean.getJgbm());
            maps.put("startingDate", startingDate);
            maps.put("closingDate", closingDate);
            mPresenter.postZhuYuanCost(maps);
        } catch (Exception e) {
            Logger.get().e("----error------:" + e.getMessage());
        }
    }

    @Override
    public void showZhuYuanCost(List<ZhuYuanCostBean> data) {
        // Example: interid A12 gives NO: A12, and a null interid leaves only NO: .
        tv_order.setText(zhuyuanRecordBean.getInterid() != null ? "NO: " + zhuyuanRecordBean.getInterid() : "NO: ");
        tv_hos.setText((hosBean.getJgmc() == null ? "" : hosBean.getJgmc()) + "住院收费票据");
        String patientName = familyUserBean.getPatientName() == null ? "" : familyUserBean.getPatientName();
        // Gender "1" shows 男 and "2" shows 女; anything else shows 未知. getGender must not be null
        // here.
        patientName = familyUserBean.getGender().equals("1") ? patientName + " 男 " :
                familyUserBean.getGender().equals("2") ? patientName + " 女 " : patientName + " 未知 ";
        familyUserBean.getIdNumber();

        list1.clear();
        // Titles and values are paired by index, and the loop runs over the titles, so the two
        // arrays must keep the same length (nine here). Index 0 pairs 患者 with the name and gender
        // text, such as A 女 for gender 2. Several values are fixed empty strings.
        String[] strings = {"患者", "医疗机构", "社会保障号码", "业务流水号", "病历号", "住院号", "住院时间", "出院时间", "住院天数"};
        String[] strings_ = {patientName, hosBean.getJgmc(), "", "", "", zhuyuanRecordBean.getInterid(), zhuyuanRecordBean.getInDate(), zhuyuanRecordBean.getDiscDate(), ""};

        for (int i = 0; i < strings.length; i++) {
            FunctionBean bean = new FunctionBean();
            bean.setTitle(strings[i]);
            bean.setDesc(strings_[i]);
            list1.add(bean);
        }
        oneAdapter.notifyDataSetChanged();

        // With a null response only the header and visit rows update, and the total, cost list and
        // payment list keep their earlier contents. An empty non-null list still sets the total
        // and fills the payment rows.
        if (data != null) {
            // The total comes from the stay record, not from summing the cost items.
            tv_price_num.setText("￥ " + zhuyuanRecordBean.getChargeTamt());
            list2.clear();
            list2.addAll(data);
            twoAdapter.notifyDataSetChanged();

            list3.clear();
            // Ten payment rows, paired by index as above. Some values are fixed at 0.00 or empty,
            // and the receiving-unit row shows the hospital name.
            String[] strings1 = {"预缴金额", "补缴金额", "退费金额", "医保统筹支付", "个人账户支付", "其他医保支付", "个人支付金额", "收款单位(章)", "收款人(签章)", "收费时间"};
            String[] strings_1 = {zhuyuanRecordBean.getPrePayment(), "0.00", zhuyuanRecordBean.getReturnPreAmt(), zhuyuanRecordBean.getInsuPayment(), "", "0.00", zhuyuanRecordBean.getPersonAmt(), hosBean.getJgmc(), "", zhuyuanRecordBean.getSetmtDate()};

            for (int i = 0; i < strings1.length; i++) {
                FunctionBean bean = new FunctionBean();
                bean.setTitle(strings1[i]);
                bean.setDesc(strings_1[i]);
                list3.add(bean);
            }
            threeAdapter.notifyDataSetChanged();

        }

    }
}
