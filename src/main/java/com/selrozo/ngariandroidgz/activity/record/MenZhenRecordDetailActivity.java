/*
 * Shows the detail of one outpatient charge record and lets the user go on to payment while it is
 * unpaid. initView reads the hospital, list record, charge info and family user from the intent
 * extras and binds three list views to their adapters. onResume then requests the detail by user
 * id, hospital code and receipt number, so postMenzhenDetailtData relies on the beans set in
 * initView. showMenzhenRecordDetail fills the header and rebuilds the three lists from the first
 * detail it receives. The submit button first asks for a module-control check, and
 * showModuleControl either shows a self-closing dialog or calls postPay to open the payment
 * screen.
 */
package com.selrozo.ngariandroidgz.activity.record;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.yjj.PayWayActivity;
import com.selrozo.ngariandroidgz.adapter.MenZhenDetailListOneAdapter;
import com.selrozo.ngariandroidgz.adapter.MenZhenRecordDetailListTwoAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.bean.FunctionBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.MenzhenListBean;
import com.selrozo.ngariandroidgz.bean.MenzhenPayBean;
import com.selrozo.ngariandroidgz.bean.MenzhenRecordDetailBean;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;
import com.selrozo.ngariandroidgz.model.MenZhenRecordDetail_Model;
import com.selrozo.ngariandroidgz.presenter.MenZhenRecordDetail_Presenter;
import com.selrozo.ngariandroidgz.update.Logger;
import com.selrozo.ngariandroidgz.utils.IDUtils;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.MenZhenRecordDetail_View;
import com.selrozo.ngariandroidgz.views.MyListView;
import com.selrozo.ngariandroidgz.views.dialog.ModuleControlDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MenZhenRecordDetailActivity extends BaseActivity<MenZhenRecordDetail_Presenter, MenZhenRecordDetail_Model> implements MenZhenRecordDetail_View {

    private TextView tv_order, tv_flag, tv_hos, tv_patient, tv_type, tv_dept, tv_doc, tv_time;
    private Button btn_submit;
    /**
     * The three lists show, from top to bottom, the patient rows, the itemised cost rows and the
     * payment summary rows.
     */
    private MyListView mListView_one, mListView_two, mListView_three;

    private List<FunctionBean> list1 = new ArrayList<>();//患者信息数据
    private MenZhenRecordDetailListTwoAdapter functionListAdapterOne;
    private MenZhenDetailListOneAdapter adapterTwo;
    private List<MenzhenRecordDetailBean.ItemInfoBean> list2 = new ArrayList<>();//费用说明数据
    private MenZhenRecordDetailListTwoAdapter functionListAdapterThree;
    private List<FunctionBean> list3 = new ArrayList<>();//费用支付数据

    private MenzhenListBean menzhenListBean;
    private FamilyUserBean familyUserBean;
    private HosBean hosBean;
    /**
     * Taken from the intent; it supplies payStatus for the status badge and chargeType, amount,
     * receipt number and regId for payment.
     */
    private MenzhenListBean.ChargeInfoBean chargeInfoBean;
    private MenzhenPayBean menzhenPayBean;
    /**
     * Holds the first element of the latest detail response; it is reassigned on every refresh.
     */
    private MenzhenRecordDetailBean menzhenRecordDetailBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initModel() {
        mModel = new MenZhenRecordDetail_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new MenZhenRecordDetail_Presenter(getClass().getName(), mContext, mModel, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded each time the screen comes to the front, including on return from
        // the payment screen opened with request code 502, so the status badge reflects the latest
        // state.
        postMenzhenDetailtData();
    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("门诊缴费详情");
        setVisibleLine(true);
        // Each bean comes from its own extra key; hosBean, menzhenListBean and chargeInfoBean get
        // no default if missing.
        hosBean = (HosBean) getIntent().getSerializableExtra(IntentUtils.DATA);
        menzhenListBean = (MenzhenListBean) getIntent().getSerializableExtra(IntentUtils.DATA1);
        chargeInfoBean = (MenzhenListBean.ChargeInfoBean) getIntent().getSerializableExtra(IntentUtils.DATA2);
        familyUserBean = (FamilyUserBean) getIntent().getSerializableExtra(IntentUtils.DATA3);
        // Only the family user falls back to an empty bean, so later getId calls have an object to
        // call on.
        if (familyUserBean == null) {
            familyUserBean = new FamilyUserBean();
        }
        // init must run before the three list setups, because they use the list views it looks up.
        init();
        initListView();
        initListViewOne();
        initListViewTwo();
    }

    private void init() {
        tv_order = (TextView) findViewById(R.id.tv_order);
        tv_flag = (TextView) findViewById(R.id.tv_flag);
        tv_hos = (TextView) findViewById(R.id.tv_hos);
        tv_patient = (TextView) findViewById(R.id.tv_patient);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_dept = (TextView) findViewById(R.id.tv_dept);
        tv_doc = (TextView) findViewById(R.id.tv_doc);
        tv_time = (TextView) findViewById(R.id.tv_time);

        //初始化
        mListView_one = (MyListView) findViewById(R.id.mListView_one);
        mListView_two = (MyListView) findViewById(R.id.mListView_two);
        mListView_three = (MyListView) findViewById(R.id.mListView_three);

        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does not pay directly: it sends the hospital code and a fixed module
                // id for a check, and payment goes on only when showModuleControl accepts the
                // result.
                Map<String, String> map = ParamsUtil.getParams();
                map.put("jgbm", hosBean.getJgbm());
                map.put("moduleId", "202");
                mPresenter.postModuleControl(map);
            }
        });
    }

    private void postPay() {
        String chargeType = chargeInfoBean.getChargeType();
        String chargeAmt = chargeInfoBean.getChargeAmt();
        String receiptNo = chargeInfoBean.getReceiptNo();
        String regId = chargeInfoBean.getRegId();
        // A null or empty charge type stops here with a toast, and no payment screen opens.
        if (TextUtils.isEmpty(chargeType)) {
            ToastUtil.makeText(mContext, "请选择需要支付的订单");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("chargeTypeList", chargeType);
            // Concatenating with an empty string turns the id into text whatever its type.
            bundle.putString("id", "" + familyUserBean.getId());
            bundle.putString("jgbm", "" + hosBean.getJgbm());
            bundle.putString("personAmtList", chargeAmt);
            bundle.putString("receiptList", receiptNo);
            bundle.putString("regId", regId);
            bundle.putString("payType", "1");
            bundle.putString("yyd", "3");
            // The price line is a display string: the yuan sign, a space and the raw amount text.
            bundle.putString("price", "￥ " + chargeAmt);
            // The hospital and family user travel alongside the bundle, and 502 is the request
            // code for the result.
            IntentUtils.gotoActivity(mContext, PayWayActivity.class, hosBean, familyUserBean, bundle, 502);
        }
    }


    private void initListView() {
        functionListAdapterOne = new MenZhenRecordDetailListTwoAdapter(mContext, list1);
        mListView_one.setAdapter(functionListAdapterOne);
    }

    private void initListViewOne() {
        adapterTwo = new MenZhenDetailListOneAdapter(mContext, list2);
        mListView_two.setAdapter(adapterTwo);
    }

    private void initListViewTwo() {
        functionListAdapterThree = new MenZhenRecordDetailListTwoAdapter(mContext, list3);
        mListView_three.setAdapter(functionListAdapterThree);
    }


    private void postMenzhenDetailtData() {
        // Any exception, such as a missing intent bean, is only logged; no request is sent and the
        // screen keeps its current content.
        try {
            Map<String, String> map = ParamsUtil.getParams();
            map.put("id", "" + familyUserBean.getId());
            map.put("jgbm", "" + hosBean.getJgbm());
            // A null receipt number is sent as the text "null", because string concatenation turns
            // null into that word.
            map.put("receiptNo", "" + chargeInfoBean.getReceiptNo());
            mPresenter.postMenZhenRecordDetail(map);
        } catch (Exception e) {
            Logger.get().e("----error------:" + e.getMessage());
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_menzhen_record_detail;
    }

    @Override
    public void showMenzhenRecordDetail(List<MenzhenRecordDetailBean> list) {
        // Only the first element of the list is shown; any further elements are ignored.
        if (list != null && !list.isEmpty()) {
            //payStatus 0未缴费 2已缴费 3已退费
            menzhenRecordDetailBean = list.get(0);
            //订单号
            tv_order.setText(menzhenRecordDetailBean.getReceiptNo() == null ? "NO: " : "NO: " + menzhenRecordDetailBean.getReceiptNo());

            // With a null status only the badge is hidden; the button and the payment list keep
            // whatever visibility they had.
            if ((chargeInfoBean.getPayStatus() == null)) {
                tv_flag.setVisibility(View.GONE);
            } else {
                // Any non-null status first hides the button and shows the payment list; only "0"
                // reverses this. Any status other than 0, 2 or 3 is shown as refunded by the
                // hospital.
                btn_submit.setVisibility(View.GONE);
                mListView_three.setVisibility(View.VISIBLE);
                tv_flag.setVisibility(View.VISIBLE);

                if (chargeInfoBean.getPayStatus().equals("0")) {
                    btn_submit.setVisibility(View.VISIBLE);
                    mListView_three.setVisibility(View.GONE);
                    tv_flag.setText("未缴费");
                    tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_FF2A00));
                    tv_flag.setBackgroundResource(R.drawable.shape_ffe9e5_round);
                } else if (chargeInfoBean.getPayStatus().equals("2")) {
                    tv_flag.setText("已缴费");
                    tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_00A98D));
                    tv_flag.setBackgroundResource(R.drawable.shape_e4f4f9_round);
                } else if (chargeInfoBean.getPayStatus().equals("3")) {
                    tv_flag.setText("已退费");
                    tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_777777));
                    tv_flag.setBackgroundResource(R.drawable.shape_f1f1f1_round);
                } else {
                    tv_flag.setText("被退费");
                    tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_777777));
                    tv_flag.setBackgroundResource(R.drawable.shape_f1f1f1_round);
                }
            }
            //医疗机构名称
            tv_hos.setText((hosBean.getJgmc() == null ? "" : hosBean.getJgmc()) + "门诊缴费单");

            //患者信息
            String patientString = "";
            //姓名
            patientString = menzhenListBean.getPatientName() == null ? "" : menzhenListBean.getPatientName();
            //性别
            if (menzhenListBean.getSex() == null) {
                patientString += "  未知 ";
            } else if (menzhenListBean.getSex().equals("1")) {
                patientString += "  男 ";
            } else if (menzhenListBean.getSex().equals("0")) {
                patientString += "  女 ";
            } else {
                patientString += "  未知 ";
            }
            // The header shows the name, then a sex label mapped from "1" and "0"; a null or other
            // value gives unknown. The same string is reused in the first patient row.
            tv_patient.setText(patientString);

            //费用类别
            String typeString = "";
            // Charge type codes 1 to 8 map to their labels; a null or unknown code leaves the
            // label empty.
            if (chargeInfoBean.getChargeType() != null) {
                if (chargeInfoBean.getChargeType().equals("1")) {
                    typeString = "西药处方";
                } else if (chargeInfoBean.getChargeType().equals("2")) {
                    typeString = "中药处方";
                } else if (chargeInfoBean.getChargeType().equals("3")) {
                    typeString = "草药处方";
                } else if (chargeInfoBean.getChargeType().equals("4")) {
                    typeString = "治疗单";
                } else if (chargeInfoBean.getChargeType().equals("5")) {
                    typeString = "检查项目";
                } else if (chargeInfoBean.getChargeType().equals("6")) {
                    typeString = "检验项目";
                } else if (chargeInfoBean.getChargeType().equals("7")) {
                    typeString = "其他";
                } else if (chargeInfoBean.getChargeType().equals("8")) {
                    typeString = "挂号";
                } else {
                    typeString = "";
                }
            }
            tv_type.setText(typeString);
            //开单科室
            tv_dept.setText(menzhenRecordDetailBean.getDeptName() == null ? "" : menzhenRecordDetailBean.getDeptName());
            //开单医生
            tv_doc.setText(menzhenRecordDetailBean.getDrName() == null ? "" : menzhenRecordDetailBean.getDrName());
            //开单日期
            tv_time.setText(menzhenRecordDetailBean.getMedDate() == null ? "" : menzhenRecordDetailBean.getMedDate());

            //患者信息
            list1.clear();

            // Titles and descriptions are paired by index and both hold five entries, which the
            // loop below relies on. Unlike the header fields, a null department or doctor becomes
            // the text "null" here.
            String[] titleArray = {"患者", "费用类别", "开单科室", "开单医生", "开单日期"};
            // The age is taken from the card number. The date is split after its first ten
            // characters and the two parts are joined with a space; a null date shows blank and a
            // shorter one is shown as it is.
            String[] descArray = {patientString + "  " + IDUtils.IdNOToAge(menzhenListBean.getCardNo()) + "岁", typeString +
                    "", "" + menzhenRecordDetailBean.getDeptName(), "" + menzhenRecordDetailBean.getDrName(),
                    menzhenRecordDetailBean.getMedDate() == null ? "" :
                    menzhenRecordDetailBean.getMedDate().length() < 10 ? menzhenRecordDetailBean.getMedDate() :
                    menzhenRecordDetailBean.getMedDate().substring(0, 10) + " " +
                            menzhenRecordDetailBean.getMedDate().substring(10, menzhenRecordDetailBean.getMedDate().length())
            };

            for (int i = 0; i < titleArray.length; i++) {
                FunctionBean bean = new FunctionBean();
                bean.setTitle(titleArray[i]);
                bean.setDesc(descArray[i]);
                list1.add(bean);
            }

            // The lists are cleared and refilled in place rather than replaced, so the adapters
            // built in initView keep the same list objects and only need this notification.
            functionListAdapterOne.notifyDataSetChanged();

            //费用说明list赋值
            list2.clear();
            // The response items are copied, and the record total is written onto the last one;
            // for example, with three items only the third carries the total amount.
            if (menzhenRecordDetailBean.getItemInfo() != null && menzhenRecordDetailBean.getItemInfo().size() > 0) {
                list2.addAll(menzhenRecordDetailBean.getItemInfo());
                list2.get(list2.size() - 1).setChargeAmt(menzhenRecordDetailBean.getChargeAmt());
            }
            // With no items the list stays empty, but the adapter is still notified so older rows
            // disappear.
            adapterTwo.notifyDataSetChanged();

            //费用支付list赋值
            list3.clear();
            String[] titleArray3 = {"费用金额", "医保支付", "自费金额", "收款单位", "收款人(签章)"};
            // Insurance payment is fixed at 0.00, so the self-paid amount always equals the full
            // charge amount.
            String[] descArray3 = {"" + menzhenRecordDetailBean.getChargeAmt(), "0.00",
                    "" + menzhenRecordDetailBean.getChargeAmt(), "" + hosBean.getJgmc(),
                    "门诊挂号窗口"
            };
            for (int i = 0; i < titleArray3.length; i++) {
                FunctionBean bean = new FunctionBean();
                bean.setTitle(titleArray3[i]);
                bean.setDesc(descArray3[i]);
                list3.add(bean);
            }
            functionListAdapterThree.notifyDataSetChanged();

        } else {
            // A null or empty response only shows a toast; content from an earlier load stays on
            // screen.
            ToastUtil.makeText(mContext, "暂无数据");
        }
    }

    @Override
    public void showModuleControl(ModuleControlBean moduleControlBean) {

        // Any result other than type "true", including a null bean or null type, blocks payment
        // and shows the dialog.
        if (moduleControlBean == null || moduleControlBean.getType() == null || !moduleControlBean.getType().equals("true")) {
            final ModuleControlDialog commomDialog = new ModuleControlDialog(mContext, R.style.CustomDialogStyle);
            commomDialog.show();
            // Without a bean or message, a generic service-error title is shown.
            commomDialog.setTv_title(moduleControlBean == null || moduleControlBean.getMessage() == null ?
                    "服务异常" : moduleControlBean.getMessage());
            // The dialog closes after 3000 ms, unless the activity is finishing or the user
            // already closed it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && commomDialog.isShowing()) {
                        commomDialog.dismiss();
                    }
                }
            }, 3000);
        } else {
            // Only an allowed module check leads on to payment.
            postPay();
        }
    }
}
