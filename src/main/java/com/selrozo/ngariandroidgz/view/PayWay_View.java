/*
 * Outpatient and deposit payments share bean types, MenzhenPayBean for the pay step and
 * GuaHaoPayResultBean for the result, so the method called tells which payment a bean belongs to.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.GuaHaoPayResultBean;
import com.selrozo.ngariandroidgz.bean.MenzhenPayBean;
import com.selrozo.ngariandroidgz.bean.PayWayBean;

import java.util.List;

/**
 * Pay ways, outpatient and in-patient deposit payment and their results.
 */
public interface PayWay_View extends BaseView {

    void showPayTypeSucess(List<PayWayBean> list);

    void showMenzhenPaySucess(MenzhenPayBean bean);

    void showMenzhenPayResultSucess(GuaHaoPayResultBean bean);

    void showZYYJJPaySucess(MenzhenPayBean bean);

    void showZYYJJPayResultSucess(GuaHaoPayResultBean bean);
}
