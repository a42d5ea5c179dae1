/*
 * Delivers an examination report's lines as a list of JCBGDetailBean items in one call.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.JCBGDetailBean;

import java.util.List;

/**
 * Examination report detail; null on error.
 */
public interface JCBGDetail_View extends BaseView {

    void showJCBGDetail(List<JCBGDetailBean> list);
}
