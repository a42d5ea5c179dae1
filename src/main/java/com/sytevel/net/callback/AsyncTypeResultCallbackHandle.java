/*
 * Works like the class-based handle but takes a reflect Type, so generic results such as a List
 * built from a Gson TypeToken can be parsed.
 */
package com.sytevel.net.callback;

import com.google.gson.Gson;
import com.sytevel.net.NetworkException;
import com.sytevel.net.NetworkResultMessage;

import java.lang.reflect.Type;

/**
 * Parses the result into a (generic) type and hands it on with the server's message.
 */
public class AsyncTypeResultCallbackHandle<T> implements IAsyncMessageCallback {
    private final Type type;
    private final IAsyncResultCallback<T> callback;
    private final Gson gson;

    public AsyncTypeResultCallbackHandle(Type type, IAsyncResultCallback<T> callback, Gson gson) {
        this.type = type;
        this.callback = callback;
        this.gson = gson;
    }

    @Override
    public void onComplete(NetworkResultMessage msg, Object userState) {
        // Nothing is caught here, so anything ToTypeResult throws leaves onComplete instead of
        // reaching onError.
        T result = msg.ToTypeResult(type, gson);
        callback.onComplete(result, msg.getMessage());
    }

    @Override
    public void onError(NetworkException e, Object userState) {
        callback.onError(e, userState);
    }
}
