/*
 * Adapts IAsyncMessageCallback to IAsyncEmptyCallback: errors pass through with their userState,
 * while success forwards only the message.
 */
package com.sytevel.net.callback;

import com.sytevel.net.NetworkException;
import com.sytevel.net.NetworkResultMessage;

/**
 * Ignores the result and hands on the server's message.
 */
public class AsyncEmptyCallbackHandle implements IAsyncMessageCallback {
    private final IAsyncEmptyCallback callback;

    public AsyncEmptyCallbackHandle(IAsyncEmptyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(NetworkResultMessage msg, Object userState) {
        // The request's userState is dropped here; the message text fills the userState slot of
        // IAsyncEmptyCallback.
        callback.onComplete(msg.getMessage());
    }

    @Override
    public void onError(NetworkException e, Object userState) {
        callback.onError(e, userState);
    }
}
