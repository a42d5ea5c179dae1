/*
 * Holds one test report detail: fourteen strings about the patient, doctors, sample and dates,
 * plus a list of nested ReportDetailBean rows with one tested item each. Every field has a plain
 * getter and setter that stores the value as given. Both classes implement Serializable, so the
 * report and its rows can go through Java serialization together when the list is serializable.
 */
package com.selrozo.ngariandroidgz.bean;

import java.io.Serializable;
import java.util.List;

public class JYBGDetailBean implements Serializable{

    /**
     * Shares many field names with JCBGDetailBean, but the two classes are unrelated types. This
     * one adds receiveDate and sampleType and has no examResult.
     */
    private String patientName;
    private String deptName;
    private String examDrName;
    /**
     * age is a string, so a value such as "35" must be parsed before arithmetic, and parsing
     * throws on null or non-numeric text.
     */
    private String age;
    private String sex;
    private String mrn;
    private String bedId;
    private String receiveDate;
    private String checkDrName;
    private String sampleType;
    private String reportDate;
    private String clinicDiagnosis;
    private String applyDrName;
    private String applyDate;
    /**
     * Null until set; the getter returns the stored list itself, so a caller that sorts or filters
     * it changes this bean's rows.
     */
    private List<ReportDetailBean> reportDetail;

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getExamDrName() {
        return examDrName;
    }

    public void setExamDrName(String examDrName) {
        this.examDrName = examDrName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMrn() {
        return mrn;
    }

    public void setMrn(String mrn) {
        this.mrn = mrn;
    }

    public String getBedId() {
        return bedId;
    }

    public void setBedId(String bedId) {
        this.bedId = bedId;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }

    public String getCheckDrName() {
        return checkDrName;
    }

    public void setCheckDrName(String checkDrName) {
        this.checkDrName = checkDrName;
    }

    public String getSampleType() {
        return sampleType;
    }

    public void setSampleType(String sampleType) {
        this.sampleType = sampleType;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public String getClinicDiagnosis() {
        return clinicDiagnosis;
    }

    public void setClinicDiagnosis(String clinicDiagnosis) {
        this.clinicDiagnosis = clinicDiagnosis;
    }

    public String getApplyDrName() {
        return applyDrName;
    }

    public void setApplyDrName(String applyDrName) {
        this.applyDrName = applyDrName;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public List<ReportDetailBean> getReportDetail() {
        return reportDetail;
    }

    public void setReportDetail(List<ReportDetailBean> reportDetail) {
        this.reportDetail = reportDetail;
    }

    /**
     * One result line whose five values are all strings, null until set. A numeric testResult such
     * as "5.2" needs parsing before any comparison, and referenceRange is kept as one unsplit
     * text.
     */
    public static class ReportDetailBean implements Serializable{

        private String testItemName;
        /**
         * resultStatus is free text here, with no enum or check limiting its values.
         */
        private String resultStatus;
        private String referenceRange;
        private String resultUnit;
        private String testResult;

        public String getTestItemName() {
            return testItemName;
        }

        public void setTestItemName(String testItemName) {
            this.testItemName = testItemName;
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public void setResultStatus(String resultStatus) {
            this.resultStatus = resultStatus;
        }

        public String getReferenceRange() {
            return referenceRange;
        }

        public void setReferenceRange(String referenceRange) {
            this.referenceRange = referenceRange;
        }

        public String getResultUnit() {
            return resultUnit;
        }

        public void setResultUnit(String resultUnit) {
            this.resultUnit = resultUnit;
        }

        public String getTestResult() {
            return testResult;
        }

        public void setTestResult(String testResult) {
            this.testResult = testResult;
        }
    }
}
