/*
 * Adds to BaseView one callback with the FamilyUserBean list, which implementers must check for
 * null.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;

import java.util.List;

/**
 * Family members of the user; null on error.
 */
public interface FamilyMemBerList_View extends BaseView {

    void showFamilyUserList(List<FamilyUserBean> list);
}
