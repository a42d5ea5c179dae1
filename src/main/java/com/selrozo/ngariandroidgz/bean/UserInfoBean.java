/*
 * Holds a user's profile as seventeen read-only String fields, with no logic of its own. Dates and
 * times such as birthday and lastLoginTime stay raw text. Codes such as gender, idType and
 * authStatus stay raw text too, so any parsing or mapping happens in callers. Each field reads
 * null when the data that filled the object lacked it.
 */
package com.selrozo.ngariandroidgz.bean;

/**
 * 用户信息
 */
public class UserInfoBean extends BaseBean {
    private String birthday;
    private String idType;
    private String gender;
    private String nickName;
    private String pname;
    /**
     * A String, so any status check compares text rather than a number or a boolean.
     */
    private String authStatus;
    private String mobile;
    private String zcip;
    private String idNumber;
    private String lastLoginIp;
    private String imgurl;
    private String lxdz;
    private String lastLoginTime;
    private String email;
    private String nation;
    private String zcly;
    private String rzqd;

    public String getBirthday() {
        return birthday;
    }

    public String getIdType() {
        return idType;
    }

    public String getGender() {
        return gender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPname() {
        return pname;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public String getZcip() {
        return zcip;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getLxdz() {
        return lxdz;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getEmail() {
        return email;
    }

    public String getNation() {
        return nation;
    }

    public String getZcly() {
        return zcly;
    }

    public String getRzqd() {
        return rzqd;
    }
}
