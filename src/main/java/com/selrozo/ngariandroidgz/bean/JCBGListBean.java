/*
 * Holds one entry of a report list as eleven strings with plain getters and setters, extending
 * BaseBean. It carries patient, exam system, report and department fields. reportId, reportSeq and
 * patId are held as given, with no format check.
 */
package com.selrozo.ngariandroidgz.bean;

public class JCBGListBean extends BaseBean {

    private String patientName;
    private String patId;
    private String examSysCode;
    private String examSysName;
    /**
     * reportSeq is a string, so sorting entries by it compares characters: "10" sorts before "9".
     */
    private String reportSeq;
    private String reportId;
    /**
     * reportDate and applyDate also stay strings, and every field here starts as null until set.
     */
    private String reportDate;
    private String examTypeName;
    private String deptName;
    private String applyDate;
    private String examItemName;

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getExamSysCode() {
        return examSysCode;
    }

    public void setExamSysCode(String examSysCode) {
        this.examSysCode = examSysCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public String getExamItemName() {
        return examItemName;
    }

    public void setExamItemName(String examItemName) {
        this.examItemName = examItemName;
    }

    public String getPatId() {
        return patId;
    }

    public void setPatId(String patId) {
        this.patId = patId;
    }

    public String getExamSysName() {
        return examSysName;
    }

    public void setExamSysName(String examSysName) {
        this.examSysName = examSysName;
    }

    public String getReportSeq() {
        return reportSeq;
    }

    public void setReportSeq(String reportSeq) {
        this.reportSeq = reportSeq;
    }

    public String getExamTypeName() {
        return examTypeName;
    }

    public void setExamTypeName(String examTypeName) {
        this.examTypeName = examTypeName;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }
}
