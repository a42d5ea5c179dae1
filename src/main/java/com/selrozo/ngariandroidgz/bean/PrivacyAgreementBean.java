/*
 * Holds the privacy agreement text in data, read-only.
 */
package com.selrozo.ngariandroidgz.bean;

/**
 * 隐私协议
 */
public class PrivacyAgreementBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
