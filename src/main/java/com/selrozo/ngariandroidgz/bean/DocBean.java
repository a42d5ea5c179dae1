/*
 * Holds one doctor's display strings and a reference to the DeptBean it belongs to, with plain
 * accessors and no validation. Because deptBean, and through it a HosBean, are fields, serializing
 * a DocBean also serializes that department object graph, so those classes must be serializable
 * for it to succeed.
 */
package com.selrozo.ngariandroidgz.bean;

import java.io.Serializable;

/**
 * 医生
 */

public class DocBean implements Serializable {

    private String drName;
    private String cost;
    /**
     * drTitle and isAttention start as empty strings, so they can be read before a setter runs
     * without a null check; the other strings start null.
     */
    private String drTitle = "";
    private String clinicTime;
    private String drId;
    private String ysImge;
    /**
     * Stored by reference, so changes made through getDeptBean affect the same DeptBean object.
     */
    private DeptBean deptBean;
    private String isSource;
    private String isAttention = "";

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public DeptBean getDeptBean() {
        return deptBean;
    }

    public void setDeptBean(DeptBean deptBean) {
        this.deptBean = deptBean;
    }

    public String getDrTitle() {
        return drTitle;
    }

    public void setDrTitle(String drTitle) {
        this.drTitle = drTitle;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getClinicTime() {
        return clinicTime;
    }

    public void setClinicTime(String clinicTime) {
        this.clinicTime = clinicTime;
    }

    public String getDrId() {
        return drId;
    }

    public void setDrId(String drId) {
        this.drId = drId;
    }

    public String getIsSource() {
        return isSource;
    }

    public void setIsSource(String isSource) {
        this.isSource = isSource;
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
