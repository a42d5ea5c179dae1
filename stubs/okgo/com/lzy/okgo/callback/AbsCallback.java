// Stand-in for OkGo 3.x (com.lzy.okgo), which is not served here: the request callback.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Request callback. onSuccess and onError are called on the OkHttp thread; the response body
 * is left unread for onSuccess (convertResponse is not called by this stand-in).
 */
public abstract class AbsCallback<T> {

    /**
     * OkGo itself delivers this on the main thread.
     */
    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
