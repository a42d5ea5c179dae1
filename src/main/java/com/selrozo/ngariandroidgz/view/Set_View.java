/*
 * Callback contract for a screen, notified through existLoginSucess with no data.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;

public interface  Set_View extends BaseView {

    void existLoginSucess();
}
