/*
 * Holds one area record as plain string fields plus a selection flag, read and written through
 * getters and setters with no checks or conversion. It extends BaseBean, so it is Serializable and
 * can be passed whole. Because px, lev and the date fields are Strings, any numeric or date
 * ordering needs the caller to parse them first; compared as text, "10" sorts before "9".
 */
package com.selrozo.ngariandroidgz.bean;

/**
 * 城市
 */

public class CityBean extends BaseBean {

    /**
     * Stored and returned as given; unlike the other fields it carries no label, and nothing in
     * this class reads it.
     */
    private String activityType;
    //id
    private String id;
    //地区码
    private String areaCode;
    //地区名称
    private String dzmc;
    //上级编码
    private String sjbm;
    //子排序类型
    private String sortName;
    //级别
    private String lev;
    //区号
    private String areatelPhome;
    //邮编
    private String postCode;
    //助记码
    private String spell;
    //记录状态
    private String jlzt;
    //创建日期
    private String czrq;
    //修改日期
    private String xgrq;
    //排序
    private String px;
    //是否选中
    private boolean isCheck;

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    /**
     * By its label, the only field that describes UI state rather than record data; it defaults to
     * false, and its accessors are named isCheck and setCheck rather than after the field.
     */
    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Changes only this instance and does not clear the flag on other CityBean objects, so keeping
     * a single selection in a list is up to whoever holds the list.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getDzmc() {
        return dzmc;
    }

    public void setDzmc(String dzmc) {
        this.dzmc = dzmc;
    }

    public String getSjbm() {
        return sjbm;
    }

    public void setSjbm(String sjbm) {
        this.sjbm = sjbm;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getLev() {
        return lev;
    }

    public void setLev(String lev) {
        this.lev = lev;
    }

    public String getAreatelPhome() {
        return areatelPhome;
    }

    public void setAreatelPhome(String areatelPhome) {
        this.areatelPhome = areatelPhome;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public String getJlzt() {
        return jlzt;
    }

    public void setJlzt(String jlzt) {
        this.jlzt = jlzt;
    }

    public String getCzrq() {
        return czrq;
    }

    public void setCzrq(String czrq) {
        this.czrq = czrq;
    }

    public String getXgrq() {
        return xgrq;
    }

    public void setXgrq(String xgrq) {
        this.xgrq = xgrq;
    }

    public String getPx() {
        return px;
    }

    public void setPx(String px) {
        this.px = px;
    }
}
