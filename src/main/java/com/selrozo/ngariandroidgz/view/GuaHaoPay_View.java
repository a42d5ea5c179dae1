/*
 * Carries three kinds of result to the registration payment screen: the pay ways offered, the
 * order's pay data as a string, and the payment result.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.GuaHaoPayResultBean;
import com.selrozo.ngariandroidgz.bean.PayWayBean;

import java.util.List;

/**
 * Pay ways, order payment and its result for a registration.
 */
public interface GuaHaoPay_View extends BaseView {

    void showPayTypeSucess(List<PayWayBean> list);

    void showOrderPaydata(String data);

    void showOrderPayResultSucess(GuaHaoPayResultBean bean);
}
