/*
 * Callback contract with one method delivering a list of ZhuYuanCostBean items.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.ZhuYuanCostBean;

import java.util.List;

public interface ZhuYuanRecordDetail_View  extends BaseView {

    void showZhuYuanCost(List<ZhuYuanCostBean> list);

}
