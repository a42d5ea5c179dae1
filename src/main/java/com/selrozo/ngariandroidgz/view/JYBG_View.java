/*
 * Laboratory and examination lists arrive through separate callbacks with separate bean types, so
 * a screen showing both fills them independently.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.JCBGListBean;
import com.selrozo.ngariandroidgz.bean.JYBGListBean;

import java.util.List;

/**
 * Laboratory and examination report lists.
 */
public interface JYBG_View extends BaseView {

    void showJYBGList(List<JYBGListBean> list);

    void showJCBGList(List<JCBGListBean> list);
}
