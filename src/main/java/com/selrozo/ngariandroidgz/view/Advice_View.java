/*
 * Adds one callback to BaseView that carries the success message.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;

/**
 * Result of sending advice.
 */
public interface Advice_View extends BaseView {

    void showAdviceSucess(String msg);
}
