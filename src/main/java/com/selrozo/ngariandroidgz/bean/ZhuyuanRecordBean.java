/*
 * Holds one inpatient record as String fields with getters and setters. Four getters, for
 * returnPreAmt, insuPayment, personAmt and chargeTamt, return a two-decimal amount and read null
 * or empty as "0.00"; every other getter returns the stored value as is, prePayment included.
 * Setters store raw text, so formatting happens on each read. interid and status start with
 * defaults, and all other fields start as null.
 */
package com.selrozo.ngariandroidgz.bean;

import android.text.TextUtils;

public class ZhuyuanRecordBean extends BaseBean {


    /**
     * Starts as "" rather than null, so getInterid on a new object returns an empty string;
     * setInterid(null) still overwrites it.
     */
    private  String interid="";
    /**
     * A new record reports status "1" until setStatus is called; no method here reads or checks
     * the value.
     */
    private String status="1";
    private String patientName;//就诊人名字
    private String deptName;//科室
    private String diagnosis;//通知单是用，不可用在预交金打印中
    private String personAmt;
    private String remark;//预交金备注

    private String ward;
    private String attending;//医生
    private String inDate;//入院时间
    private String outDate;//出院时间
    private String inputDate;
    private String serviceName;
    private String chargeTamt;//住院总费用
    private String setmtDate;//结算日期
    private String discDate;//通知单出院日期
    private String prePayment;//预交金
    private String returnPreAmt;//退回预交金
    private String insuPayment;//医疗保险统筹支出

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getOutDate() {
        return outDate;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getInterid() {
        return interid;
    }

    public void setInterid(String interid) {
        this.interid = interid;
    }

    /**
     * prePayment is returned unformatted, so it may be null or lack two decimals, unlike the
     * nearby amount getters.
     */
    public String getPrePayment() {
        return prePayment;
    }

    public void setPrePayment(String prePayment) {
        this.prePayment = prePayment;
    }

    public String getReturnPreAmt() {
        String temp="0.00";
        // TextUtils.isEmpty is true for null or zero length, so both give "0.00"; a blank such as
        // " " or any non-numeric text passes the check and makes Double.valueOf throw
        // NumberFormatException.
        if(returnPreAmt!=null&&! TextUtils.isEmpty(returnPreAmt)){
            temp=returnPreAmt;
        }
        // Example: "150" becomes "150.00" and "20.346" becomes "20.35"; the result is new text,
        // not the stored value, so getting and setting back changes it.
        return String.format("%.2f",Double.valueOf(temp));
    }

    public void setReturnPreAmt(String returnPreAmt) {
        this.returnPreAmt = returnPreAmt;
    }

    public String getInsuPayment() {
        String temp="0.00";
        if(insuPayment!=null&&! TextUtils.isEmpty(insuPayment)){
            temp=insuPayment;
        }
        return  String.format("%.2f",Double.valueOf(temp));
    }

    public void setInsuPayment(String insuPayment) {
        this.insuPayment = insuPayment;
    }

    public String getInDate() {
        return inDate;
    }

    public void setInDate(String inDate) {
        this.inDate = inDate;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    /**
     * Same null-or-empty rule as getReturnPreAmt, so an unset personAmt reads as "0.00" and cannot
     * be told apart from a stored zero.
     */
    public String getPersonAmt() {
        String temp="0.00";
        if(personAmt!=null&&! TextUtils.isEmpty(personAmt)){
            temp=personAmt;
        }
        return  String.format("%.2f",Double.valueOf(temp));
    }

    public void setPersonAmt(String personAmt) {
        this.personAmt = personAmt;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWard() {
        return ward;
    }

    public void setWard(String ward) {
        this.ward = ward;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    /**
     * Formatted like the other amounts here; ZhuYuanCostBean.getChargeTamt only replaces null, so
     * an empty chargeTamt reads "0.00" here but throws there.
     */
    public String getChargeTamt() {
        String temp="0.00";
        if(chargeTamt!=null&&! TextUtils.isEmpty(chargeTamt)){
            temp=chargeTamt;
        }
        return  String.format("%.2f",Double.valueOf(temp));
    }

    public void setChargeTamt(String chargeTamt) {
        this.chargeTamt = chargeTamt;
    }

    public String getDiscDate() {
        return discDate;
    }

    public void setDiscDate(String discDate) {
        this.discDate = discDate;
    }


    public String getAttending() {
        return attending;
    }

    public void setAttending(String attending) {
        this.attending = attending;
    }

    public String getSetmtDate() {
        return setmtDate;
    }

    public void setSetmtDate(String setmtDate) {
        this.setmtDate = setmtDate;
    }
}
