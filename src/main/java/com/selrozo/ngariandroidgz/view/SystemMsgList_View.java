/*
 * Callback contract with two results: showMsgList delivers SystemMsgBean items, and showDeleteMsg
 * passes a returned message string with an int index.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.SystemMsgBean;

import java.util.List;

public interface SystemMsgList_View extends BaseView {

    void showMsgList(List<SystemMsgBean> list);

    void showDeleteMsg(String backMsg,int index);

}
