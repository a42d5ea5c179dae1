/*
 * Callback contract receiving a YuYueSuccessBean together with a cardAndChooseDoc string, and
 * separately a ModuleControlBean.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;
import com.selrozo.ngariandroidgz.bean.YuYueSuccessBean;

public interface YuYueGuaHaoInfo_View extends BaseView {

    void showYuYueResult(YuYueSuccessBean bean,String cardAndChooseDoc);

    void showModuleControl(ModuleControlBean bean);




}
