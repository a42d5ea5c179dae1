/*
 * Bill detail lines and module control come through separate callbacks; ModuleControlBean is the
 * same type the hospital list and search screens receive.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.MenzhenRecordDetailBean;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;

import java.util.List;

/**
 * Outpatient bill detail and module control; each null on error.
 */
public interface MenZhenRecordDetail_View extends BaseView {

    void showMenzhenRecordDetail(List<MenzhenRecordDetailBean> list);

    void showModuleControl(ModuleControlBean bean);
}
