/*
 * Holds the result of a registration payment as string fields plus HosBean and FamilyUserBean
 * references, and extends BaseBean so it is Serializable. All seven strings start empty, so their
 * getters return "" rather than null until a setter stores null.
 */
package com.selrozo.ngariandroidgz.bean;

/**
 * 挂号成功
 */

public class GuaHaoPayResultBean extends BaseBean {


    private String zfrq="";
    private String cjrq="";
    private String ddh="";
    private String djh="";
    private String orderNum="";
    /**
     * zfje is kept as text, so any arithmetic on the amount needs parsing first.
     */
    private String zfje="";
    private String status="";
    /**
     * Unlike the strings, these two references start null, so callers must check them; serializing
     * this bean also serializes both referenced objects, which therefore must be serializable.
     */
    private HosBean hosBean;
    private FamilyUserBean familyUserBean;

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

    public String getDjh() {
        return djh;
    }

    public void setDjh(String djh) {
        this.djh = djh;
    }

    public String getZfrq() {
        return zfrq;
    }

    public void setZfrq(String zfrq) {
        this.zfrq = zfrq;
    }

    public String getCjrq() {
        return cjrq;
    }

    public void setCjrq(String cjrq) {
        this.cjrq = cjrq;
    }

    public String getDdh() {
        return ddh;
    }

    public void setDdh(String ddh) {
        this.ddh = ddh;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getZfje() {
        return zfje;
    }

    public void setZfje(String zfje) {
        this.zfje = zfje;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
