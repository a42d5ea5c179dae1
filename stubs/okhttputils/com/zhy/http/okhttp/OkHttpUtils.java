// Stand-in for okhttputils (com.zhy.http.okhttp, pre-2.6 API), which is not served here: the
// entry point for a file download on OkHttp.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

/**
 * Holds the shared OkHttp client and starts GET requests.
 */
public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }
}
