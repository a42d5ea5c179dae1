/*
 * Holds app-wide constants: a fixed signature digest string, integer codes (labelled by their
 * comments) for booking, registration payment, inpatient deposit, outpatient payment and two
 * verification modes, and a set of string keys. The integer codes are grouped by hundreds per
 * business area (101–104, 201, 401–402, 501–502), with 11 and 12 for verification. No two codes
 * share a value, so a single comparison or switch can tell them apart. Each string key's value is
 * exactly its own field name.
 */
package com.selrozo.ngariandroidgz.constant;

/**
 * 功能描述：常量
 */
public class FinalConstant {
    //签名MD5
    public static final String signMD5="7181211395c4d66414f262cba6a5e2d7";
    //预约挂号
    public static final int YU_YUE = 401;
    //预约挂号普通门诊
    public static final int YU_YUE_COMMON = 402;
    //挂号缴费
    public static final int GH_PAY = 101;
    //挂号缴费普通挂号
    public static final int GH_CCOMMON_PAY = 102;
    //挂号缴费挂号详情
    public static final int GH_PAY_DETAIL = 103;
    //挂号缴费预约挂号
    public static final int GH_PAY_YUETO = 104;
    //住院预交押金
    public static final int ZYYJJ_PAY = 201;
    //门诊缴费
    public static final int MZJF_LIST = 501;
    //门诊缴费详情
    public static final int MZJF_DETAIL = 502;

    //快捷验证
    public static final int QUICK_VERIFY = 11;
    //人脸识别
    public static final int FACE_VERIFY = 12;

    /**
     * isFirstOpen and isFristOpen hold different strings, so a value stored under one key is never
     * read back through the other.
     */
    public static final String isFirstOpen="isFirstOpen";
    public static final String isFristOpen="isFristOpen";
    public static final String isLogin="isLogin";
    public static final String JKZXSearch = "JKZXSearch";
    public static final String historySearch = "historySearch";
    public static final String DownLoadId = "DownLoadId";
    public static final String HosInfoData = "HosInfoData";
    public static final String pname = "pname";
    public static final String nickName = "nickName";
    public static final String mobile = "mobile";//手机号
    public static final String email = "email";//邮箱
    public static final String lastLoginTime = "lastLoginTime";//最后登录时间
    public static final String lastLoginIp = "lastLoginIp";//最后登录IP
    public static final String gender = "gender";//性别
    public static final String birthday = "birthday";//生日
    public static final String imgurl = "imgurl";//头像
    public static final String nation = "nation";//民族
    public static final String genderdesc = "genderdesc";//性别描述
    public static final String authStatus = "authStatus";//实名认证

    public static final String rzqd = "rzqd";//认证渠道
    public static final String idType = "idType";//证件类型
    public static final String idNumber = "idNumber";//证件号码

    public static final String zcly = "zcly";//注册来源
    public static final String lxdz = "lxdz";//详细地址

    /**
     * The location keys from longitude down to street are separate entries, and each value is
     * stored and read on its own.
     */
    public static final String longitude = "longitude";//经度
    public static final String latitude = "latitude";//纬度
    public static final String province = "province";//省
    public static final String city = "city";//市
    public static final String district = "district";//区
    public static final String street = "street";//街道

    public static final String zcip = "zcip";
}
