/*
 * Delivers a laboratory report's items as one list of JYBGDetailBean in a single call.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.JYBGDetailBean;

import java.util.List;

/**
 * Laboratory report detail; null on error.
 */
public interface JYBGDetail_View extends BaseView {

    void showJYBGDetail(List<JYBGDetailBean> list);
}
