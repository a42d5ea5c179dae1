/*
 * The bill list arrives as MenzhenListBean items in one call, and module control through a second,
 * independent callback using the shared ModuleControlBean.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.MenzhenListBean;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;

import java.util.List;

/**
 * Outpatient bill list and module control; each null on error.
 */
public interface MenZhenRecordList_View extends BaseView {

    void showMenzhenRecordList(List<MenzhenListBean> list);

    void showModuleControl(ModuleControlBean bean);
}
