/*
 * One payment option. Every field except isCheck is read-only, and isCheck, false until setCheck
 * is called, is the only state the client changes, to mark the chosen way.
 */
package com.selrozo.ngariandroidgz.bean;

/**
 * 支付方式
 */
public class PayWayBean extends BaseBean {
    private String payName;
    private String imgUrl;
    private String payChannel;
    private String payStatus;
    private boolean isCheck;

    public String getPayName() {
        return payName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        this.isCheck = check;
    }
}
