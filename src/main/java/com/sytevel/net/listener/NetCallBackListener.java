/*
 * Declares a single hook, given a Context and the okhttp Request, for handling a request made
 * while not logged in.
 */
package com.sytevel.net.listener;

import android.content.Context;

import okhttp3.Request;

public interface NetCallBackListener {

    /**
     * 跳转到登录页面
     * @param request 参数
     */
    void onNotLogon(Context context, Request request);
}
