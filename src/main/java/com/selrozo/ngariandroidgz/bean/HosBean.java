/*
 * Holds one hospital listing entry as a Serializable bean of strings plus one boolean, each with a
 * plain getter and setter. Two fields, jgmc and jgbm, start as empty strings, so they read as ""
 * rather than null until a setter replaces them. Every other String starts as null.
 */
package com.selrozo.ngariandroidgz.bean;

import java.io.Serializable;

public class HosBean implements Serializable {
    /**
     * The "" default only holds until setJgmc is called; passing null through the setter brings
     * null back.
     */
    private String jgmc = "";          //机构名称
    private String jgdz;         //机构地址
    /**
     * Defaults to false; its getter is getCost rather than isCost, unlike the hospital rows in
     * HomePageSeachBean.
     */
    private boolean cost;
    private String distance;     //距离
    /**
     * Latitude and longitude are kept as strings, declared apart. Any numeric use needs parsing by
     * the caller, which fails on null or non-numeric text.
     */
    private String latitude;      //纬度
    private String jgjc;
    private String jgtp;         //机构图片
    private String yygz;
    private String sortCode;        //排序码
    private String reservations;   //预约号
    private String jgbm = "";

    /**
     * These accessors appear before the activityType field declaration; Java allows this, and the
     * field still starts as null.
     */
    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    private String activityType;

    private String rowNumber;
    private String lev;
    private String longitude;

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

    public boolean getCost() {
        return cost;
    }

    public void setCost(boolean cost) {
        this.cost = cost;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getJgjc() {
        return jgjc;
    }

    public void setJgjc(String jgjc) {
        this.jgjc = jgjc;
    }

    public String getJgtp() {
        return jgtp;
    }

    public void setJgtp(String jgtp) {
        this.jgtp = jgtp;
    }


    public String getYygz() {
        return yygz;
    }

    public void setYygz(String yygz) {
        this.yygz = yygz;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public String getReservations() {
        return reservations;
    }

    public void setReservations(String reservations) {
        this.reservations = reservations;
    }

    public String getJgbm() {
        return jgbm;
    }

    public void setJgbm(String jgbm) {
        this.jgbm = jgbm;
    }

    public String getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(String rowNumber) {
        this.rowNumber = rowNumber;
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
