/*
 * Runs the password login screen. Opening it first clears any stored session: the login status is
 * set to false, saved user info is cleared and the stored token is overwritten. Two watchers track
 * whether the account and password are non-empty, and setFocusValue styles the submit button from
 * them. A click trims and checks both values before calling the presenter's postPwdLogin. Results
 * come back through showLoginSucess, which stores the token and login status, and
 * showUserInfoSucess, which stores the user info and finishes the screen.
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
import android.widget.TextView;

import com.sytevel.net.utils.SharedPreferencesUtils;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.UserInfoBean;
import com.selrozo.ngariandroidgz.model.Login_Model;
import com.selrozo.ngariandroidgz.presenter.Login_Presenter;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.utils.CommonUtil;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.Login_View;

/**
 *  登录
 */
public class LoginActivity extends BaseActivity<Login_Presenter, Login_Model> implements Login_View,
        View.OnClickListener {

    private EditText et_account,et_pwd;
    private Button btn_submit;
    private ImageView iv_show_pwd;
    private boolean isPwdShow = false;
    private TextView tv_forget,tv_register;
    /**
     * Non-empty state of the two inputs, set by the watchers in initView and read by
     * setFocusValue.
     */
    private boolean isAccountValue = false;
    private boolean isPwdValue = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        init();
    }

    @Override
    public void initModel() {
        mModel = new Login_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new Login_Presenter(this.getClass().getName(), mContext, mModel, this);
    }

    /**
     * Applies isPwdShow to the password field: plain text with the open-eye icon when true, masked
     * with the closed-eye icon when false. The cursor then goes back to the trimmed length, which
     * always stays within the text.
     */
    private void setPwdHideOrShow(){
        if(isPwdShow){
            iv_show_pwd.setImageResource(R.mipmap.eye_on);
            et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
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
    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {

        // Opening this screen logs the user out locally, so an old session is not left marked as
        // logged in while the user signs in again.
        AppSharedPreferencesUtils.getInstance().saveLoginStatus(false);
        AppSharedPreferencesUtils.getInstance().clearUserInfo();
        SharedPreferencesUtils.getInstance(mContext).saveToken("");

        setBack();
        TextView tv_version = findViewById(R.id.tv_version);
        iv_show_pwd = findViewById(R.id.iv_show_pwd);
        iv_show_pwd.setOnClickListener(this);

        et_account = findViewById(R.id.et_account);
        et_pwd = findViewById(R.id.et_pwd);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);

        tv_forget = findViewById(R.id.tv_forget);
        tv_register = findViewById(R.id.tv_register);
        tv_forget.setOnClickListener(this);
        tv_register.setOnClickListener(this);

        // The version label is the app's version name prefixed with "v".
        tv_version.setText("v"+ CommonUtil.getVersionName(mContext));
        setPwdHideOrShow();

        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String account = s.toString();
                // Any non-empty text counts, even spaces only; submit trims such input and rejects
                // it.
                if(!TextUtils.isEmpty(account) && account.length() > 0){
                    isAccountValue = true;
                }else{
                    isAccountValue  = false;
                }
                setFocusValue();
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwd = s.toString();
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

        // Called once after setup so the button starts greyed and unclickable. This call must come
        // after setOnClickListener, which itself makes the button clickable.
        setFocusValue();
    }

    /**
     * Styles and enables the submit button only when both fields are non-empty; onClick still runs
     * its own checks either way.
     */
    private void setFocusValue() {
        if(isAccountValue && isPwdValue){
            btn_submit.setBackgroundResource(R.drawable.shape_00a98d_round);
            btn_submit.setFocusable(true);
            btn_submit.setClickable(true);
        }else{
            btn_submit.setBackgroundResource(R.drawable.shape_c1c6c4_round);
            btn_submit.setFocusable(false);
            btn_submit.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.iv_show_pwd:
               isPwdShow = !isPwdShow;
               setPwdHideOrShow();
               break;
           case R.id.tv_forget:
               IntentUtils.gotoActivity(mContext, ForgetPwdActivity.class);
               break;

           // Values are trimmed before checking, so an account of only spaces gets the "enter
           // account" toast, and spaces around the password are dropped before it is sent.
           case R.id.btn_submit:
               String account = et_account.getEditableText().toString().trim();
               String pwd = et_pwd.getEditableText().toString().trim();
               if(TextUtils.isEmpty(account)){
                   ToastUtil.makeText(mContext,"请输入账号");
               }else{
                   if(TextUtils.isEmpty(pwd)){
                       ToastUtil.makeText(mContext,"请输入密码");
                   }else{
                       mPresenter.postPwdLogin(account,pwd);
                   }
               }
               break;
           case R.id.tv_register:
               IntentUtils.gotoActivity(mContext, RegisterActivity.class);
               break;

       }
    }

    /**
     * First success callback: stores the new token and marks the user logged in, but leaves the
     * screen open; closing the screen waits for showUserInfoSucess.
     */
    @Override
    public void showLoginSucess(String token) {
        SharedPreferencesUtils.getInstance(mContext).saveToken(token);
        AppSharedPreferencesUtils.getInstance().saveLoginStatus(true);
    }

    @Override
    public void showUserInfoSucess(UserInfoBean userinfo) {
        // A null user info is ignored and the screen stays open.
        if(userinfo!=null){
            AppSharedPreferencesUtils.getInstance().saveUserInfo(userinfo);
            postFinish();
        }

    }

    private void init() {

    }
}
