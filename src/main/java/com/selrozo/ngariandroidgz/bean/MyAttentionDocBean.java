/*
 * Holds one doctor entry as nine string values, including ids, names, a title, an introduction,
 * jgmc, jgbm and ysImge. Values are stored and returned as set with no checks, and all start null.
 * It implements Serializable without a serialVersionUID, so a field change breaks reading back
 * older serialized copies.
 */
package com.selrozo.ngariandroidgz.bean;

import java.io.Serializable;

public class MyAttentionDocBean implements  Serializable{

    /**
     * deptId and drId are kept as Strings, so ids with leading zeros or non-digit characters pass
     * through unchanged.
     */
    private String deptId;
    private String drId;
    private String deptName;
    private String drTitle;
    private String jgmc;
    private String drIntroduce;
    private String jgbm;
    private String drName;
    private String ysImge;



    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDrTitle() {
        return drTitle;
    }

    public void setDrTitle(String drTitle) {
        this.drTitle = drTitle;
    }

    public String getJgmc() {
        return jgmc;
    }

    public void setJgmc(String jgmc) {
        this.jgmc = jgmc;
    }

    public String getDrIntroduce() {
        return drIntroduce;
    }

    public void setDrIntroduce(String drIntroduce) {
        this.drIntroduce = drIntroduce;
    }

    public String getDrId() {
        return drId;
    }

    public void setDrId(String drId) {
        this.drId = drId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getJgbm() {
        return jgbm;
    }

    public void setJgbm(String jgbm) {
        this.jgbm = jgbm;
    }

    public String getDrName() {
        return drName;
    }

    public void setDrName(String drName) {
        this.drName = drName;
    }

    public String getYsImge() {
        return ysImge;
    }

    public void setYsImge(String ysImge) {
        this.ysImge = ysImge;
    }
}
