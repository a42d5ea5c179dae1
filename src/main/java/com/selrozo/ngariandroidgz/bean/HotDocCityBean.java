/*
 * Holds one entry with an int id and two strings, extending BaseBean; id reads 0 until set, so 0
 * cannot be told apart from an unset id.
 */
package com.selrozo.ngariandroidgz.bean;

public class HotDocCityBean extends BaseBean {

    private String dzmc;
    private int id;
    private String dzbm;

    public String getDzmc() {
        return dzmc;
    }

    public void setDzmc(String dzmc) {
        this.dzmc = dzmc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDzbm() {
        return dzbm;
    }

    public void setDzbm(String dzbm) {
        this.dzbm = dzbm;
    }
}
