/*
 * Holds a group of String values plus references to a HosBean and a FamilyUserBean, each reachable
 * only through a plain getter and setter. orderNm is the only field with a default, an empty
 * string; all others start as null. No method checks, converts or combines its input, so values
 * come back exactly as they were set.
 */
package com.selrozo.ngariandroidgz.bean;

/**
 * @desc 预约跳转数据保存
 */
public class YuYueSuccessBean extends BaseBean {
    /**
     * Starts as "" so getOrderNm returns an empty string, not null, until set; setOrderNm(null)
     * still stores null.
     */
    private String orderNm="";//排班编码或者号源编码
    private HosBean hosBean;
    private FamilyUserBean familyUserBean;
    private String jgbm;//医院码
    private String regAmt;//挂号费或普通专家费

    private String jgmc;
    private String payMoney;

    private String yydjh;
    private String time;

    private String type;

    private String yyzfzt;

    public String getYyzfzt() {
        return yyzfzt;
    }

    public void setYyzfzt(String yyzfzt) {
        this.yyzfzt = yyzfzt;
    }

    /**
     * Returns the stored HosBean itself, not a copy, so changes made through it are seen by every
     * holder of this bean; the same holds for getFamilyUserBean.
     */
    public HosBean getHosBean() {
        return hosBean;
    }

    public void setHosBean(HosBean hosBean) {
        this.hosBean = hosBean;
    }

    public FamilyUserBean getFamilyUserBean() {
        return familyUserBean;
    }

    public void setFamilyUserBean(FamilyUserBean familyUserBean) {
        this.familyUserBean = familyUserBean;
    }

    public String getJgbm() {
        return jgbm;
    }

    public void setJgbm(String jgbm) {
        this.jgbm = jgbm;
    }

    public String getRegAmt() {
        return regAmt;
    }

    public void setRegAmt(String regAmt) {
        this.regAmt = regAmt;
    }


    public String getJgmc() {
        return jgmc;
    }

    public void setJgmc(String jgmc) {
        this.jgmc = jgmc;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrderNm() {
        return orderNm;
    }

    public void setOrderNm(String orderNm) {
        this.orderNm = orderNm;
    }

    public String getYydjh() {
        return yydjh;
    }

    public void setYydjh(String yydjh) {
        this.yydjh = yydjh;
    }

}
