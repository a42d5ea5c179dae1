/*
 * Filled by AsyncResultCallbackHandle and AsyncTypeResultCallbackHandle after Gson has parsed the
 * result into T.
 */
package com.sytevel.net.callback;

import com.sytevel.net.NetworkException;

/**
 * 带结果的异步回调; the second argument of onComplete is the server's message.
 */
public interface IAsyncResultCallback<T> {

    void onComplete(T result, Object userState);

    void onError(NetworkException e, Object userState);
}
