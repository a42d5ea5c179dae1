/*
 * Change-password form with old, new and confirmation fields. Eye icons switch the new and
 * confirmation fields between masked and plain text, each on its own. Submit checks the trimmed
 * inputs in a fixed order: old not empty, new not empty, confirmation not empty, then new equal to
 * confirmation. The first failure shows a toast and stops. Otherwise commitChangePwd sends the old
 * and new passwords. The presenter's changePwdSucess callback shows its message and closes the
 * screen.
 */
package com.selrozo.ngariandroidgz.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.model.ChangeLoginPwd_Model;
import com.selrozo.ngariandroidgz.presenter.ChangeLoginPwd_Presenter;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.ChangeLoginPwd_View;

public class ChangeLoginPwdActivity extends BaseActivity<ChangeLoginPwd_Presenter, ChangeLoginPwd_Model> implements ChangeLoginPwd_View, View.OnClickListener {
    private ImageView iv_show_pwd;
    private ImageView iv_show_pwd_ok;
    private EditText et_old_pwd;
    private EditText et_pwd;
    private EditText et_pwd_ok;
    /**
     * Both flags start false, so both fields start masked. Each icon click flips its own flag and
     * then reapplies the state.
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
        mModel = new ChangeLoginPwd_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new ChangeLoginPwd_Presenter(getClass().getName(), mContext, mModel, this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_change_login_pwd;
    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("修改密码");
        et_old_pwd = findViewById(R.id.et_old_pwd);
        et_pwd = findViewById(R.id.et_pwd);
        et_pwd_ok = findViewById(R.id.et_pwd_ok);
        iv_show_pwd = findViewById(R.id.iv_show_pwd);
        iv_show_pwd.setOnClickListener(this);
        iv_show_pwd_ok = findViewById(R.id.iv_show_pwd_ok);
        iv_show_pwd_ok.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);

        // Sets the starting masked state and the eye_close icon on both toggled fields. et_old_pwd
        // is never toggled.
        setPwdHideOrShow();
        setPwdHideOrShowOk();
        setPwdHideOrShow();
    }

    /**
     * Switches et_pwd between HideReturnsTransformationMethod (plain) and
     * PasswordTransformationMethod (masked). It then puts the cursor at the trimmed text length,
     * so for "abc  " the cursor lands at 3, before the trailing spaces. Empty text skips the move.
     */
    private void setPwdHideOrShow() {
        if (isPwdShow) {//显示密码
            iv_show_pwd.setImageResource(R.mipmap.eye_on);
            et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            //切换后将EditText光标置于末尾
            if (et_pwd.getEditableText().toString().trim().length() != 0) {
                et_pwd.setSelection(et_pwd.getEditableText().toString().trim().length());
            }
        } else {//隐藏密码
            iv_show_pwd.setImageResource(R.mipmap.eye_close);
            et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            //切换后将EditText光标置于末尾
            if (et_pwd.getEditableText().toString().trim().length() != 0) {
                et_pwd.setSelection(et_pwd.getEditableText().toString().trim().length());
            }
        }
    }

    /**
     * Does the same for the confirmation field, using its own flag and icon.
     */
    private void setPwdHideOrShowOk() {
        if (isPwdShowOk) {//显示密码
            iv_show_pwd_ok.setImageResource(R.mipmap.eye_on);
            et_pwd_ok.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            //切换后将EditText光标置于末尾
            if (et_pwd_ok.getEditableText().toString().trim().length() != 0) {
                et_pwd_ok.setSelection(et_pwd_ok.getEditableText().toString().trim().length());
            }
        } else {//隐藏密码
            iv_show_pwd_ok.setImageResource(R.mipmap.eye_close);
            et_pwd_ok.setTransformationMethod(PasswordTransformationMethod.getInstance());
            //切换后将EditText光标置于末尾
            if (et_pwd_ok.getEditableText().toString().trim().length() != 0) {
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
            case R.id.btn_submit:
                // Inputs are trimmed, so a field holding only spaces counts as empty.
                String old_pwd = et_old_pwd.getEditableText().toString().trim();
                if (TextUtils.isEmpty(old_pwd)) {
                    Toast.makeText(mContext, "请输入旧密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String pwd = et_pwd.getEditableText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(mContext, "请输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String pwd_ok = et_pwd_ok.getEditableText().toString().trim();
                if (TextUtils.isEmpty(pwd_ok)) {
                    Toast.makeText(mContext, "请确认密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The comparison runs after trimming, so "abc " and "abc" match, and the trimmed
                // new password is what gets sent.
                if (!pwd.equals(pwd_ok)) {
                    Toast.makeText(mContext, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The confirmation is checked only here and is not sent.
                mPresenter.commitChangePwd(old_pwd, pwd);
                break;
        }
    }

    private void init() {

    }


    @Override
    public void changePwdSucess(String msg) {
        // Shows the presenter's message as given, then closes the screen through postFinish.
        ToastUtil.makeText(mContext, msg);
        postFinish();
    }
}
