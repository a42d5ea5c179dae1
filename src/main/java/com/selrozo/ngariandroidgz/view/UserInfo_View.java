/*
 * Callback contract with one method per result: a UserInfoBean with an int type, a message string
 * after an edit, and a list of MinZuBean entries.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.MinZuBean;
import com.selrozo.ngariandroidgz.bean.UserInfoBean;

import java.util.List;

public interface  UserInfo_View extends BaseView {


    void showUserInfoSucess(UserInfoBean userInfoBean, int type);

    void showEditUserInfoSucess(String msg);

    void showMinZuSucess(List<MinZuBean> list);

}
