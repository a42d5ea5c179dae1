/*
 * Process-wide logging helper: get() lazily creates one shared instance, and i, d and e forward to
 * Android's Log under a fixed tag only when the show-log flag is on. The flag starts false, so
 * nothing is logged until setShowLog(true) is called.
 */
package com.selrozo.ngariandroidgz.update;

import android.util.Log;

public class Logger {

    //是否显示所有日志
    private boolean isShowLog;
    //日志 TAG
    private static final String TAG = "JKGZLogger";

    private static Logger instance;

    public static Logger get() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }
    //设置是否显示所有日志
    public void setShowLog(boolean isShowLog) {
        this.isShowLog = isShowLog;
    }
    //获取是否显示所有日志
    public boolean getShowLog() {
        return this.isShowLog;
    }

    public void i(String msg) {
        if (isShowLog) {
            Log.i(TAG, msg);
        }
    }

    public void d(String msg) {
        if (isShowLog) {
            Log.d(TAG, msg);
        }
    }

    public void e(String msg) {
        if (isShowLog) {
            Log.e(TAG, msg);
        }
    }
}
