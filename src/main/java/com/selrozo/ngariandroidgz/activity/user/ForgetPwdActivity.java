/*
 * Runs the forgot-password screen: the user enters a phone number, requests an SMS code, types a
 * new password twice and submits a reset. Four text watchers keep one flag per input field, and
 * setFocusValue turns those flags into the submit button's look and clickability. Button clicks
 * check the trimmed input and pass it to the presenter through getSmscode or commitReset. The
 * presenter reports back through the view callbacks, which run the code-button countdown and
 * finish the screen after a successful reset. onDestroy asks the presenter to cancel its
 * countdown.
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
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.model.ForgetPwd_Model;
import com.selrozo.ngariandroidgz.presenter.ForgetPwd_Presenter;
import com.selrozo.ngariandroidgz.utils.CommonUtil;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.ForgetPwd_View;

import java.util.Map;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity<ForgetPwd_Presenter, ForgetPwd_Model> implements ForgetPwd_View,
        View.OnClickListener {

    private EditText et_phone,et_pwd_ok,et_pwd,et_verify;
    private ImageView iv_show_pwd,iv_show_pwd_ok;
    private Button btn_verify,btn_submit;

    /**
     * Input-state flags, rewritten on every text change by the watchers in setListenerInputState;
     * the submit button is styled active only when all four are true.
     */
    private boolean isPhoneValue = false;
    private boolean isPwdValue = false;
    private boolean isPwdOkValue = false;
    private boolean isVerifyValue = false;

    /**
     * Whether each password field currently shows plain text; flipped by the eye icons in onClick
     * and applied by setPwdHideOrShow and setPwdHideOrShowOk.
     */
    private boolean isPwdShow = false;
    private boolean isPwdShowOk = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        init();
    }

    @Override
    public void initModel() {
        mModel = new ForgetPwd_Model();
    }

    @Override
    public void initPresenter() {
        // The presenter receives this activity as its view, so its results come back through the
        // callbacks below (showSmsSucess, onTimeTick, onTimeFinish, resetSucess).
        mPresenter = new ForgetPwd_Presenter(this.getClass().getName(), mContext, mModel, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView() {

        setBack();
        setTopTitle("忘记密码");

        et_phone = findViewById(R.id.et_phone);
        et_verify = findViewById(R.id.et_verify);
        et_pwd = findViewById(R.id.et_pwd);
        et_pwd_ok = findViewById(R.id.et_pwd_ok);
        iv_show_pwd = findViewById(R.id.iv_show_pwd);
        iv_show_pwd.setOnClickListener(this);

        iv_show_pwd_ok = findViewById(R.id.iv_show_pwd_ok);
        iv_show_pwd_ok.setOnClickListener(this);

        btn_verify = findViewById(R.id.btn_verify);
        btn_submit = findViewById(R.id.btn_submit);
        btn_verify.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);

        // Runs after every field is looked up, because the watchers and the two eye methods
        // dereference them; both show flags start false, so the two eye calls start both password
        // fields masked.
        setListenerInputState();
        setPwdHideOrShow();
        setPwdHideOrShowOk();
    }


    /**
     * Attaches one watcher per field. Each watcher recomputes its own flag from the full current
     * text in onTextChanged and then refreshes the submit button, so the button reflects the
     * latest edit.
     */
    private void setListenerInputState() {

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str_phone = s.toString();
                // The phone counts as filled only at exactly 11 characters, so 10 digits keeps the
                // flag false; the real format check is CommonUtil.isPhone at click time.
                if(!TextUtils.isEmpty(str_phone) && str_phone.length() == 11){
                    isPhoneValue = true;
                }else{
                    isPhoneValue = false;
                }
                setFocusValue();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 新密碼
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwd = s.toString();
                // Any non-empty text counts, including spaces only; such a value sets the flag
                // here but is rejected at submit, where the text is trimmed first.
                if(!TextUtils.isEmpty(pwd) && pwd.length() > 0){
                    isPwdValue = true;
                }else{
                    isPwdValue  = false;
                }
                setFocusValue();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 确認密碼
        et_pwd_ok.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwd = s.toString();
                if(!TextUtils.isEmpty(pwd) && pwd.length() > 0){
                    isPwdOkValue = true;
                }else{
                    isPwdOkValue  = false;
                }
                setFocusValue();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_verify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String account = s.toString();
                if(!TextUtils.isEmpty(account) && account.length() > 0){
                    isVerifyValue = true;
                }else{
                    isVerifyValue  = false;
                }
                setFocusValue();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Only restyles and toggles the submit button; the click handler still validates every field
     * itself, so this gating is not the only check.
     */
    private void setFocusValue() {
        if(isPhoneValue && isPwdValue && isPwdOkValue && isVerifyValue){
            btn_submit.setBackgroundResource(R.drawable.shape_00a98d_round);
            btn_submit.setFocusable(true);
            btn_submit.setClickable(true);
        }else{
            btn_submit.setBackgroundResource(R.drawable.shape_c1c6c4_round);
            btn_submit.setFocusable(false);
            btn_submit.setClickable(false);
        }
    }

    /**
     * Applies isPwdShow: HideReturnsTransformationMethod shows the password as typed,
     * PasswordTransformationMethod masks it, and the eye icon is swapped to match.
     */
    private void setPwdHideOrShow(){
        if(isPwdShow){
            iv_show_pwd.setImageResource(R.mipmap.eye_on);
            et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Changing the transformation method can move the cursor, so it is put back at the
            // end. The trimmed length is never longer than the text, so the index stays in range,
            // though trailing spaces leave the cursor just before them.
            if(et_pwd.getEditableText().toString().trim().length()!=0 ){
                et_pwd.setSelection(et_pwd.getEditableText().toString().trim().length());
            }
        }else {
            iv_show_pwd.setImageResource(R.mipmap.eye_close);
            et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            if(et_pwd.getEditableText().toString().trim().length()!=0 ){
                et_pwd.setSelection(et_pwd.getEditableText().toString().trim().length());
            }
        }
    }

    /**
     * Same as setPwdHideOrShow, but for the confirmation field with its own flag and icon.
     */
    private void setPwdHideOrShowOk(){
        if(isPwdShowOk){
            iv_show_pwd_ok.setImageResource(R.mipmap.eye_on);
            et_pwd_ok.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            if(et_pwd_ok.getEditableText().toString().trim().length()!=0 ){
                et_pwd_ok.setSelection(et_pwd_ok.getEditableText().toString().trim().length());
            }
        }else {
            iv_show_pwd_ok.setImageResource(R.mipmap.eye_close);
            et_pwd_ok.setTransformationMethod(PasswordTransformationMethod.getInstance());
            if(et_pwd_ok.getEditableText().toString().trim().length()!=0 ){
                et_pwd_ok.setSelection(et_pwd_ok.getEditableText().toString().trim().length());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_show_pwd:
                isPwdShow = !isPwdShow;
                setPwdHideOrShow();
                break;
            case R.id.iv_show_pwd_ok:
                isPwdShowOk = !isPwdShowOk;
                setPwdHideOrShowOk();
                break;
            // Requests a code only for a non-empty phone number that CommonUtil.isPhone accepts;
            // otherwise a toast names the check that failed.
            case R.id.btn_verify:
                String phone = et_phone.getEditableText().toString().trim();
                if(TextUtils.isEmpty(phone)){
                    ToastUtil.makeText(mContext,"请输入手机号码");
                }else{
                    if (!CommonUtil.isPhone(phone)) {
                        ToastUtil.makeText(mContext,"请输入正确的手机号码");
                    }else{
                        mPresenter.getSmscode(phone);
                    }
                }
                break;
            case R.id.btn_submit:
                 // Checks run in a fixed order and stop at the first failure with a single toast:
                 // phone empty, phone format, new password empty, confirmation empty, mismatch,
                 // code empty.
                 phone = et_phone.getEditableText().toString().trim();
                String pwd = et_pwd.getEditableText().toString().trim();
                String pwdOk = et_pwd_ok.getEditableText().toString().trim();
                String verify = et_verify.getEditableText().toString().trim();
                if(TextUtils.isEmpty(phone)){
                    ToastUtil.makeText(mContext,"请输入手机号码");
                }else{
                    if (!CommonUtil.isPhone(phone)) {
                        ToastUtil.makeText(mContext,"请输入正确的手机号码");
                    }else{

                        if(TextUtils.isEmpty(pwd)){
                            ToastUtil.makeText(mContext,"请输入新密码");
                        } else if(TextUtils.isEmpty(pwdOk)){
                            ToastUtil.makeText(mContext,"请确认密码");
                        }else{
                            // Passwords are compared after trimming, so "abc " and "abc" count as
                            // equal, and the trimmed value is what gets sent.
                            if(!pwd.equals(pwdOk)){
                                ToastUtil.makeText(mContext,"两次输入的密码不一致");
                            }else{
                                if(TextUtils.isEmpty(verify)){
                                    ToastUtil.makeText(mContext,"请输入验证码");
                                }else{
                                    // The reset request carries the fields mobile, newPsw and
                                    // message (the SMS code), added to the map that
                                    // ParamsUtil.getParams returns.
                                    Map<String, String> params = ParamsUtil.getParams();
                                    params.put("mobile",phone);
                                    params.put("newPsw",pwd);
                                    params.put("message",verify);
                                    mPresenter.commitReset(params);
                                }
                            }
                        }
                    }
                }
                break;


            default:
                break;
        }
    }

    /**
     * Countdown callback: keeps the code button disabled and shows the remaining whole seconds.
     * For example, 59500 ms gives 59 by integer division, which is put into the
     * seconds_later_can_get_vcode string with "s" appended.
     */
    @Override
    public void onTimeTick(long millisUntilFinished) {
        // Skips the update if the button field has not been assigned.
        if(btn_verify!=null) {
            btn_verify.setFocusable(false);
            btn_verify.setClickable(false);
            String timeTxt = String.format(getResources().getString(R.string.seconds_later_can_get_vcode), millisUntilFinished / 1000);
            btn_verify.setText(timeTxt + "s");
            btn_verify.setBackgroundResource(R.drawable.shape_ffffff_cccccc_radius_2);
        }
    }

    @Override
    public void showSmsSucess(String msg) {
        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * Countdown end: restores the button's label, clickability and active style so another code
     * can be requested.
     */
    @Override
    public void onTimeFinish() {
        if(btn_verify!=null) {
            btn_verify.setText(getResources().getString(R.string.get_sms_code));
            btn_verify.setFocusable(true);
            btn_verify.setClickable(true);
            btn_verify.setBackgroundResource(R.drawable.shape_ffffff_00a98d_radius_2);
        }
    }

    /**
     * Reset succeeded: shows the returned message, then calls postFinish.
     */
    @Override
    public void resetSucess(String msg) {
        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
        postFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's countdown so that onTimeTick and onTimeFinish are not driven after
        // the screen is destroyed.
        mPresenter.cancelTimeCounts();
    }

    private void init() {

    }
}
