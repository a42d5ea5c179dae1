/*
 * Holds a set of amounts and dates plus a list of cost items, all as Strings, and both classes
 * implement Serializable so the outer object with its items can be written out with Java
 * serialization. Three getters, getChargeTamt here and getPriceUnit and getReceivedCost in
 * BigitemNameBean, turn the stored text into an amount with exactly two decimals, using "0.00"
 * when the field is null; every other getter returns the stored value unchanged. Setters store
 * whatever text they get, so the formatting happens on each read, not on write.
 */
package com.selrozo.ngariandroidgz.bean;

import java.io.Serializable;
import java.util.List;

//账单明细
public class ZhuYuanCostBean implements Serializable{
    private String detailNo;
    private String ownTamt;
    /**
     * 就诊日期
     */
    private String executionDate;
    /**
     * 医保总数
     */
    private String medicareTamt;
    private String chargeTamt;
    /**
     * The list is stored and returned by reference, not copied, and it is null until
     * setBigitemName is called. Java serialization writes the list object and each element too, so
     * the list class itself must be serializable.
     */
    private List<BigitemNameBean> bigitemName;//费用明细清单


    public String getOwnTamt() {
        return ownTamt;
    }

    public void setOwnTamt(String ownTamt) {
        this.ownTamt = ownTamt;
    }

    public String getDetailNo() {
        return detailNo;
    }

    public void setDetailNo(String detailNo) {
        this.detailNo = detailNo;
    }

    public String getExecutionDate() {
        return executionDate;
    }

    public void setExecutionDate(String executionDate) {
        this.executionDate = executionDate;
    }

    public String getMedicareTamt() {
        return medicareTamt;
    }

    public void setMedicareTamt(String medicareTamt) {
        this.medicareTamt = medicareTamt;
    }

    public String getChargeTamt() {
        // Worked cases: null becomes "0.00"; "12.5" parses to 12.5 and prints "12.50"; "3.456"
        // prints "3.46". An empty or non-numeric string is not replaced, so Double.valueOf throws
        // NumberFormatException and the exception leaves this getter.
        String temp=chargeTamt;
        if(temp==null){
            temp="0.00";
        }
        // %.2f rounds or pads to two decimals, so the returned text can differ from what
        // setChargeTamt stored; reading a value and setting it back does not preserve the original
        // text.
        return String.format("%.2f",Double.valueOf(temp));
    }

    public void setChargeTamt(String chargeTamt) {
        this.chargeTamt = chargeTamt;
    }

    public List<BigitemNameBean> getBigitemName() {
        return bigitemName;
    }

    public void setBigitemName(List<BigitemNameBean> bigitemName) {
        this.bigitemName = bigitemName;
    }

    /**
     * Static nested, so instances need no enclosing ZhuYuanCostBean; it implements Serializable
     * because its instances sit in the outer object's list, and serializing the outer object
     * writes each element.
     */
    public static class BigitemNameBean implements Serializable{
        private String receivedCost;
        private String costTypeName;
        private String costType;
        private String itemName;
        private String unit;
        private String priceUnit;
        private String itemSpec;
        private String financialPay;
        private String medicalFunds;
        private String insuranceFunds;
        private String subsidyFunds;
        private String civilServiceSubsidy;
        private String otherFundPayments;
        private String individualAccount;
        private String illnessOrdinating;
        /**
         * quantity is kept as text, and no method here combines it with priceUnit or receivedCost.
         */
        private String quantity;
        private String carryOfficeName;
        private String privilegePrice;
        private String itemNo;

        /**
         * Same rule as getChargeTamt: null reads as "0.00", any number prints with two decimals,
         * e.g. "8" becomes "8.00", and text that does not parse as a double throws
         * NumberFormatException.
         */
        public String getPriceUnit() {
            String temp=priceUnit;
            if(temp==null){
                temp="0.00";
            }
            return String.format("%.2f",Double.valueOf(temp));
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public String getItemSpec() {
            return itemSpec;
        }

        public void setItemSpec(String itemSpec) {
            this.itemSpec = itemSpec;
        }

        public String getOtherFundPayments() {
            return otherFundPayments;
        }

        public void setOtherFundPayments(String otherFundPayments) {
            this.otherFundPayments = otherFundPayments;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getSubsidyFunds() {
            return subsidyFunds;
        }

        public void setSubsidyFunds(String subsidyFunds) {
            this.subsidyFunds = subsidyFunds;
        }

        public String getCarryOfficeName() {
            return carryOfficeName;
        }

        public void setCarryOfficeName(String carryOfficeName) {
            this.carryOfficeName = carryOfficeName;
        }

        public String getItemNo() {
            return itemNo;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }

        public String getPrivilegePrice() {
            return privilegePrice;
        }

        public void setPrivilegePrice(String privilegePrice) {
            this.privilegePrice = privilegePrice;
        }

        public String getFinancialPay() {
            return financialPay;
        }

        public void setFinancialPay(String financialPay) {
            this.financialPay = financialPay;
        }

        public String getMedicalFunds() {
            return medicalFunds;
        }

        public void setMedicalFunds(String medicalFunds) {
            this.medicalFunds = medicalFunds;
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

        public String getCostTypeName() {
            return costTypeName;
        }

        public void setCostTypeName(String costTypeName) {
            this.costTypeName = costTypeName;
        }

        public String getCostType() {
            return costType;
        }

        public void setCostType(String costType) {
            this.costType = costType;
        }

        public String getCivilServiceSubsidy() {
            return civilServiceSubsidy;
        }

        public void setCivilServiceSubsidy(String civilServiceSubsidy) {
            this.civilServiceSubsidy = civilServiceSubsidy;
        }

        public String getInsuranceFunds() {
            return insuranceFunds;
        }

        public void setInsuranceFunds(String insuranceFunds) {
            this.insuranceFunds = insuranceFunds;
        }


        /**
         * Formats like getPriceUnit, so "100" comes back as "100.00"; the other amount-like fields
         * here, such as privilegePrice or individualAccount, are returned raw.
         */
        public String getReceivedCost() {
            String temp=receivedCost;
            if(temp==null){
                temp="0.00";
            }
            return  String.format("%.2f",Double.valueOf(temp));
        }

        public void setReceivedCost(String receivedCost) {
            this.receivedCost = receivedCost;
        }

        public String getIndividualAccount() {
            return individualAccount;
        }

        public void setIndividualAccount(String individualAccount) {
            this.individualAccount = individualAccount;
        }

        public String getIllnessOrdinating() {
            return illnessOrdinating;
        }

        public void setIllnessOrdinating(String illnessOrdinating) {
            this.illnessOrdinating = illnessOrdinating;
        }
    }
}
