/*
 * Wraps a list of deposit payments, each holding amount, date, receipt and pay way as plain
 * strings with no parsing.
 */
package com.selrozo.ngariandroidgz.bean;

import java.util.List;

/**
 * 住院预交金记录
 */
public class YJJDepositRecordBean extends BaseBean {
    /**
     * Returned as is, not copied, and null until something sets it.
     */
    private List<PaymentInfoBean> paymentInfo;

    public List<PaymentInfoBean> getPaymentInfo() {
        return paymentInfo;
    }

    /**
     * 预交金缴费; payWay "1".."5"
     */
    public static class PaymentInfoBean extends BaseBean {
        private String preAmt;
        private String prepayDate;
        private String preReceipt;
        private String payWay;

        public String getPreAmt() {
            return preAmt;
        }

        public String getPrepayDate() {
            return prepayDate;
        }

        public String getPreReceipt() {
            return preReceipt;
        }

        public String getPayWay() {
            return payWay;
        }
    }
}
