/*
 * Shows the details of one inpatient pre-deposit top-up. It reads the family member and payment
 * record from the intent's DATA1 and DATA2 extras and writes them into fixed text views. Each
 * label is drawn as grey HTML text followed by the value.
 */
package com.selrozo.ngariandroidgz.activity.yjj;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.YJJDepositRecordBean;
import com.selrozo.ngariandroidgz.utils.IntentUtils;

public class YJJJiaoYiDetailActivity extends BaseActivity {

    private TextView tv_counts;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yjj_jaioyi_detail;
    }

    @Override
    public void initModel() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Sets up the top bar (back button, title, divider line) and then fills the detail fields.
     */
    @Override
    public void initView() {
        setBack();
        setTopTitle("交易详情");
        setVisibleLine(true);
        init();
    }

    /**
     * The caller must supply the DATA1 and DATA2 extras, because their getters are called below
     * with no null check. Missing fields inside those beans show as empty text or a default
     * instead.
     */
    private void init() {
        HosBean hosBean = (HosBean)getIntent().getSerializableExtra(IntentUtils.DATA);
        FamilyUserBean familyUserBean = (FamilyUserBean)getIntent().getSerializableExtra(IntentUtils.DATA1);
        YJJDepositRecordBean.PaymentInfoBean paymentInfoBean = (YJJDepositRecordBean.PaymentInfoBean)getIntent().getSerializableExtra(IntentUtils.DATA2);

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_money = (TextView) findViewById(R.id.tv_money);
        TextView tv_order = (TextView) findViewById(R.id.tv_order);
        TextView tv_type = (TextView) findViewById(R.id.tv_type);
        TextView tv_patient = (TextView) findViewById(R.id.tv_patient);
        TextView tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
        TextView tv_time = (TextView) findViewById(R.id.tv_time);
        TextView tv_total_money = (TextView) findViewById(R.id.tv_total_money);

        tv_title.setText("住院预缴金充值");
        // A null amount shows as "+0.00". Otherwise the raw string gets a plus sign, so "100.00"
        // becomes "+100.00".
        tv_money.setText("+"+(paymentInfoBean.getPreAmt() == null ? "0.00" : paymentInfoBean.getPreAmt()));
        // Html.fromHtml turns the font tag into a grey label span. A null receipt leaves only the
        // label.
        tv_order.setText(Html.fromHtml("<font color='#AAAAAA'>订单号: </font>"+(paymentInfoBean.getPreReceipt() == null ? "" : paymentInfoBean.getPreReceipt())));
        tv_type.setText(Html.fromHtml("<font color='#AAAAAA'>费用类别: </font>住院预缴金充值"));

        tv_patient.setText(Html.fromHtml("<font color='#AAAAAA'>患者姓名: </font>"+(familyUserBean.getPatientName() == null ? "" : familyUserBean.getPatientName())));
        // This default keeps just the label, so a null payWay or any code outside "1" to "5" (for
        // example "6") shows no method name. Each code from "1" to "5" replaces the label with a
        // fixed method name.
        String payTypeStr = "<font color='#AAAAAA'>支付方式: </font>";
        if(paymentInfoBean.getPayWay() != null){
            if(paymentInfoBean.getPayWay().equals("1")){
                payTypeStr = "<font color='#AAAAAA'>支付方式: </font>支付宝";
            }else if(paymentInfoBean.getPayWay().equals("2")){
                payTypeStr = "<font color='#AAAAAA'>支付方式: </font>微信";
            }else if(paymentInfoBean.getPayWay().equals("3")){
                payTypeStr = "<font color='#AAAAAA'>支付方式: </font>银联卡";
            }else if(paymentInfoBean.getPayWay().equals("4")){
                payTypeStr = "<font color='#AAAAAA'>支付方式: </font>现金";
            }else if(paymentInfoBean.getPayWay().equals("5")){
                payTypeStr = "<font color='#AAAAAA'>支付方式: </font>MISPos";
            }
        }

        tv_pay_type.setText(Html.fromHtml(payTypeStr));
        tv_time.setText(Html.fromHtml("<font color='#AAAAAA'>支付时间: </font>"+(paymentInfoBean.getPrepayDate() == null ? "" : paymentInfoBean.getPrepayDate())));
        // The total is cleared, so this view always ends up empty.
        tv_total_money.setText("");
    }
}
