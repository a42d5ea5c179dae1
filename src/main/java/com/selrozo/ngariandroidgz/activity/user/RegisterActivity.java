/*
 * Registration screen that collects a phone number, an SMS code and a password typed twice, then
 * hands them to Register_Presenter. Text watchers on the four fields and the agreement toggle keep
 * five boolean flags. After every change, setFocusValue recomputes the submit button's look and
 * clickability from all five flags. The code button checks the agreement and the phone number,
 * then calls getSmscode, and the presenter reports back through onTimeTick, onTimeFinish and
 * showSmsSucess. Submit re-validates each field in a fixed order, builds a parameter map and calls
 * commitRegist; registSucess shows the returned message and calls postFinish.
 */
package com.selrozo.ngariandroidgz.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.WebActivity;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.model.Register_Model;
import com.selrozo.ngariandroidgz.presenter.Register_Presenter;
import com.selrozo.ngariandroidgz.utils.CommonUtil;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.Register_View;

import java.util.Map;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity<Register_Presenter, Register_Model> implements Register_View, View.OnClickListener {

    private EditText et_phone, et_verify, et_pwd, et_pwd_ok;
    private ImageView iv_protecol, iv_show_pwd, iv_show_pwd_ok;
    private Button btn_verify, btn_submit;

    /**
     * Agreement state, toggled by the ll_protecol row; it is one of the five conditions for
     * enabling submit and a precondition for requesting a code.
     */
    private boolean isCheck = false;
    /**
     * Per-field flags written only by the text watchers: the phone flag is true at exactly 11
     * characters, the other three at any non-empty text. They all start false, so submit starts
     * disabled.
     */
    private boolean isPhoneValue = false, isPwdValue = false, isPwdOkValue = false, isVerifyValue = false;
    /**
     * Visibility of each password field; false means masked, and each click on the matching eye
     * icon flips it.
     */
    private boolean isPwdShow = false, isPwdShowOk = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initModel() {
        mModel = new Register_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new Register_Presenter(this.getClass().getName(), mContext, mModel, this);
    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("注册");

        et_phone = (EditText) findViewById(R.id.et_phone);
        et_verify = (EditText) findViewById(R.id.et_verify);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        et_pwd_ok = (EditText) findViewById(R.id.et_pwd_ok);
        iv_protecol = (ImageView) findViewById(R.id.iv_protecol);
        iv_show_pwd = (ImageView) findViewById(R.id.iv_show_pwd);
        iv_show_pwd.setOnClickListener(this);
        iv_show_pwd_ok = (ImageView) findViewById(R.id.iv_show_pwd_ok);
        iv_show_pwd_ok.setOnClickListener(this);
        btn_verify = (Button) findViewById(R.id.btn_verify);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        btn_verify.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        findViewById(R.id.ll_protecol).setOnClickListener(this);
        findViewById(R.id.tv_protecol).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);


        // Must run after the listeners above: setOnClickListener makes a view clickable, and
        // setProtecolCheckState ends in setFocusValue, which turns submit back to unclickable
        // while the flags are false.
        setProtecolCheckState();
        setListenerInputState();
        // Applies the masked state and closed-eye icons to both password fields, since both show
        // flags start false.
        setPwdHideOrShow();
        setPwdHideOrShowOk();
    }

    private void init() {

    }

    //监听输入框状态
    private void setListenerInputState() {

        // Watchers fire on every edit, deletions included, so each flag tracks the current text
        // rather than the longest text seen.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                String value = charSequence.toString();
                // Only length is tested here, not format: 11 characters of any kind set the flag,
                // while 10 or 12 clear it. The format check with CommonUtil.isPhone happens on
                // click.
                if (!TextUtils.isEmpty(value) && value.length() == 11) {
                    isPhoneValue = true;
                } else {
                    isPhoneValue = false;
                }

                setFocusValue();
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                String value = charSequence.toString();
                // Any single character, even a space, counts; trimming and the real emptiness
                // check are left to the submit handler.
                if (!TextUtils.isEmpty(value) && value.length() > 0) {
                    isPwdValue = true;
                } else {
                    isPwdValue = false;
                }

                setFocusValue();
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        et_pwd_ok.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                String value = charSequence.toString();
                if (!TextUtils.isEmpty(value) && value.length() > 0) {
                    isPwdOkValue = true;
                } else {
                    isPwdOkValue = false;
                }
                setFocusValue();
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        et_verify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                String value = charSequence.toString();
                if (!TextUtils.isEmpty(value) && value.length() > 0) {
                    isVerifyValue = true;
                } else {
                    isVerifyValue = false;
                }
                setFocusValue();
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

    }

    /**
     * Combines all five flags, and a single false one greys the button and makes it unclickable.
     * Touch clicks therefore cannot reach the submit case until every field has text, the phone
     * has 11 characters and the agreement is checked.
     */
    private void setFocusValue() {

        if (isPhoneValue && isPwdValue && isPwdOkValue && isVerifyValue && isCheck) {
            btn_submit.setBackgroundResource(R.drawable.shape_00a98d_round);
            btn_submit.setFocusable(true);
            btn_submit.setClickable(true);
        } else {
            btn_submit.setBackgroundResource(R.drawable.shape_c1c6c4_round);
            btn_submit.setFocusable(false);
            btn_submit.setClickable(false);
        }

    }

    //设置协议选中状态
    private void setProtecolCheckState() {

        // Only swaps the checkbox image; the click handler changes the agreement flag itself
        // before calling this.
        if (isCheck) {
            iv_protecol.setImageResource(R.mipmap.pic_protectol_check);
        } else {
            iv_protecol.setImageResource(R.mipmap.pic_protectol_uncheck);
        }

        // Toggling the agreement can enable or disable submit, so the button state is recomputed
        // here.
        setFocusValue();
    }

    //设置密码隐藏/显示状态
    private void setPwdHideOrShow() {
        if (isPwdShow) {
            iv_show_pwd.setImageResource(R.mipmap.eye_on);
            // HideReturnsTransformationMethod shows the password as plain text;
            // PasswordTransformationMethod in the else branch masks it.
            et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Moves the cursor to the end after the swap, skipping a field whose trimmed text is
            // empty. The position is the trimmed length, so for the text "ab " (3 chars) the
            // cursor lands at index 2.
            if(et_pwd.getEditableText().toString().trim().length() != 0 ){
                et_pwd.setSelection(et_pwd.getEditableText().toString().trim().length());
            }
        } else {
            iv_show_pwd.setImageResource(R.mipmap.eye_close);
            et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            if(et_pwd.getEditableText().toString().trim().length() != 0 ){
                et_pwd.setSelection(et_pwd.getEditableText().toString().trim().length());
            }
        }
    }

    //设置确认密码隐藏/显示状态
    private void setPwdHideOrShowOk() {
        // Same behaviour as setPwdHideOrShow, applied to the confirmation field with its own icon
        // and flag.
        if (isPwdShowOk) {
            iv_show_pwd_ok.setImageResource(R.mipmap.eye_on);
            et_pwd_ok.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            if(et_pwd_ok.getEditableText().toString().trim().length() != 0 ){
                et_pwd_ok.setSelection(et_pwd_ok.getEditableText().toString().trim().length());
            }
        } else {
            iv_show_pwd_ok.setImageResource(R.mipmap.eye_close);
            et_pwd_ok.setTransformationMethod(PasswordTransformationMethod.getInstance());
            if(et_pwd_ok.getEditableText().toString().trim().length() != 0 ){
                et_pwd_ok.setSelection(et_pwd_ok.getEditableText().toString().trim().length());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_show_pwd:
                //显示/隐藏密码
                isPwdShow = !isPwdShow;
                setPwdHideOrShow();

                break;
            case R.id.iv_show_pwd_ok:
                //显示/隐藏密码
                isPwdShowOk = !isPwdShowOk;
                setPwdHideOrShowOk();
                break;

            case R.id.ll_protecol:
                //协议选择
                isCheck = !isCheck;
                setProtecolCheckState();
                break;

            case R.id.tv_protecol:
                //跳转到协议界面
                IntentUtils.gotoActivity(mContext, WebActivity.class, "https://portal.example/app/hlk-knowledgebase/H5/skip/20", "用户注册协议");
                break;

            case R.id.btn_verify:
                //验证码

                String phone = et_phone.getEditableText().toString().trim();

                // The agreement is checked before the phone, so with both missing only the
                // agreement toast appears. Each failed check shows one toast and returns without
                // calling the presenter.
                if(!isCheck){
                    ToastUtil.makeText(mContext, "请先同意服务使用协议《用户注册协议》");
                    return;
                }

                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.makeText(mContext, "请输入手机号码");
                    return;
                }

                // Unlike the watcher's plain length test, this runs CommonUtil.isPhone on the
                // trimmed number.
                if (!CommonUtil.isPhone(phone)) {
                    ToastUtil.makeText(mContext, "请输入正确的手机号码");
                    return;
                }

                // Hands the validated number to the presenter; this handler does not disable the
                // button itself, which onTimeTick does when it is called.
                mPresenter.getSmscode(phone);
                break;

            // Touch clicks reach this case only while setFocusValue has left the button clickable,
            // so the agreement is already checked and that check is not repeated here.
            case R.id.btn_submit:
                //注册
                String phoneNum = et_phone.getEditableText().toString().trim();
                // Fields are re-read and trimmed, so text of only spaces that passed the watchers
                // fails here. Checks run in the order phone, format, password, confirmation,
                // match, code, and the first failure shows its toast and returns.
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.makeText(mContext, "请输入手机号码");
                    return;
                }

                if (!CommonUtil.isPhone(phoneNum)) {
                    ToastUtil.makeText(mContext, "请输入正确的手机号码");
                    return;
                }

                String pwd = et_pwd.getEditableText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.makeText(mContext, "请输入登录密码");
                    return;
                }

                String pwdOk = et_pwd_ok.getEditableText().toString().trim();
                if (TextUtils.isEmpty(pwdOk)) {
                    ToastUtil.makeText(mContext, "请确认密码");
                    return;
                }

                // Both values are compared after trimming, so "abc" and "abc " count as equal.
                if (!pwd.equals(pwdOk)) {
                    ToastUtil.makeText(mContext, "两次输入的密码不一致");
                    return;
                }

                String verify = et_verify.getEditableText().toString().trim();
                if (TextUtils.isEmpty(verify)) {
                    ToastUtil.makeText(mContext, "请输入验证码");
                    return;
                }

                // Starts from the map ParamsUtil supplies and adds four keys; the trimmed password
                // is the one sent.
                Map<String, String> params = ParamsUtil.getParams();
                params.put("mobile", phoneNum);
                params.put("password", pwd);
                params.put("zcly", "1");
                params.put("message", verify);

                mPresenter.commitRegist(params);
                break;
        }
    }

    /**
     * l is in milliseconds, and integer division gives whole seconds: 59500 becomes 59, which is
     * formatted into seconds_later_can_get_vcode with "s" appended. The button is also kept
     * unfocusable and unclickable on every tick.
     */
    @Override
    public void onTimeTick(long l) {
        // Skips the update if the button field has not been assigned yet.
        if (btn_verify != null) {
            btn_verify.setFocusable(false);
            btn_verify.setClickable(false);
            String second = String.format(getResources().getString(R.string.seconds_later_can_get_vcode), l / 1000);
            btn_verify.setText(second + "s");
            btn_verify.setBackgroundResource(R.drawable.shape_ffffff_cccccc_radius_2);
        }
    }

    /**
     * Shows the presenter's message as a short toast; the code button's state is left to the
     * countdown callbacks.
     */
    @Override
    public void showSmsSucess(String String) {
        Toast.makeText(mContext,String,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeFinish() {
        // Restores the code button's text, clickability and background to its ready state once the
        // countdown ends.
        if (btn_verify != null) {
            btn_verify.setText(getResources().getString(R.string.get_sms_code));
            btn_verify.setFocusable(true);
            btn_verify.setClickable(true);
            btn_verify.setBackgroundResource(R.drawable.shape_ffffff_00a98d_radius_2);
        }
    }

    @Override
    public void registSucess(String s) {
        // Shows the server message first, then calls postFinish from BaseActivity.
        Toast.makeText(mContext,s,Toast.LENGTH_SHORT).show();
        postFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the presenter's timed countdown as the screen is destroyed; this relies on
        // initPresenter having set mPresenter.
        mPresenter.cancelTimeCounts();
    }
}
