/*
 * The handle classes implement this and turn the envelope into the simpler empty or result
 * callbacks.
 */
package com.sytevel.net.callback;

import com.sytevel.net.NetworkException;
import com.sytevel.net.NetworkResultMessage;

/**
 * 网络消息回调: receives the parsed envelope of a successful response.
 */
public interface IAsyncMessageCallback {

    void onComplete(NetworkResultMessage msg, Object userState);

    void onError(NetworkException e, Object userState);
}
