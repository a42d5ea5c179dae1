// Stand-in for okhttputils (com.zhy.http.okhttp, pre-2.6 API), which is not served here: the GET
// request builder.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

/**
 * Collects the URL of a GET request.
 */
public class GetBuilder {
    private String url;

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new okhttp3.Request.Builder().url(url).get().build());
    }
}
