/*
 * Collects a real name, ID number, phone number and SMS code for quick real-name verification and
 * passes them to the presenter. Tapping the code link checks the phone number and asks the
 * presenter for an SMS. The presenter then calls onTimeTick and onTimeFinish to lock and unlock
 * that link during a countdown. The submit button checks all four fields and posts them as one
 * map. On showVerifySucess the server message goes to VerifyResultActivity, and onDestroy cancels
 * the countdown.
 */
package com.selrozo.ngariandroidgz.activity.fun;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.GuoJiBean;
import com.selrozo.ngariandroidgz.bean.MinZuBean;
import com.selrozo.ngariandroidgz.model.YinlianVerify_Model;
import com.selrozo.ngariandroidgz.presenter.YinlianVerify_Presenter;
import com.selrozo.ngariandroidgz.utils.CommonUtil;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.KeyboardUtils;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.YinlianVerify_View;

import java.util.List;
import java.util.Map;

/**
 * 功能：极速认证
 **/
public class QuickVerifyActivity extends BaseActivity<YinlianVerify_Presenter, YinlianVerify_Model> implements YinlianVerify_View, View.OnClickListener {

    /**
     * Link for requesting an SMS code. Only the countdown callbacks change its text, clickability
     * and background.
     */
    private TextView tv_getvcode;
    private EditText et_name, et_catid, et_phone, et_vcode;
    private Button btn_add;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initModel() {
        mModel = new YinlianVerify_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new YinlianVerify_Presenter(getClass().getName(), mContext, mModel, this);
        // Sends the ethnic-group request as soon as the presenter exists. Its reply arrives in
        // showMinZuSucess, which leaves this screen as it is.
        mPresenter.postMinzuData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_verify;
    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("极速认证");
        setVisibleLine(true);
        init();
    }

    private void init() {

        TextView tv_hint = findViewById(R.id.tv_hint);
        tv_hint.setText("      按照监管部门相关要求，互联网就医需要实名认证，为了保障平台业务功能正常使用，请如实填写，认证成功后将不支持修改");

        tv_getvcode = findViewById(R.id.tv_getvcode);
        et_name = findViewById(R.id.et_name);
        et_catid = findViewById(R.id.et_catid);
        et_phone = findViewById(R.id.et_phone);
        et_vcode = findViewById(R.id.et_vcode);
        btn_add = findViewById(R.id.btn_add);

        tv_getvcode.setOnClickListener(this);
        btn_add.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Hides the keyboard on every tap, including taps that stop at a validation toast.
        KeyboardUtils.hideSoftInput((Activity) mContext);
        switch (v.getId()) {
            case R.id.btn_add://添加
                postAddMember();
                break;
            case R.id.tv_getvcode://获取验证码
                // An empty number gets its own message before the format check. Only a number that
                // passes CommonUtil.isPhone reaches the SMS request.
                String num = et_phone.getEditableText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    ToastUtil.makeText(mContext, "请填写手机号码");
                    return;
                }
                if (!CommonUtil.isPhone(num)) {
                    ToastUtil.makeText(mContext, "请填写正确的手机号码");
                    return;
                }
                mPresenter.getSmscode(num);
                break;
        }
    }

    /***
     * 添加成员
     */
    private void postAddMember() {
        // Fields are checked in a fixed order: name, phone, ID number, then code. The first
        // failure shows one toast and returns. The ID number gets only an emptiness check here.
        String name = et_name.getEditableText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.makeText(mContext, "请填写真实姓名");
            return;
        }

        String num = et_phone.getEditableText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            ToastUtil.makeText(mContext, "请填写手机号码");
            return;
        }
        if (!CommonUtil.isPhone(num)) {
            ToastUtil.makeText(mContext, "请填写正确的手机号码");
            return;
        }

        String idnumber = et_catid.getEditableText().toString().trim();
        if (TextUtils.isEmpty(idnumber)) {
            ToastUtil.makeText(mContext, "请填写证件号码");
            return;
        }

        String vcode = et_vcode.getEditableText().toString().trim();
        if (TextUtils.isEmpty(vcode)) {
            ToastUtil.makeText(mContext, "请填写验证码");
            return;
        }

        // Starts from the shared parameter map from ParamsUtil and adds the four trimmed form
        // values under fixed keys.
        Map<String, String> map = ParamsUtil.getParams();

        map.put("name", name + "");
        map.put("mobile", num);
        map.put("idCard", idnumber + "");
        map.put("messageCode", vcode);
        mPresenter.postQuickVerify(map);
    }

    @Override
    public void showGuoJiSucess(List<GuoJiBean> results) {

    }

    @Override
    public void showMinZuSucess(List<MinZuBean> results) {

    }

    @Override
    public void onTimeTick(long millisUntilFinished) {
        // Skips ticks that arrive before init has bound the view. Remaining time is shown in whole
        // seconds because the division truncates: 59900 ms left shows 59.
        if (tv_getvcode != null) {
            tv_getvcode.setFocusable(false);
            tv_getvcode.setClickable(false);
            String text = String.format(getResources().getString(R.string.seconds_later_can_get_vcode), millisUntilFinished / 1000);
            tv_getvcode.setText(text + "s");
            tv_getvcode.setBackgroundResource(R.drawable.shape_ffffff_cccccc_radius_2);
        }
    }

    @Override
    public void showSmsSucess(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeFinish() {
        if (tv_getvcode != null) {
            // Restores the text, clickability and green-edged background so a new code can be
            // requested.
            tv_getvcode.setText(getResources().getString(R.string.get_sms_code));
            tv_getvcode.setFocusable(true);
            tv_getvcode.setClickable(true);
            tv_getvcode.setBackgroundResource(R.drawable.shape_ffffff_00a98d_radius_2);
        }

    }

    @Override
    public void showVerifySucess(String msg) {
        //结果界面
        IntentUtils.gotoActivity(mContext, VerifyResultActivity.class, msg, 11);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's countdown so no tick reaches this screen's views after it is
        // destroyed.
        mPresenter.cancelTimeCounts();
    }
}
