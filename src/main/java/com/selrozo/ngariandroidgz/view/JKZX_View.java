/*
 * Hands the health knowledge screen its whole category list at once, as KnowlegeTypeBean items.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.KnowlegeTypeBean;

import java.util.List;

/**
 * Health knowledge categories.
 */
public interface JKZX_View extends BaseView {

    void showKnowlegeTypeList(List<KnowlegeTypeBean> list);
}
