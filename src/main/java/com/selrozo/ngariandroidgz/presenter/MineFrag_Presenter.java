/*
 * Loads the user's profile. getUserInfo takes no parameters from the caller and registers the
 * model's call with the view. It always calls showUserInfoSucess, with the profile on success or
 * null on failure, before calling stopAll.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.UserInfoBean;
import com.selrozo.ngariandroidgz.model.MineFrag_Model;
import com.selrozo.ngariandroidgz.view.MineFrag_View;

/**
 * 描述：个人信息预处理
 */

public class MineFrag_Presenter extends BasePresenter<MineFrag_View,MineFrag_Model> {
    public MineFrag_Presenter(String tag, Context context, MineFrag_Model model, MineFrag_View view) {
        super(tag, context, model, view);
    }
    /**
     *  获取用户详细信息
     */
    public void getUserInfo(){
        // No loading state is shown here. stopAll in either callback is the only state change
        // apart from the data.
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
