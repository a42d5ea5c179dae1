/*
 * Delivers the followed doctors as one list of MyAttentionDocBean items in a single callback.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.MyAttentionDocBean;

import java.util.List;

/**
 * Doctors the user follows.
 */
public interface MyAttentionDocList_View extends BaseView {

    void showAttentionDocList(List<MyAttentionDocBean> list);
}
