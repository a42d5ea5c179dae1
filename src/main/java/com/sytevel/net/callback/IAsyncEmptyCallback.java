/*
 * Success carries no parsed result, only one Object argument; failure carries a NetworkException.
 */
package com.sytevel.net.callback;

import com.sytevel.net.NetworkException;

/**
 * 无结果的异步回调; onComplete receives the server's message.
 */
public interface IAsyncEmptyCallback {

    void onComplete(Object userState);

    void onError(NetworkException e, Object userState);
}
