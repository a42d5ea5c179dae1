/*
 * Callback contract with one method delivering a list of ZhuyuanInfoBean items.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.ZhuyuanInfoBean;

import java.util.List;

public interface  ZYYJJ_View extends BaseView {
    void showZhuyuanInfoSucess(List<ZhuyuanInfoBean> list);
}
