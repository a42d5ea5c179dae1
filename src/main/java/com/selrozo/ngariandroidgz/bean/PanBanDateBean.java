/*
 * One selectable schedule date built in client code. setDate stores the text without checking its
 * format.
 */
package com.selrozo.ngariandroidgz.bean;

/**
 * 排班日期 (client side, yyyy-MM-dd)
 */
public class PanBanDateBean extends BaseBean {
    private String date;
    private String week;
    /**
     * Starts false; setCheck sets it to mark the chosen date.
     */
    private boolean isCheck;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        this.isCheck = check;
    }
}
