// Stand-in for OkGo 3.x (com.lzy.okgo), which is not served here: the entry point, handing the
// real HTTP on to OkHttp.
package com.lzy.okgo;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * Holds the shared OkHttp client and the common headers sent on every request.
 */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private final OkHttpClient client = new OkHttpClient();
    private final HttpHeaders commonHeaders = new HttpHeaders();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<T>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<T>(url);
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        synchronized (commonHeaders) {
            commonHeaders.put(headers);
        }
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /**
     * Hands back a copy, so changes made to it are not sent, whereas OkGo returns its stored
     * headers.
     */
    public HttpHeaders getCommonHeaders() {
        synchronized (commonHeaders) {
            HttpHeaders copy = new HttpHeaders();
            copy.put(commonHeaders);
            return copy;
        }
    }
}
