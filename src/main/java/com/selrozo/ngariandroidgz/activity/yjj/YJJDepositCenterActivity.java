/*
 * Collects an inpatient prepayment amount for a hospital stay and forwards it to PayWayActivity.
 * initView reads the hospital, family member and admission number from the intent. init then fills
 * the read-only labels and keeps the amount field in a money format while typing. On submit it
 * packs the order fields into a Bundle and starts the payment screen with type 0xc9.
 */
package com.selrozo.ngariandroidgz.activity.yjj;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.ToastUtil;

/**
 * 住院预缴金充值
 */
public class YJJDepositCenterActivity extends BaseActivity {

    /**
     * Admission number passed in as a string extra; shown as empty text when absent.
     */
    private String interid;
    private HosBean hosBean;
    private FamilyUserBean familyUserBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initModel() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        hosBean = (HosBean) getIntent().getSerializableExtra(IntentUtils.DATA);
        familyUserBean = (FamilyUserBean) getIntent().getSerializableExtra(IntentUtils.DATA1);
        interid = getIntent().getStringExtra(IntentUtils.DATA2);
        setBack();
        setTopTitle("充值中心");
        setVisibleLine(true);
        init();
    }

    private void init() {
        TextView tv_zhuyuanhao = (TextView) findViewById(R.id.tv_zhuyuanhao);
        TextView tv_hos = (TextView) findViewById(R.id.tv_hos);
        TextView tv_type = (TextView) findViewById(R.id.tv_type);
        TextView tv_patient = (TextView) findViewById(R.id.tv_patient);
        TextView tv_hint = (TextView) findViewById(R.id.tv_hint);
        final EditText et_money = (EditText) findViewById(R.id.et_money);
        Button btn_ommit = (Button) findViewById(R.id.btn_ommit);
        tv_hint.setText("1、住院预缴金充值功能仅支持在院患者；\n" +
                "2、平台默认支持查询患者在医院最新的住院信息。\n" +
                "3、如您在支付过程中遇到订单问题，请您致电12320。");
        btn_ommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String preAmt = et_money.getEditableText().toString().trim();
                // Rejects an empty entry and the zero spellings 0, 0.0 and 0.00; the text watcher
                // stops other leading-zero forms such as 00 from being typed.
                if(TextUtils.isEmpty(preAmt)||preAmt.equals("0")||preAmt.equals("0.0")||preAmt.equals("0.00")){
                    ToastUtil.makeText(mContext,"请输入预缴金额");
                    return;
                }
                // These keys match those PayWayActivity reads for the 0xc9 flow; payTerminal is
                // always sent as 3.
                Bundle bundle = new Bundle();
                bundle.putString("interid",interid);
                bundle.putString("jgbm", hosBean.getJgbm());
                bundle.putString("jtcyid",familyUserBean.getId());
                bundle.putString("patientName",familyUserBean.getPatientName());
                bundle.putString("payTerminal","3");
                bundle.putString("preAmt",preAmt);
                // Starts payment with hospital, member, order bundle and type 0xc9, the inpatient
                // prepayment flow.
                IntentUtils.gotoActivity(mContext, PayWayActivity.class, hosBean,familyUserBean, bundle,0xc9);
            }
        });
        tv_zhuyuanhao.setText("住院号: " + (interid == null ? "" : interid));
        tv_hos.setText("收款机构: " + hosBean.getJgmc());
        tv_type.setText("费用类别: 住院预缴金");
        tv_patient.setText("患者姓名: " + familyUserBean.getPatientName());
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();

                // 最多保留两位小数
                if (s.toString().contains(".")) {
                    // Counts the digits after the point; e.g. 12.345 gives 6-1-2 = 3, so it is cut
                    // to 12.34 and the cursor moved to the end. setText triggers this watcher
                    // again, which then finds nothing more to change.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        et_money.setText(s);
                        et_money.setSelection(s.length());
                    }
                }
                // 以小数点开头时补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_money.setText(s);
                    et_money.setSelection(2);
                }

                // 以0开头时后面只能跟小数点
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_money.setText(s.subSequence(0, 1));
                        et_money.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yjj_deposit_center;
    }
}
