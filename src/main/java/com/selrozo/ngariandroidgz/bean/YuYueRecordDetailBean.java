/*
 * Holds the detail of one appointment record as String fields, each exposed through a plain getter
 * and setter with no checks or conversion. No field has an initializer, so every getter returns
 * null on a new object until the matching setter runs. It shares several field names with
 * YuGuaRecordDetailBean but is a separate class, and nothing links values between the two.
 */
package com.selrozo.ngariandroidgz.bean;

/**
 * @desc 就诊记录详情
 */
public class YuYueRecordDetailBean extends BaseBean {
    private String zjr; //就诊人
    private String jzyy; //就诊医院名称
    private String jzks; //科室
    private String jzys; //医生

    /**
     * ddsj and jzsj are separate fields with their own accessors; setting one leaves the other
     * untouched.
     */
    private String ddsj; //就诊时间
    private String yydh; //预约单号
    private String jzhx; //就诊顺序


    private String yyzt; //预约状态
    /**
     * Unlike YuGuaRecordDetailBean, orderNum has no empty-string default here, so getOrderNum can
     * return null.
     */
    private String orderNum;

    private String daySection;
    private String medtime;
    private String qhdd;

    public String getMedtime() {
        return medtime;
    }

    public void setMedtime(String medtime) {
        this.medtime = medtime;
    }


    public String getYyzt() {
        return yyzt;
    }

    public void setYyzt(String yyzt) {
        this.yyzt = yyzt;
    }

    public String getJzyy() {
        return jzyy;
    }

    public void setJzyy(String jzyy) {
        this.jzyy = jzyy;
    }

    public String getZjr() {
        return zjr;
    }

    public void setZjr(String zjr) {
        this.zjr = zjr;
    }

    public String getQhdd() {
        return qhdd;
    }

    public void setQhdd(String qhdd) {
        this.qhdd = qhdd;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }


    public String getJzks() {
        return jzks;
    }

    public void setJzks(String jzks) {
        this.jzks = jzks;
    }


    public String getJzhx() {
        return jzhx;
    }

    public void setJzhx(String jzhx) {
        this.jzhx = jzhx;
    }

    public String getJzsj() {
        return jzsj;
    }

    public void setJzsj(String jzsj) {
        this.jzsj = jzsj;
    }

    /**
     * Declared after the methods that use it; field position does not affect initialization, and
     * with no initializer it starts as null.
     */
    private String jzsj; //就诊时间
    public String getJzys() {
        return jzys;
    }

    public void setJzys(String jzys) {
        this.jzys = jzys;
    }

    public String getDdsj() {
        return ddsj;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }

    public String getYydh() {
        return yydh;
    }

    public void setYydh(String yydh) {
        this.yydh = yydh;
    }

    public String getDaySection() {
        return daySection;
    }

    public void setDaySection(String daySection) {
        this.daySection = daySection;
    }

}
