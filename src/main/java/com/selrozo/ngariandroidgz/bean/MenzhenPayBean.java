/*
 * Read-only result of placing an order: orderNum and payData, each null when absent.
 */
package com.selrozo.ngariandroidgz.bean;

/**
 * 支付下单结果: the order number and the Alipay order string
 */
public class MenzhenPayBean extends BaseBean {
    private String orderNum;
    private String payData;

    public String getOrderNum() {
        return orderNum;
    }

    public String getPayData() {
        return payData;
    }
}
