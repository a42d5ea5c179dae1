/*
 * Carries an int code beside the usual message and cause; the code is fixed at construction and
 * has no setter.
 */
package com.sytevel.net;

/**
 * 网络请求异常: the server's (or a local) status code with its message.
 */
public class NetworkException extends Exception {
    private final int code;

    public NetworkException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
