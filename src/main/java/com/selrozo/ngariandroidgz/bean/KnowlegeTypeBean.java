/*
 * Holds two strings, catid and dictName, on top of BaseBean; both start null and change only
 * through the accessors below.
 */
package com.selrozo.ngariandroidgz.bean;

public class KnowlegeTypeBean extends BaseBean {

    private String catid;

    private String dictName;

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }
}
