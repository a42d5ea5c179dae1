/*
 * Holds one department's string fields and an owning HosBean, and derives a pinyin spelling and a
 * one-character head word from deptName. setpinyinAndheadWord must be called after deptName is
 * set, because setDeptName does not update the derived fields and setPinyin or setHeadWord can
 * overwrite them independently.
 */
package com.selrozo.ngariandroidgz.bean;

import android.text.TextUtils;

import com.selrozo.ngariandroidgz.utils.PinYinUtils;

import java.io.Serializable;

/**
 * 科室
 */

public class DeptBean implements Serializable {

    private String deptBrief;
    /**
     * Starts empty rather than null, so calling setpinyinAndheadWord before any name is set yields
     * pinyin "" and head word "#".
     */
    private String deptName="";
    private String regFee;
    private String deptId;
    private String treatFee;
    private String pinyin;
    private String headWord;
    private HosBean hosBean;

    public HosBean getHosBean() {
        return hosBean;
    }

    public void setHosBean(HosBean hosBean) {
        this.hosBean = hosBean;
    }

    public void setpinyinAndheadWord(){
        // A null name, possible after setDeptName(null), or an empty one falls back to pinyin ""
        // and head word "#".
        if (deptName==null||TextUtils.isEmpty(deptName)){
            pinyin="";
            headWord = "#";
        }else {
            pinyin = PinYinUtils.getPinyin(deptName);
            // Takes the first character of the converted string, keeping whatever case PinYinUtils
            // returns; for example "neike" gives "n". It requires getPinyin to return a non-empty
            // string for a non-empty name.
            headWord = pinyin.substring(0, 1);
        }
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getHeadWord() {
        return headWord;
    }

    public void setHeadWord(String headWord) {
        this.headWord = headWord;
    }

    public String getDeptBrief() {
        return deptBrief;
    }

    public void setDeptBrief(String deptBrief) {
        this.deptBrief = deptBrief;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getRegFee() {
        return regFee;
    }

    public void setRegFee(String regFee) {
        this.regFee = regFee;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getTreatFee() {
        return treatFee;
    }

    public void setTreatFee(String treatFee) {
        this.treatFee = treatFee;
    }
}
