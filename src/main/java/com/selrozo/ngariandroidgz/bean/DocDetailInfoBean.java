/*
 * Holds one doctor's detail as private fields behind accessors, with no logic of its own. The
 * accessors are uneven: drName and grade can only be read. drId, deptId, jgbm, isAttention and
 * appoinTnum can only be written, so code handed this bean cannot read those five back through it.
 */
package com.selrozo.ngariandroidgz.bean;

/**
 * 医生详情
 */
public class DocDetailInfoBean extends BaseBean {
    private String drId;
    private String deptId;
    private String deptName;
    private String jgbm;
    private String jgmc;
    private String drName;
    private String drTitle;
    private String drIntroduce;
    private String ysImge;
    private String yszc;
    private String grade;
    private String isAttention;
    /**
     * The only int field, so it reads 0 until it is set, while the String fields read null.
     */
    private int appoinTnum;

    public void setDrId(String drId) {
        this.drId = drId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setJgbm(String jgbm) {
        this.jgbm = jgbm;
    }

    public String getJgmc() {
        return jgmc;
    }

    public void setJgmc(String jgmc) {
        this.jgmc = jgmc;
    }

    public String getDrName() {
        return drName;
    }

    public String getDrTitle() {
        return drTitle;
    }

    public void setDrTitle(String drTitle) {
        this.drTitle = drTitle;
    }

    public String getDrIntroduce() {
        return drIntroduce;
    }

    public void setDrIntroduce(String drIntroduce) {
        this.drIntroduce = drIntroduce;
    }

    public String getYsImge() {
        return ysImge;
    }

    public void setYsImge(String ysImge) {
        this.ysImge = ysImge;
    }

    public String getYszc() {
        return yszc;
    }

    public void setYszc(String yszc) {
        this.yszc = yszc;
    }

    public String getGrade() {
        return grade;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public void setAppoinTnum(int appoinTnum) {
        this.appoinTnum = appoinTnum;
    }
}
