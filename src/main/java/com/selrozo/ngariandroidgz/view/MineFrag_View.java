/*
 * Takes the same UserInfoBean type that the login screen's user details callback receives.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.UserInfoBean;

/**
 * The user's details on the mine tab; null on error.
 */
public interface MineFrag_View extends BaseView {

    void showUserInfoSucess(UserInfoBean bean);
}
