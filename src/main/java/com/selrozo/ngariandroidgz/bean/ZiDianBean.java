/*
 * Holds one dictionary name plus a local selection flag.
 */
package com.selrozo.ngariandroidgz.bean;

/**
 * 字典项 (评价标签)
 */
public class ZiDianBean extends BaseBean {
    private String dictname;
    /**
     * Not part of dictname; changed only through setCheck.
     */
    private boolean isCheck;

    public String getDictname() {
        return dictname;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        this.isCheck = check;
    }
}
