/*
 * Stores the code as an int even though setCode takes a String.
 */
package com.sytevel.net;

/**
 * 网络消息: the code and message of the server's JSON envelope.
 */
public class NetworkMessage {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(String code) {
        // parseInt throws NumberFormatException for null or non-numeric text such as "ok".
        this.code = Integer.parseInt(code);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
