/*
 * Holds the detail of one record: header values such as department, doctor, amounts and receipt
 * data, plus a list of ItemInfoBean line items. Every field is a String or a list stored exactly
 * as set, with no parsing, defaults or checks, so all start null. The outer and item classes both
 * implement Serializable, so the whole detail, items included, can be serialized as one object. No
 * serialVersionUID is declared, so any field change alters the derived one.
 */
package com.selrozo.ngariandroidgz.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 门诊记录详情
 */
public class MenzhenRecordDetailBean implements Serializable {
    private String deptName;
    private String orderNo;
    /**
     * 总金额
     */
    private String chargeAmt;
    /**
     * 缴费途径
     */
    private String chargeType;
    /**
     * drName through chargeName are independent text values. costDocument, receiptNo, orderNo and
     * payTradeno are not derived from one another, so each must be set separately.
     */
    private String drName;
    private String cooperUnit;
    private String remark;
    private String payTradeno;
    private String operatorName;
    private String operatorNum;
    private String receiptNo;
    private String medDate;
    private String regId;
    private String costDocument;
    private String chargeName;
    /**
     * 发药窗口
     */
    private String fayaoWindow;
    /**
     * Held by reference. ItemInfoBean must stay Serializable, and the list's own class must be
     * serializable too, or writing this object out throws NotSerializableException.
     */
    private List<ItemInfoBean> itemInfo;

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

    /**
     * Returns the total exactly as set. It is not computed from itemInfo, so it can differ from
     * the sum of the item amounts, and callers doing arithmetic must parse it.
     */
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

    public String getCooperUnit() {
        return cooperUnit;
    }

    public void setCooperUnit(String cooperUnit) {
        this.cooperUnit = cooperUnit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPayTradeno() {
        return payTradeno;
    }

    public void setPayTradeno(String payTradeno) {
        this.payTradeno = payTradeno;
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

    public String getMedDate() {
        return medDate;
    }

    public void setMedDate(String medDate) {
        this.medDate = medDate;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public String getCostDocument() {
        return costDocument;
    }

    public void setCostDocument(String costDocument) {
        this.costDocument = costDocument;
    }

    public String getChargeName() {
        return chargeName;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public String getFayaoWindow() {
        return fayaoWindow;
    }

    public void setFayaoWindow(String fayaoWindow) {
        this.fayaoWindow = fayaoWindow;
    }

    /**
     * Returns the live list, not a copy. It is null until setItemInfo runs, so callers iterating
     * it need a null check.
     */
    public List<ItemInfoBean> getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(List<ItemInfoBean> itemInfo) {
        this.itemInfo = itemInfo;
    }

    /**
     * One billed item. chargeAmt, quantity, price and itemAmt are all Strings, so a price of
     * "2.50" and a quantity of "3" stay as text and no product is formed here. Any total has to be
     * parsed and computed by the caller.
     */
    public static class ItemInfoBean implements Serializable {
        private String chargeAmt; // 金额

        private String itemSpec;// 规格
        /**
         * itemType and itemTypeName are separate fields, and setting one never updates the other.
         * Both must be filled to keep them consistent.
         */
        private String itemType;
        private String quantity;
        /**
         * execStatus is free text; no set of allowed values is enforced.
         */
        private String execStatus;
        private String execDeptName;// 执行科室
        /**
         * execDeptId and execDoctorId sit beside the display names execDeptName and execDoctor
         * with no link between them. An id and its name can therefore disagree if they are set
         * from different data.
         */
        private String execDeptId;
        private String execDoctorId;
        private String execDoctor; // 执行医生
        private String itemName;// 项目名称
        private String unit; // 单位
        private String price;
        private String itemAmt;
        private String itemTypeName;

        public String getChargeAmt() {
            return chargeAmt;
        }

        public void setChargeAmt(String chargeAmt) {
            this.chargeAmt = chargeAmt;
        }

        public String getItemSpec() {
            return itemSpec;
        }

        public void setItemSpec(String itemSpec) {
            this.itemSpec = itemSpec;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getExecStatus() {
            return execStatus;
        }

        public void setExecStatus(String execStatus) {
            this.execStatus = execStatus;
        }

        public String getExecDeptName() {
            return execDeptName;
        }

        public void setExecDeptName(String execDeptName) {
            this.execDeptName = execDeptName;
        }

        public String getExecDeptId() {
            return execDeptId;
        }

        public void setExecDeptId(String execDeptId) {
            this.execDeptId = execDeptId;
        }

        public String getExecDoctorId() {
            return execDoctorId;
        }

        public void setExecDoctorId(String execDoctorId) {
            this.execDoctorId = execDoctorId;
        }

        public String getExecDoctor() {
            return execDoctor;
        }

        public void setExecDoctor(String execDoctor) {
            this.execDoctor = execDoctor;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getItemAmt() {
            return itemAmt;
        }

        public void setItemAmt(String itemAmt) {
            this.itemAmt = itemAmt;
        }

        public String getItemTypeName() {
            return itemTypeName;
        }

        public void setItemTypeName(String itemTypeName) {
            this.itemTypeName = itemTypeName;
        }
    }
}
