/*
 * Sits between the network layer and an IAsyncResultCallback: on success it converts the envelope
 * into cls with Gson, and errors pass through untouched.
 */
package com.sytevel.net.callback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sytevel.net.CodeContant;
import com.sytevel.net.NetworkException;
import com.sytevel.net.NetworkResultMessage;

/**
 * Parses the result into a class and hands it on with the server's message.
 */
public class AsyncResultCallbackHandle<T> implements IAsyncMessageCallback {
    private final Class<T> cls;
    private final IAsyncResultCallback<T> callback;
    private final Gson gson;

    public AsyncResultCallbackHandle(Class<T> cls, IAsyncResultCallback<T> callback, Gson gson) {
        this.cls = cls;
        this.callback = callback;
        this.gson = gson;
    }

    @Override
    public void onComplete(NetworkResultMessage msg, Object userState) {
        T result;
        try {
            // A JsonParseException becomes an onError with CODE_DATA_EXCEPTION, keeping the parse
            // error as its cause; the return stops onComplete from also running.
            result = msg.ToResult(cls, gson);
        } catch (JsonParseException e) {
            callback.onError(new NetworkException(CodeContant.CODE_DATA_EXCEPTION, "数据解析异常", e), userState);
            return;
        }
        // The message fills the second argument, so userState does not reach onComplete.
        callback.onComplete(result, msg.getMessage());
    }

    @Override
    public void onError(NetworkException e, Object userState) {
        callback.onError(e, userState);
    }
}
