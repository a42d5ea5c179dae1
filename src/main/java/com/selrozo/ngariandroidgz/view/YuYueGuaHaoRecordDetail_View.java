/*
 * Callback contract with one method per result: a cancel result string, detail beans of two
 * different types, a YuYueSuccessBean from showYuyueToGuahaoResult, and a ModuleControlBean.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;
import com.selrozo.ngariandroidgz.bean.YuGuaRecordDetailBean;
import com.selrozo.ngariandroidgz.bean.YuYueRecordDetailBean;
import com.selrozo.ngariandroidgz.bean.YuYueSuccessBean;

public interface YuYueGuaHaoRecordDetail_View extends BaseView {

    void showYuyueCancelResult(String str);

    void showYuYueRecordDetailResult(YuYueRecordDetailBean bean);

    void showGuaHaoRecordDetailResult(YuGuaRecordDetailBean bean);

    void showYuyueToGuahaoResult(YuYueSuccessBean bean);

    void showModuleControl(ModuleControlBean moduleControlBean);



}
