/*
 * Holds one row of the lab report list as read-only Strings. applyDate stays raw text, and
 * reported is a String, so any check on it compares text rather than a boolean.
 */
package com.selrozo.ngariandroidgz.bean;

/**
 * 检验报告列表项
 */
public class JYBGListBean extends BaseBean {
    private String applyDate;
    private String deptName;
    private String patientName;
    private String reportName;
    private String reportSeq;
    private String reported;

    public String getApplyDate() {
        return applyDate;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getReportName() {
        return reportName;
    }

    public String getReportSeq() {
        return reportSeq;
    }

    public String getReported() {
        return reported;
    }
}
