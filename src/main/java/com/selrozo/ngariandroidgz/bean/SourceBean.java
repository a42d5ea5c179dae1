/*
 * Holds one registration-source entry: department and doctor ids and names, counts and amounts
 * kept as Strings, an isSource flag string, and a list of RegSourceBean slots. countNum and
 * usedNum are returned as raw text, so callers must parse them and handle null themselves. Each
 * RegSourceBean carries its own selection flag alongside money, medTime, seqnum and hxzt.
 */
package com.selrozo.ngariandroidgz.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 号源查询
 */
public class SourceBean extends BaseBean{
    private String deptName;
    private String regTotal;
    private String regAmt;
    private String countNum;
    private String drId;
    private String tscid;
    private String deptId;
    private String drName;
    private String usedNum;
    private String daySection;
    private String regType;
    /**
     * Defaults to an empty string, so getIsSource returns "" rather than null until null is set
     * explicitly. No other field in this class has a default.
     */
    private String isSource="";
    /**
     * Stored and returned by reference, not copied, and null until setRegSource runs.
     */
    private List<RegSourceBean> regSource;

    public String getIsSource() {
        return isSource;
    }

    public void setIsSource(String isSource) {
        this.isSource = isSource;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getRegTotal() {
        return regTotal;
    }

    public void setRegTotal(String regTotal) {
        this.regTotal = regTotal;
    }

    public String getRegAmt() {
        return regAmt;
    }

    public void setRegAmt(String regAmt) {
        this.regAmt = regAmt;
    }

    public String getCountNum() {
        return countNum;
    }

    public void setCountNum(String countNum) {
        this.countNum = countNum;
    }

    public String getDrId() {
        return drId;
    }

    public void setDrId(String drId) {
        this.drId = drId;
    }

    public String getTscid() {
        return tscid;
    }

    public void setTscid(String tscid) {
        this.tscid = tscid;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDrName() {
        return drName;
    }

    public void setDrName(String drName) {
        this.drName = drName;
    }

    public String getUsedNum() {
        return usedNum;
    }

    public void setUsedNum(String usedNum) {
        this.usedNum = usedNum;
    }

    public String getDaySection() {
        return daySection;
    }

    public void setDaySection(String daySection) {
        this.daySection = daySection;
    }

    public String getRegType() {
        return regType;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    public List<RegSourceBean> getRegSource() {
        return regSource;
    }

    public void setRegSource(List<RegSourceBean> regSource) {
        this.regSource = regSource;
    }

    /**
     * One selectable slot. isCheck starts false and is not derived from any other field. Callers
     * that allow only one choice must clear the flag on the other slots themselves.
     */
    public static class RegSourceBean implements Serializable {

        /**
         * The accessor names follow the boolean bean form, exposing a property called check while
         * the field is isCheck. Field-based and getter-based mappers therefore see different
         * names.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        private boolean isCheck;
        private String money;
        private String medTime;
         /**
          * seqnum is text, so sorting slots by it compares characters: "10" comes before "9"
          * unless the caller parses it first.
          */
         private String seqnum;

        private String hxzt;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMedTime() {
            return medTime;
        }

        public void setMedTime(String medTime) {
            this.medTime = medTime;
        }

        public String getSeqnum() {
            return seqnum;
        }

        public void setSeqnum(String seqnum) {
            this.seqnum = seqnum;
        }

        public String getHxzt() {
            return hxzt;
        }

        public void setHxzt(String hxzt) {
            this.hxzt = hxzt;
        }


    }
}
