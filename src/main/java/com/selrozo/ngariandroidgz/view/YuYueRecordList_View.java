/*
 * Callback contract whose one method delivers a list of YuGuaRecordBean items.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.YuGuaRecordBean;

import java.util.List;

public interface YuYueRecordList_View extends BaseView {

    void showYuGuaRecordList(List<YuGuaRecordBean> list);

}
