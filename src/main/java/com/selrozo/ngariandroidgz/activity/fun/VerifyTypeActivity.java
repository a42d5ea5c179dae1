/*
 * Lists four real-name verification methods and opens the matching screen when a row is tapped. It
 * also shows a hint about the rules. This activity is the click listener for all four rows, and
 * every tap hides the keyboard before navigating.
 */
package com.selrozo.ngariandroidgz.activity.fun;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.KeyboardUtils;

/**
 * 功能：认证方式
 **/
public class VerifyTypeActivity extends BaseActivity implements View.OnClickListener{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initView() {
        setBack();
        setTopTitle("实名认证");
        setVisibleLine(true);
        init();
    }

    @Override
    public void initModel() {

    }


    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_type;
    }

    private void init() {
        LinearLayout ll_quick = findViewById(R.id.ll_quick);
        LinearLayout ll_info = findViewById(R.id.ll_info);
        LinearLayout ll_data = findViewById(R.id.ll_data);
        LinearLayout ll_other = findViewById(R.id.ll_other);
        TextView tv_hint = findViewById(R.id.tv_hint);

        ll_quick.setOnClickListener(this);
        ll_info.setOnClickListener(this);
        ll_data.setOnClickListener(this);
        ll_other.setOnClickListener(this);

        // The hint is one string whose numbered lines are split by newline characters.
        tv_hint.setText("温馨提示：\n" +
                "1、通过实名认证以后的用户非特殊情况平台不支持已认证信息修改。\n" +
                "2、银行卡信息只做实名认证使用，平台不保存任何银行卡信息。\n" +
                "3、如您在使用平台过程中遇到问题，请您拨打平台的热线电话：12320。");
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard before any row opens its screen.
        KeyboardUtils.hideSoftInput((Activity) mContext);
        switch (v.getId()) {
            // Each row id maps to exactly one screen. Ids other than these four fall through with
            // no navigation.
            case R.id.ll_quick://极速认证
                IntentUtils.gotoActivity(mContext, QuickVerifyActivity.class);
                break;
            case R.id.ll_info:
                IntentUtils.gotoActivity(mContext, FaceVerifyActivity.class);
                break;
            case R.id.ll_data:
                IntentUtils.gotoActivity(mContext, YinlianVerifyActivity.class);
                break;
            case R.id.ll_other:
                IntentUtils.gotoActivity(mContext, YiMinJuVerifyActivity.class);
                break;


        }
    }


}
