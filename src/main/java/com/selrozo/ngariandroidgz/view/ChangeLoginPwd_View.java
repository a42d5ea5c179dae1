/*
 * Adds one callback to BaseView carrying the password change message.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;

/**
 * Result of changing the login password.
 */
public interface ChangeLoginPwd_View extends BaseView {

    void changePwdSucess(String msg);
}
