/*
 * Holds one family member as read-only String fields. The fields are private and there are no
 * setters, so only reflection-based filling can put values in. Any field that was never filled
 * reads null. Gender, birthdate and the id number come back as raw text, unparsed.
 */
package com.selrozo.ngariandroidgz.bean;

/**
 * 家庭成员 (就诊人); relation "0" is the account holder
 */
public class FamilyUserBean extends BaseBean {
    private String id;
    private String patientName;
    /**
     * A String, so the account-holder check compares the text "0", not a number.
     */
    private String relation;
    private String gender;
    private String birthdate;
    private String address;
    private String idNumber;
    private String idNumberType;
    private String imgPath;
    private String mobile;
    private String nationality;
    private String userType;

    public String getId() {
        return id;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getRelation() {
        return relation;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getAddress() {
        return address;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdNumberType() {
        return idNumberType;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNationality() {
        return nationality;
    }

    public String getUserType() {
        return userType;
    }
}
