/*
 * Adds two list callbacks to BaseView, DocBean doctors and SourceBean clinics, each of which
 * implementers must check for null.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.DocBean;
import com.selrozo.ngariandroidgz.bean.SourceBean;

import java.util.List;

/**
 * Doctors and common clinics of a department; null on error.
 */
public interface DocList_View extends BaseView {

    void showDocList(List<DocBean> list);

    void showCommonMenzhenList(List<SourceBean> list);
}
