/*
 * Holds one feedback record as a flat set of fields exposed through plain getters and setters with
 * no checks. Apart from type, an int defaulting to 0, and id, which defaults to an empty string,
 * every field is a String that starts null. It implements Serializable directly rather than
 * through BaseBean, so it can be passed whole but is not assignable to BaseBean.
 */
package com.selrozo.ngariandroidgz.bean;

import java.io.Serializable;

/**
 * 病人反馈
 */

public class FeedbackBean implements Serializable {

    /**
     * Defaults to "" so getId never returns null unless setId(null) is called.
     */
    private String id = "";
    /**
     * An int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int type;
    private String address;
    private String empi;
    private String data;
    private String jlzt;
    private String cljg;
    private String cjrq;
    private String xgrq;
    private String fkqd;
    private String fkName;
    private String fkPhone;
    /**
     * state is a String while type is an int, so state must be compared with equals and type with
     * ==.
     */
    private String state;
    /**
     * The four evaluation fields are independent of the fields above; none is set or cleared when
     * the others change, and evaluationNum is kept as text, so any arithmetic on it needs parsing
     * first.
     */
    private String evaluationName;
    private String evaluationTime;
    private String evaluationContent;
    private String evaluationNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    /**
     * Accepts any int; no range is enforced here.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmpi() {
        return empi;
    }

    public void setEmpi(String empi) {
        this.empi = empi;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getJlzt() {
        return jlzt;
    }

    public void setJlzt(String jlzt) {
        this.jlzt = jlzt;
    }

    public String getCljg() {
        return cljg;
    }

    public void setCljg(String cljg) {
        this.cljg = cljg;
    }

    public String getCjrq() {
        return cjrq;
    }

    public void setCjrq(String cjrq) {
        this.cjrq = cjrq;
    }

    public String getXgrq() {
        return xgrq;
    }

    public void setXgrq(String xgrq) {
        this.xgrq = xgrq;
    }

    public String getFkqd() {
        return fkqd;
    }

    public void setFkqd(String fkqd) {
        this.fkqd = fkqd;
    }

    public String getFkName() {
        return fkName;
    }

    public void setFkName(String fkName) {
        this.fkName = fkName;
    }

    public String getFkPhone() {
        return fkPhone;
    }

    public void setFkPhone(String fkPhone) {
        this.fkPhone = fkPhone;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getEvaluationName() {
        return evaluationName;
    }

    public void setEvaluationName(String evaluationName) {
        this.evaluationName = evaluationName;
    }

    public String getEvaluationTime() {
        return evaluationTime;
    }

    public void setEvaluationTime(String evaluationTime) {
        this.evaluationTime = evaluationTime;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    public String getEvaluationNum() {
        return evaluationNum;
    }

    public void setEvaluationNum(String evaluationNum) {
        this.evaluationNum = evaluationNum;
    }
}
