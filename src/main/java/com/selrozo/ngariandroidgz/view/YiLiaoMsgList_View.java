/*
 * Callback contract with the same shape as SystemMsgList_View, for YiLiaoMsgBean items: a list
 * delivery plus a deletion result carrying a message and an index.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.YiLiaoMsgBean;

import java.util.List;

public interface YiLiaoMsgList_View  extends BaseView {


    void showMsgList(List<YiLiaoMsgBean> list);

    void showDeleteMsg(String backMsg,int index);


}
