/*
 * Adds to BaseView a single success callback with a message.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;

/**
 * Result of the all-functions screen.
 */
public interface AllFun_View extends BaseView {

    void showAllFunSucess(String msg);
}
