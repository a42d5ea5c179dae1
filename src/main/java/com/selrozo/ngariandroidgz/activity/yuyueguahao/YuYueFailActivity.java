/*
 * Shows a failure screen after a failed registration, appointment, inpatient prepayment top-up or
 * outpatient payment, and offers a way back. The launching intent carries an optional reason text
 * under DATA and a numeric type under DATA1; init uses the type to pick the title, description and
 * return-button label, and onClick uses the same type to pick where the return button goes. The
 * home button always clears back to MainActivity.
 */
package com.selrozo.ngariandroidgz.activity.yuyueguahao;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.MainActivity;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.record.GuaHaoRecordDetailActivity;
import com.selrozo.ngariandroidgz.activity.record.MenZhenRecordListActivity;
import com.selrozo.ngariandroidgz.activity.record.YuYueRecordDetailActivity;
import com.selrozo.ngariandroidgz.activity.yjj.ZYYJJActivity;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.utils.IntentUtils;

public class YuYueFailActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_return;
    /**
     * Scenario code read from the DATA1 extra; 101 is also used when the extra is absent.
     */
    private int type = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yuyue_fail;
    }

    @Override
    public void initView() {
        setBack();
        setVisibleLine(true);
        init();
    }


    @Override
    public void initModel() {
    }

    @Override
    public void initPresenter() {

    }

    private void init() {
        TextView tv_desc = findViewById(R.id.tv_desc);
        TextView tv_reason = findViewById(R.id.tv_reason);
        Button btn_zhuye = findViewById(R.id.btn_zhuye);
        btn_return = findViewById(R.id.btn_return);
        btn_zhuye.setOnClickListener(this);
        btn_return.setOnClickListener(this);
        // The reason text is optional; when it is absent, tv_reason keeps whatever its layout
        // provides.
        String message = getIntent().getStringExtra(IntentUtils.DATA);
        if (message != null) {
            tv_reason.setText(message);
        }
        // Codes 101–104 are registration failures, 201 an inpatient prepayment top-up failure,
        // 401–402 appointment failures and 501–502 outpatient payment failures. Any other value
        // sets no title or text, leaving the layout defaults.
        type = getIntent().getIntExtra(IntentUtils.DATA1, 101);
        if (type == 101) {
            setTopTitle("挂号失败");
            tv_desc.setText("挂号失败");
            btn_return.setText("返回医生主页");
        } else if (type == 102) {
            setTopTitle("挂号失败");
            tv_desc.setText("挂号失败");
            btn_return.setText("返回医生主页");
        } else if (type == 103) {
            setTopTitle("挂号失败");
            tv_desc.setText("挂号失败");
            btn_return.setText("返回挂号详情");
        } else if (type == 104) {
            setTopTitle("挂号失败");
            tv_desc.setText("挂号失败");
            btn_return.setText("返回预约详情");
        } else if (type == 201) {
            setTopTitle("住院预缴金充值失败");
            tv_desc.setText("住院预缴金充值失败");
            btn_return.setText("返回住院预缴金页");
        } else if (type == 401) {
            setTopTitle("预约失败");
            tv_desc.setText("预约失败");
            btn_return.setText("返回医生主页");
        } else if (type == 402) {
            setTopTitle("预约失败");
            tv_desc.setText("预约失败");
            btn_return.setText("返回医生主页");
        } else if (type == 501) {
            setTopTitle("门诊缴费支付失败");
            tv_desc.setText("门诊缴费支付失败");
            btn_return.setText("返回门诊缴费列表");
        } else if (type == 502) {
            setTopTitle("门诊缴费支付失败");
            tv_desc.setText("门诊缴费支付失败");
            btn_return.setText("返回门诊缴费列表");
        }
    }

    /**
     * The return button clears back to the screen matching the type. For example, 103 returns to
     * GuaHaoRecordDetailActivity and 501 or 502 to MenZhenRecordListActivity. For a type outside
     * the listed codes, the return button does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                if (type == 101) {
                    IntentUtils.gotoActivityWithClearTop(mContext, DocDetailActivity.class);
                } else if (type == 102) {
                    IntentUtils.gotoActivityWithClearTop(mContext, CommonMenzhenDetailActivity.class);
                } else if (type == 103) {
                    IntentUtils.gotoActivityWithClearTop(mContext, GuaHaoRecordDetailActivity.class);
                } else if (type == 104) {
                    IntentUtils.gotoActivityWithClearTop(mContext, YuYueRecordDetailActivity.class);
                } else if (type == 201) {
                    IntentUtils.gotoActivityWithClearTop(mContext, ZYYJJActivity.class);
                } else if (type == 401) {
                    IntentUtils.gotoActivityWithClearTop(mContext, DocDetailActivity.class);
                } else if (type == 402) {
                    IntentUtils.gotoActivityWithClearTop(mContext, CommonMenzhenDetailActivity.class);
                } else if (type == 501) {
                    IntentUtils.gotoActivityWithClearTop(mContext, MenZhenRecordListActivity.class);
                } else if (type == 502) {
                    IntentUtils.gotoActivityWithClearTop(mContext, MenZhenRecordListActivity.class);
                }
                break;
            // The home button ignores the type and always clears back to MainActivity.
            case R.id.btn_zhuye:
                IntentUtils.gotoActivityWithClearTop(mContext, MainActivity.class);
                break;
        }
    }

}
