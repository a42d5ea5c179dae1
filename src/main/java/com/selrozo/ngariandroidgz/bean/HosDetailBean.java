/*
 * Holds the detail record of one hospital as a bean extending BaseBean, with thirteen string
 * fields and one int. Each is read and written through a plain getter and setter with no checks.
 * The strings start as null except jgjj, which starts as an empty string.
 */
package com.selrozo.ngariandroidgz.bean;

public class HosDetailBean extends BaseBean {
    private String yypf;
    private String jgmc;
    private String jgdz;
    private String lxdh;
    private String cclx;
    private String yyts;
    private String jgtp;
    private String shry;
    /**
     * Because of the "" default, text built from getJgjj on an unfilled bean is empty rather than
     * the word null, until setJgjj(null) is called.
     */
    private String jgjj = "";
    private String jgwz;
    /**
     * Unlike the String reservations in HosBean, this is an int: it reads 0 when never set and
     * cannot hold null or non-numeric text.
     */
    private int reservations;
    private String lev;
    /**
     * Coordinates stay as strings, as in HosBean.
     */
    private String longitude;
    private String latitude;

    public String getJgmc() {
        return jgmc;
    }

    public void setJgmc(String jgmc) {
        this.jgmc = jgmc;
    }

    public String getJgdz() {
        return jgdz;
    }

    public void setJgdz(String jgdz) {
        this.jgdz = jgdz;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getCclx() {
        return cclx;
    }

    public void setCclx(String cclx) {
        this.cclx = cclx;
    }

    public String getYyts() {
        return yyts;
    }

    public void setYyts(String yyts) {
        this.yyts = yyts;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getJgtp() {
        return jgtp;
    }

    public void setJgtp(String jgtp) {
        this.jgtp = jgtp;
    }

    public String getShry() {
        return shry;
    }

    public void setShry(String shry) {
        this.shry = shry;
    }

    public String getJgjj() {
        return jgjj;
    }

    public void setJgjj(String jgjj) {
        this.jgjj = jgjj;
    }

    public String getYypf() {
        return yypf;
    }

    public void setYypf(String yypf) {
        this.yypf = yypf;
    }

    public String getJgwz() {
        return jgwz;
    }

    public void setJgwz(String jgwz) {
        this.jgwz = jgwz;
    }

    public int getReservations() {
        return reservations;
    }

    public void setReservations(int reservations) {
        this.reservations = reservations;
    }

    public String getLev() {
        return lev;
    }

    public void setLev(String lev) {
        this.lev = lev;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
