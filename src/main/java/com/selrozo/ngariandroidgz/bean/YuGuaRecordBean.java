/*
 * Holds one appointment history record as strings: day section, department, status, amount, dates,
 * doctor, order number, seqnum, jzsj, pbsj, and the pair residueTime and residueType. Values are
 * stored as set without parsing. orderNum alone starts as ""; the rest start null.
 */
package com.selrozo.ngariandroidgz.bean;

//医院预约挂号历史记录

public class YuGuaRecordBean extends BaseBean{

    private String daySection;
    private String deptName;
    /**
     * status is free text; no allowed values are enforced.
     */
    private String status;
    private String regAmt;
    private String medDate;
    private String drName;
    /**
     * Because of the empty-string default, getOrderNum yields "" for a record whose order number
     * was never set, so an isEmpty check covers that case. It does not cover an explicit
     * setOrderNum(null).
     */
    private String orderNum="";

    /**
     *那一天的第几个号
     */

    private String seqnum ;

    /**
     *就诊时间
     */

    private String jzsj ;

    /**
     * 排班时间
     */

    private String pbsj ;

    /**
     * 剩余支付时间
     */

    private String residueTime ;
    /**
     * 剩余时间类型
     */
    private String residueType ;

    /**
     * residueTime and residueType are separate strings. Nothing here checks that the type fits the
     * time value, and the time is not counted down.
     */
    public String getResidueType() {
        return residueType;
    }

    public void setResidueType(String residueType) {
        this.residueType = residueType;
    }

    public String getResidueTime() {
        return residueTime;
    }

    public void setResidueTime(String residueTime) {
        this.residueTime = residueTime;
    }

    public String getPbsj() {
        return pbsj;
    }

    public void setPbsj(String pbsj) {
        this.pbsj = pbsj;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getRegAmt() {
        return regAmt;
    }

    public void setRegAmt(String regAmt) {
        this.regAmt = regAmt;
    }

    public String getJzsj() {
        return jzsj;
    }

    public void setJzsj(String jzsj) {
        this.jzsj = jzsj;
    }

    public String getSeqnum() {
        return seqnum;
    }

    public void setSeqnum(String seqnum) {
        this.seqnum = seqnum;
    }

    public String getMedDate() {
        return medDate;
    }

    public void setMedDate(String medDate) {
        this.medDate = medDate;
    }

    public String getDrName() {
        return drName;
    }

    public void setDrName(String drName) {
        this.drName = drName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getDaySection() {
        return daySection;
    }

    public void setDaySection(String daySection) {
        this.daySection = daySection;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
