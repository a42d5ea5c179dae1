/*
 * Carries one patient's record together with a list of charge entries, each a nested
 * ChargeInfoBean. All values, amounts included, are held as Strings exactly as set, with no
 * parsing or checking. Every field starts null until its setter runs, except each entry's isCheck
 * flag, which starts false. The outer and nested classes both implement Serializable, so a record
 * and its charge list can be written out as one object graph.
 */
package com.selrozo.ngariandroidgz.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or changing fields changes that value, and copies serialized before the change then
 * fail to read back with InvalidClassException.
 */
public class MenzhenListBean implements Serializable {

    /**
     * 患者姓名
     */
    private String patientName;

    /**
     * 患者ID
     */
    private String patId;

    /**
     * 性别
     */
    private String sex;

    private String patNum;
    private String cooperUnit;
    private String certId;
    private String cardNo;

    /**
     * 总金额
     */
    private String chargeTamt;
    /**
     * Every element is serialized with the record, so ChargeInfoBean must stay Serializable. The
     * list's own class must be serializable too, as ArrayList is; a list type that is not makes
     * writeObject throw NotSerializableException.
     */
    private List<ChargeInfoBean> chargeInfo;

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatId() {
        return patId;
    }

    public void setPatId(String patId) {
        this.patId = patId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPatNum() {
        return patNum;
    }

    public void setPatNum(String patNum) {
        this.patNum = patNum;
    }

    public String getCooperUnit() {
        return cooperUnit;
    }

    public void setCooperUnit(String cooperUnit) {
        this.cooperUnit = cooperUnit;
    }

    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Returns the total as the raw text last set, or null if nothing was set. Callers that add or
     * compare amounts must parse it themselves.
     */
    public String getChargeTamt() {
        return chargeTamt;
    }

    public void setChargeTamt(String chargeTamt) {
        this.chargeTamt = chargeTamt;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this record. The result is null until setChargeInfo runs.
     */
    public List<ChargeInfoBean> getChargeInfo() {
        return chargeInfo;
    }

    /**
     * Keeps the caller's list reference as is. Passing null clears it, and later changes made to
     * the caller's list show up here.
     */
    public void setChargeInfo(List<ChargeInfoBean> chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    /**
     * One charge line of the record. Besides the charge data it carries the isCheck flag, plain
     * per-object state set by callers. The flag is not transient, so it is written out with the
     * entry when serialized.
     */
    public static class ChargeInfoBean implements Serializable {

        /**
         * isCheck and setCheck follow the JavaBean boolean form, so tools that use getters and
         * setters see a property named check. Tools that read fields directly see isCheck instead.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        /**
         * 患者姓名
         */
        private String patientName;
        private String deptName;
        private String orderNo;
        /**
         * chargeAmt is this entry's own amount as text. Nothing here ties it to the outer
         * chargeTamt, so a sum over entries need not equal that total.
         */
        private String chargeAmt;
        private String chargeType;
        private String fayaoWindow;
        private String drName;
        private String payWay;
        private String remark;
        private String operatorName;
        private String receiptNo;
        private String medDate;
        /**
         * processing/needprocessing and packing/needpacking are separate strings. No code here
         * relates one to its partner, so each must be set on its own.
         */
        private String processing;
        private String needprocessing;
        private String regId;
        private String packing;
        private String needpacking;
        private String express;
        private String operatorNum;
        private String payTradeno;
        private String chargeName;
        private String payChannel;


        /**
         * 是否退费状态(0:未退费,1:已退费)
         */
        private String payStatus;
        /**
         * 收费时间(有的话显示缴费)
         */
        private String payDate;
        /**
         * 退费时间
         */
        private String refundDate;

        /**
         * Starts false for each new entry, and after deserialization it holds whatever value was
         * written. It is not tied to payStatus or any other field.
         */
        private boolean isCheck;

        public String getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public String getChargeName() {
            return chargeName;
        }

        public void setChargeName(String chargeName) {
            this.chargeName = chargeName;
        }

        /**
         * Returns the raw code. The values described on the field are not enforced, so any string
         * or null can come back.
         */
        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getRefundDate() {
            return refundDate;
        }

        public void setRefundDate(String refundDate) {
            this.refundDate = refundDate;
        }

        public String getRegId() {
            return regId;
        }

        public void setRegId(String regId) {
            this.regId = regId;
        }

        public String getMedDate() {
            return medDate;
        }

        public void setMedDate(String medDate) {
            this.medDate = medDate;
        }

        public String getProcessing() {
            return processing;
        }

        public void setProcessing(String processing) {
            this.processing = processing;
        }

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

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getChargeAmt() {
            return chargeAmt;
        }

        public void setChargeAmt(String chargeAmt) {
            this.chargeAmt = chargeAmt;
        }

        public String getChargeType() {
            return chargeType;
        }

        public void setChargeType(String chargeType) {
            this.chargeType = chargeType;
        }

        public String getDrName() {
            return drName;
        }

        public void setDrName(String drName) {
            this.drName = drName;
        }

        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public String getNeedpacking() {
            return needpacking;
        }

        public void setNeedpacking(String needpacking) {
            this.needpacking = needpacking;
        }

        public String getPayTradeno() {
            return payTradeno;
        }

        public void setPayTradeno(String payTradeno) {
            this.payTradeno = payTradeno;
        }

        public String getExpress() {
            return express;
        }

        public void setExpress(String express) {
            this.express = express;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPacking() {
            return packing;
        }

        public void setPacking(String packing) {
            this.packing = packing;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getOperatorNum() {
            return operatorNum;
        }

        public void setOperatorNum(String operatorNum) {
            this.operatorNum = operatorNum;
        }

        public String getReceiptNo() {
            return receiptNo;
        }

        public void setReceiptNo(String receiptNo) {
            this.receiptNo = receiptNo;
        }


        public String getFayaoWindow() {
            return fayaoWindow;
        }

        public void setFayaoWindow(String fayaoWindow) {
            this.fayaoWindow = fayaoWindow;
        }

        public String getNeedprocessing() {
            return needprocessing;
        }

        public void setNeedprocessing(String needprocessing) {
            this.needprocessing = needprocessing;
        }

        /**
         * Returns null when no pay time was set. The field note's rule of showing payment only
         * when a time exists is left to callers; nothing here applies it.
         */
        public String getPayDate() {
            return payDate;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }
    }
}
