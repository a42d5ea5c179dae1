/*
 * Holds seven string values of one record, each with a plain getter and setter that store whatever
 * is passed, including null, with no checks; the class extends BaseBean.
 */
package com.selrozo.ngariandroidgz.bean;

public class GuoJiBean extends BaseBean{

    /**
     * Every field starts as null until its setter runs, so reading a record that was never filled
     * gives null rather than an empty string.
     */
    private String id;
    private String dictlitid;
    private String dictbm;
    private String dictname;
    private String remark;
    private String cjrq;
    private String xgrq;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDictlitid() {
        return dictlitid;
    }

    public void setDictlitid(String dictlitid) {
        this.dictlitid = dictlitid;
    }

    public String getDictbm() {
        return dictbm;
    }

    public void setDictbm(String dictbm) {
        this.dictbm = dictbm;
    }

    public String getDictname() {
        return dictname;
    }

    public void setDictname(String dictname) {
        this.dictname = dictname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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
}
