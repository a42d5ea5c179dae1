/*
 * Callback contract delivering two lists: ZhuyuanRecordBean records, and ZhuyuanInfoBean items
 * through a method with the same signature as the one in ZYYJJ_View.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.ZhuyuanInfoBean;
import com.selrozo.ngariandroidgz.bean.ZhuyuanRecordBean;

import java.util.List;

public interface  ZhuyuanRecordList_View extends BaseView {

    void showZhuyuanRecordList(List<ZhuyuanRecordBean> list);

    void showZhuyuanInfoSucess(List<ZhuyuanInfoBean> list2);
}
