/*
 * Callback contract whose single method hands a screen a list of YJJDepositRecordBean items.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.YJJDepositRecordBean;

import java.util.List;

public interface  YJJDepositRecordList_View extends BaseView {

    void showYJJDepositRecordList(List<YJJDepositRecordBean> list);
}
