/*
 * Stores and reads a login token string in one named SharedPreferences file through a lazily
 * created singleton.
 */
package com.sytevel.net.utils;

import android.content.Context;

public class SharedPreferencesUtils {

    private static SharedPreferencesUtils mInstance = null;
    public static final String KEY = "jkgz.spkey";
    public static final String TOKEN = "token";

    private static Context mContext;

    private SharedPreferencesUtils(Context applicationContext) {
        mContext = applicationContext;
    }

    /**
     * Synchronized so that only one instance is built; the Context from the first call is kept and
     * later arguments are ignored.
     */
    public synchronized static SharedPreferencesUtils getInstance(Context applicationContext) {
        if (mInstance == null) {
            mInstance = new SharedPreferencesUtils(applicationContext);
        }
        return mInstance;
    }

    public void saveToken(String token) {

        mContext.getSharedPreferences(KEY, mContext.MODE_APPEND).edit().
                putString(TOKEN, token).commit();
    }

    /**
     * Returns an empty string when no token has been saved.
     */
    public String getToken() {
        return mContext.getSharedPreferences(KEY, mContext.MODE_APPEND)
                .getString(TOKEN, "");
    }


}
