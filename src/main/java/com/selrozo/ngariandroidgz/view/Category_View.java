/*
 * Adds two callbacks to BaseView, one taking a KnowlegeBean list result and one taking a
 * KnowlegeDetailBean for a single article.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.KnowlegeBean;
import com.selrozo.ngariandroidgz.bean.KnowlegeDetailBean;

/**
 * Health knowledge lists and article details.
 */
public interface Category_View extends BaseView {

    void showknowlegeBeanData(KnowlegeBean bean);

    void showknowlegeDetailData(KnowlegeDetailBean bean);
}
