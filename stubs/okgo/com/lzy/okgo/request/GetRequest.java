// Stand-in for OkGo 3.x (com.lzy.okgo), which is not served here: a GET request.
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * GET; the params go into the query string.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request build(okhttp3.Request.Builder builder) {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            u.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder.url(u.build()).get().build();
    }
}
