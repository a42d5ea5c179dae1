/*
 * Runs password login and then loads the user's profile. postPwdLogin builds the request map from
 * ParamsUtil's base parameters plus the user name, the password and a client value of 2. On
 * success it hands the returned string to showLoginSucess and immediately chains getUserInfo, so
 * profile loading starts only after a successful login. getUserInfo reports through
 * showUserInfoSucess, passing null on failure.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.UserInfoBean;
import com.selrozo.ngariandroidgz.model.Login_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.Login_View;

import java.util.Map;

/**
 * 描述：登录逻辑处理
 */

public class Login_Presenter extends BasePresenter<Login_View, Login_Model> {

    public Login_Presenter(String tag, Context context, Login_Model model, Login_View view) {
        super(tag, context, model, view);
    }


    /**
     * 请求登陆
     */
    public void postPwdLogin(String userName, String password) {
        mView.showTransLoading();
        Map<String, String> params = ParamsUtil.getParams();
        params.put("userName", userName);
        params.put("passWord", password);
        params.put("client", "2");
        mView.appendNetCall(mModel.postPwdLoginRequest(params, new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String siginData, Object o) {
                mView.stopAll();
                mView.showLoginSucess(siginData);
                // This is called from inside the success callback, so the profile request runs
                // only after the login response. Its own callback calls stopAll again when it
                // finishes.
                getUserInfo();
            }

            @Override
            public void onError(NetworkException e, Object o) {
                // On login failure only a toast is shown, and neither showLoginSucess nor
                // getUserInfo runs.
                ToastUtil.makeText(mContext, e.getMessage());
                mView.stopAll();
            }
        },1));
    }

    /**
     * 获取用户详细信息
     */
    public void getUserInfo(){
        mView.appendNetCall(mModel.getUserInfo(new IAsyncResultCallback<UserInfoBean>() {
            @Override
            public void onComplete(UserInfoBean userInfoBean, Object o) {
                mView.showUserInfoSucess(userInfoBean);
                mView.stopAll();
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.showUserInfoSucess(null);
                mView.stopAll();
            }
        },1));

    }
}
