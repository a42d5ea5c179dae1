// Stand-in for OkGo 3.x (com.lzy.okgo), which is not served here: the outcome handed to a callback.
package com.lzy.okgo.model;

/**
 * The OkHttp call and response of a request, or the exception it failed with.
 */
public class Response<T> {
    private final okhttp3.Call rawCall;
    private final okhttp3.Response rawResponse;
    private final Throwable exception;

    /**
     * Holds no converted body, unlike OkGo's Response, whose body() gives convertResponse's
     * result.
     */
    public Response(okhttp3.Call rawCall, okhttp3.Response rawResponse, Throwable exception) {
        this.rawCall = rawCall;
        this.rawResponse = rawResponse;
        this.exception = exception;
    }

    public okhttp3.Call getRawCall() {
        return rawCall;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }

    public Throwable getException() {
        return exception;
    }
}
