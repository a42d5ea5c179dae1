/*
 * Holds one hot-doctor department choice as a read-only code and its code_name.
 */
package com.selrozo.ngariandroidgz.bean;

/**
 * 热门医生科室
 */
public class HotDocKeShiBean extends BaseBean {
    private String code;
    private String code_name;

    public String getCode() {
        return code;
    }

    public String getCode_name() {
        return code_name;
    }
}
