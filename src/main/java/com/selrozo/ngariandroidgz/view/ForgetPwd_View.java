/*
 * Reports the SMS countdown and server results of a reset; millisUntilFinished is the time left in
 * milliseconds.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;

/**
 * Countdown and results of resetting the password.
 */
public interface ForgetPwd_View extends BaseView {

    void onTimeTick(long millisUntilFinished);

    void onTimeFinish();

    void showSmsSucess(String msg);

    void resetSucess(String msg);
}
