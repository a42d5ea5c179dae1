/*
 * Login yields only a token string; the user's details arrive through a separate callback as a
 * UserInfoBean.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.UserInfoBean;

/**
 * Login token and the user's details (null on error).
 */
public interface Login_View extends BaseView {

    void showLoginSucess(String token);

    void showUserInfoSucess(UserInfoBean bean);
}
