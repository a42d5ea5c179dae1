/*
 * Stores app state in two private SharedPreferences files through one lazily created instance. The
 * KEY file holds the first-launch flag, hospital JSON, location fields and a download id. The
 * USERKEY file holds the login flag and the user profile fields. Each method opens its file on
 * every call, and every save goes through commit(), which writes synchronously and returns whether
 * the write succeeded. Because the login flag lives in the same file as the profile, clearUserInfo
 * also resets getLoginStatus to false.
 */
package com.selrozo.ngariandroidgz.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selrozo.ngariandroidgz.JKGZApplication;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

public class AppSharedPreferencesUtils {

    /**
     * Static, so the context handed to the private constructor stays reachable from every instance
     * method after getInstance has run once.
     */
    private static Context mContext;
    private SharedPreferences mPerference;
    private SharedPreferences.Editor mEditor;
    private static AppSharedPreferencesUtils mInstance;

    public static  final  String KEY = "jkgz.spkey";

    public static  final  String USERKEY = "jkgz.spkey.user";


    private AppSharedPreferencesUtils(Context mContext){
        AppSharedPreferencesUtils.mContext = mContext;
    }

    /**
     * synchronized so two threads calling at once cannot both see null and build two instances.
     */
    public static synchronized AppSharedPreferencesUtils getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new AppSharedPreferencesUtils(JKGZApplication.getApplicaContext());
        }
        return mInstance;

    }

    public Boolean getLoginStatus(){

        SharedPreferences preferences = mContext.getSharedPreferences(USERKEY, Context.MODE_PRIVATE);

        // Defaults to false, so a user counts as logged out until saveLoginStatus(true) has been
        // committed.
        Boolean isLogin = preferences.getBoolean("isLogin", false);

        return isLogin;
    }

    public Boolean isFirstOpen(){

        SharedPreferences preferences = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);

        // Defaults to true, so every launch reports a first open until saveFirstOpen(false) has
        // been stored.
        Boolean isFirstOpen = preferences.getBoolean("isFirstOpen", true);

        return isFirstOpen;
    }


    public Boolean saveFirstOpen(boolean status){

        SharedPreferences preferences = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);

        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("isFirstOpen", status);

        return edit.commit();

    }

    /**
     *  保存登录状态
     * @param status
     * @return
     */
    public Boolean saveLoginStatus(Boolean status){

        SharedPreferences preferences = mContext.getSharedPreferences(USERKEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("isLogin", status);
        return edit.commit();
    }

    /**
     *  获取医院的信息
     * @return
     */
    public HosBean getHosInfoData(){
        SharedPreferences preferences = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Before any save the stored string is "", and Gson returns null for empty input, so
        // callers get a null HosBean until saveHosInfoData has run.
        HosBean hosBean = gson.fromJson(preferences.getString("HosInfoData", ""), HosBean.class);
        return hosBean;
    }


        /**
         *  保存医院的信息
         * @return
         */
        public Boolean saveHosInfoData(HosBean hosBean){
            Gson gson = new Gson();
            SharedPreferences preferences = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            // The whole bean is stored as one JSON string under HosInfoData, so each save replaces
            // the previous hospital entirely.
            String toJson = gson.toJson(hosBean);
            edit.putString("HosInfoData",toJson);

            return edit.commit();

        }




    //保存用户信息
    public boolean saveUserInfo(UserInfoBean state){

        SharedPreferences preferences = mContext.getSharedPreferences(USERKEY, Context.MODE_PRIVATE);
        // All seventeen profile fields go into one edit and one commit, so they are written
        // together; a null getter value removes that key instead of storing it, and getuserInfo
        // then reads it back as "".
        SharedPreferences.Editor edit = preferences.edit();

        edit.putString("birthday", state.getBirthday());
        edit.putString("idType", state.getIdType());
        edit.putString("gender", state.getGender());
        edit.putString("nickName", state.getNickName());
        edit.putString("pname", state.getPname());
        edit.putString("authStatus", state.getAuthStatus());
        edit.putString("mobile", state.getMobile());
        edit.putString("zcip", state.getZcip());
        edit.putString("idNumber", state.getIdNumber());
        edit.putString("lastLoginIp", state.getLastLoginIp());
        edit.putString("imgurl", state.getImgurl());
        edit.putString("lxdz", state.getLxdz());
        edit.putString("lastLoginTime", state.getLastLoginTime());
        edit.putString("email", state.getEmail());
        edit.putString("nation", state.getNation());
        edit.putString("zcly", state.getZcly());
        edit.putString("rzqd", state.getRzqd());

        return edit.commit();

    }

    /**
     * 清除用户信息
     * @return
     */
    public boolean clearUserInfo(){

        SharedPreferences preferences = mContext.getSharedPreferences(USERKEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // clear() empties the whole USERKEY file, including isLogin, so after this commit
        // getLoginStatus returns false and getuserInfo returns "" for every field.
        edit.clear();
        return edit.commit();
    }

    // 获取用户信息
    public Map<String,Object> getuserInfo(){
        // Each profile key is read with "" as its default, so no value in the map is null;
        // genderdesc is derived here rather than stored.
        Map<String,Object> map = new HashMap<>();
        SharedPreferences preferences = mContext.getSharedPreferences(USERKEY, Context.MODE_PRIVATE);
        map.put("birthday",preferences.getString("birthday",""));
        map.put("idType",preferences.getString("idType",""));
        map.put("gender",preferences.getString("gender",""));
        map.put("nickName",preferences.getString("nickName",""));
        map.put("pname",preferences.getString("pname",""));
        map.put("authStatus",preferences.getString("authStatus",""));
        map.put("mobile",preferences.getString("mobile",""));
        map.put("zcip",preferences.getString("zcip",""));
        map.put("idNumber",preferences.getString("idNumber",""));
        map.put("lastLoginIp",preferences.getString("lastLoginIp",""));

        // Maps the stored gender code to a label: "1" gives 男, "2" gives 女, and anything else,
        // including a missing value read as "", gives 未知.
        if(preferences.getString("gender","").equals("1")){
            map.put("genderdesc","男");
        }else if(preferences.getString("gender","").equals("2")){
            map.put("genderdesc","女");
        }else{
            map.put("genderdesc","未知");
        }

        map.put("imgurl",preferences.getString("imgurl",""));
        map.put("lxdz",preferences.getString("lxdz",""));
        map.put("lastLoginTime",preferences.getString("lastLoginTime",""));
        map.put("email",preferences.getString("email",""));
        map.put("nation",preferences.getString("nation",""));
        map.put("zcly",preferences.getString("zcly",""));
        map.put("rzqd",preferences.getString("rzqd",""));


        return map;
    }

    public Map<String,Object> getLocationInfo(){
        Map<String,Object> map = new HashMap<>();
        SharedPreferences preferences = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        // Location fields default to "" here, unlike getLatitude and getLongitude, which fall back
        // to fixed coordinates.
        map.put("latitude",preferences.getString("latitude",""));
        map.put("longitude",preferences.getString("longitude",""));
        map.put("province",preferences.getString("province",""));
        map.put("city",preferences.getString("city",""));
        map.put("district",preferences.getString("district",""));
        map.put("street",preferences.getString("street",""));

        return map;
    }

    public String getLatitude(){
        SharedPreferences preferences = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        // When no latitude is stored this returns the fixed default instead of "", so callers
        // always receive a numeric string.
        return preferences.getString("latitude", "26.630058");
    }

    public String getLongitude(){
        SharedPreferences preferences = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return preferences.getString("longitude", "106.67299");
    }

    public String getStreet(){
        SharedPreferences preferences = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return preferences.getString("street", "");
    }

    public long getDownLoadId() {
        SharedPreferences preferences = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        // -1 means no download id has been saved yet.
        return preferences.getLong("DownLoadId", -1);
    }

    public boolean saveDownLoadId(long id) {
        SharedPreferences preferences = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong("DownLoadId", id);
        return edit.commit();
    }
}
