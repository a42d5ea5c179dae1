/*
 * Adds to BaseView one callback that receives the DeptBean list, which implementers must check for
 * null.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.DeptBean;

import java.util.List;

/**
 * Department list of a hospital; null on error.
 */
public interface DeptList_View extends BaseView {

    void showDeptList(List<DeptBean> list);
}
