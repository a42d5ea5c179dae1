/*
 * Search results and module control come through separate callbacks, so the screen updates each
 * part on its own call.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.HomePageSeachBean;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;

/**
 * Home page search results and module control (null on error).
 */
public interface HomePageSearch_View extends BaseView {

    void showHomePageSearchData(HomePageSeachBean bean);

    void showModuleControl(ModuleControlBean bean);
}
