/*
 * Holds one report detail: name, date, diagnosis and result fields as strings, plus a list of
 * nested ImageInfoBean entries that each carry one studyUID. Values are stored exactly as given
 * with no parsing, so dates and age stay strings and any date or number handling is left to the
 * reader. Both classes implement Serializable, so the bean can go through Java serialization when
 * its image list is serializable.
 */
package com.selrozo.ngariandroidgz.bean;

import java.io.Serializable;
import java.util.List;

public class JCBGDetailBean implements Serializable{

    /**
     * All sixteen strings start as null, and concatenating an unset one into display text yields
     * the word null.
     */
    private String patientName;
    private String deptName;
    private String examResult;
    private String age;
    private String sex;
    private String suggestion;
    private String mrn;
    private String bedId;
    private String checkDrName;
    private String examDrName;
    private String examBodypart;
    /**
     * reportDate and applyDate are plain strings, so ordering them by date needs parsing; a string
     * compare orders them character by character.
     */
    private String reportDate;
    private String clinicDiagnosis;
    private String examItemName;
    private String applyDrName;
    private String applyDate;
    /**
     * Null until set; the getter hands back the stored list, and an empty list and a null one stay
     * distinct.
     */
    private List<ImageInfoBean> imageInfo;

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

    public String getExamResult() {
        return examResult;
    }

    public void setExamResult(String examResult) {
        this.examResult = examResult;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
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

    public String getCheckDrName() {
        return checkDrName;
    }

    public void setCheckDrName(String checkDrName) {
        this.checkDrName = checkDrName;
    }

    public String getExamDrName() {
        return examDrName;
    }

    public String getExamBodypart() {
        return examBodypart;
    }

    public void setExamBodypart(String examBodypart) {
        this.examBodypart = examBodypart;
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

    public String getExamItemName() {
        return examItemName;
    }

    public void setExamItemName(String examItemName) {
        this.examItemName = examItemName;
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

    public List<ImageInfoBean> getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(List<ImageInfoBean> imageInfo) {
        this.imageInfo = imageInfo;
    }

    /**
     * Nested static and Serializable on its own, so image entries can be built and passed without
     * an enclosing report; each holds only a studyUID string, null until set.
     */
    public static class ImageInfoBean implements Serializable{

        private String studyUID;

        public String getStudyUID() {
            return studyUID;
        }

        public void setStudyUID(String studyUID) {
            this.studyUID = studyUID;
        }
    }
}
