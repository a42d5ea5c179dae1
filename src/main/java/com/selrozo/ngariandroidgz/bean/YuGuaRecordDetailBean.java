/*
 * Holds one record's detail as String fields, each with a plain getter and setter and no parsing,
 * checking or derived values. Only orderNum starts non-null, as an empty string; every other field
 * stays null until its setter is called, so a caller reading any of them must handle null. The
 * class extends BaseBean, and nothing here overrides or calls into it.
 */
package com.selrozo.ngariandroidgz.bean;

/**
 * @desc 就诊记录详情
 */
public class YuGuaRecordDetailBean extends BaseBean {
    /**
     * Every field is a String, so times, amounts and order numbers are kept exactly as given, with
     * no parsing or format check.
     */
    private String zjr; //就诊人
    private String jzyy; //就诊医院名称
    private String jzks; //科室
    private String jzys; //医生

    private String qhdd; //取号地点
    private String ddbh; //订单编号
    private String jzsj; //就诊时间
    private String jzhx; //就诊顺序

    private String cjsj; //开始时间
    private String residueType; //号源性质
    private String residueTime; //剩余时间

    /**
     * The payment fields are stored as raw text; unlike the formatted amount getters in
     * ZhuYuanCostBean, getZffy returns the value unchanged, so null or unformatted text reaches
     * the caller.
     */
    private String zffy; //支付费用
    private String zflx; //支付方式
    private String zfzt; //支付状态
    private String zfsj; //支付时间

    private String daySection;
    private String medtime;


    public String getZflx() {
        return zflx;
    }

    public void setZflx(String zflx) {
        this.zflx = zflx;
    }

    public String getMedtime() {
        return medtime;
    }

    public void setMedtime(String medtime) {
        this.medtime = medtime;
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

    public String getZffy() {
        return zffy;
    }

    public void setZffy(String zffy) {
        this.zffy = zffy;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }



    /**
     * Although declared after the getters, this initializer runs at construction like any field
     * initializer, so getOrderNum returns "" rather than null on a new object; passing null to
     * setOrderNum replaces that default.
     */
    private String orderNum="";
    public String getJzks() {
        return jzks;
    }

    public void setJzks(String jzks) {
        this.jzks = jzks;
    }

    public String getResidueTime() {
        return residueTime;
    }

    public void setResidueTime(String residueTime) {
        this.residueTime = residueTime;
    }

    public String getCjsj() {
        return cjsj;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

    public String getResidueType() {
        return residueType;
    }

    public void setResidueType(String residueType) {
        this.residueType = residueType;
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

    public String getJzys() {
        return jzys;
    }

    public void setJzys(String jzys) {
        this.jzys = jzys;
    }

    public String getZfsj() {
        return zfsj;
    }

    public void setZfsj(String zfsj) {
        this.zfsj = zfsj;
    }

    public String getDaySection() {
        return daySection;
    }

    public void setDaySection(String daySection) {
        this.daySection = daySection;
    }

    public String getZfzt() {
        return zfzt;
    }

    public void setZfzt(String zfzt) {
        this.zfzt = zfzt;
    }
}
