/*
 * Holds invoice-related values for one patient as eleven strings: name, sex, age, several amounts,
 * jgmc, zljd, xgrq, ynyffzhzfje and ynyffzhye. Nothing is parsed or validated; each field starts
 * null and keeps whatever its setter received.
 */
package com.selrozo.ngariandroidgz.bean;

import java.io.Serializable;

//患者发票信息

public class PiaoJuInfoBean implements Serializable{
    /**
     * age is text rather than a number, so a value such as "35" is returned as given. Callers
     * comparing ages must parse it, and Integer.parseInt throws on an empty or non-numeric value.
     */
    private String age;

    private String jgmc;
    private String regAmt;
    private String zljd;
    private String xgrq;
    private String sex;
    private String name;
    /**
     * regAmt, discountsAmt and personAmt are independent strings. No relation among them, such as
     * personAmt being regAmt minus discountsAmt, is computed or checked here.
     */
    private String discountsAmt;
    private String personAmt;
    private String ynyffzhzfje;
    private String ynyffzhye;//个人账户余额

    public String getJgmc() {
        return jgmc;
    }

    public void setJgmc(String jgmc) {
        this.jgmc = jgmc;
    }

    public String getRegAmt() {
        return regAmt;
    }

    public void setRegAmt(String regAmt) {
        this.regAmt = regAmt;
    }

    public String getZljd() {
        return zljd;
    }

    public void setZljd(String zljd) {
        this.zljd = zljd;
    }

    public String getXgrq() {
        return xgrq;
    }

    public void setXgrq(String xgrq) {
        this.xgrq = xgrq;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDiscountsAmt() {
        return discountsAmt;
    }

    public void setDiscountsAmt(String discountsAmt) {
        this.discountsAmt = discountsAmt;
    }

    public String getPersonAmt() {
        return personAmt;
    }

    public void setPersonAmt(String personAmt) {
        this.personAmt = personAmt;
    }

    public String getYnyffzhzfje() {
        return ynyffzhzfje;
    }

    public void setYnyffzhzfje(String ynyffzhzfje) {
        this.ynyffzhzfje = ynyffzhzfje;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getYnyffzhye() {
        return ynyffzhye;
    }

    public void setYnyffzhye(String ynyffzhye) {
        this.ynyffzhye = ynyffzhye;
    }
}
