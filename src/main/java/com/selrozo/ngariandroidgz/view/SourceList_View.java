/*
 * Callback contract a screen implements to receive a list of SourceBean items through
 * showSourceList.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.SourceBean;

import java.util.List;

public interface  SourceList_View extends BaseView {

    void showSourceList(List<SourceBean> list);

}
