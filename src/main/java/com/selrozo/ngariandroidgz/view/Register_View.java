/*
 * Same countdown and SMS callbacks as the password reset screen, ending in registSucess with a
 * message string.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;

/**
 * Countdown and results of registering.
 */
public interface Register_View extends BaseView {

    void onTimeTick(long millisUntilFinished);

    void onTimeFinish();

    void showSmsSucess(String msg);

    void registSucess(String msg);
}
