/*
 * Pairs a response's code and message with the raw JSON result, so callers can deserialize it
 * later with Gson into either a plain class or a generic Type. A missing or JSON-null result gives
 * null.
 */
package com.sytevel.net;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * 带result的信息
 *
 */
public class NetworkResultMessage extends NetworkMessage {
    public NetworkResultMessage(NetworkMessage msg) {
        if (msg != null) {
            // The int code becomes a String by concatenation, so 200 becomes "200". With a null
            // msg, code and message are left unset.
            setCode(msg.getCode() + "");
            setMessage(msg.getMessage());
        }
    }

    /**
     * 响应结果
     */
    private JsonElement result;

    public JsonElement getResult() {
        return result;
    }

    public void setResult(JsonElement result) {
        this.result = result;
    }


    /**
     * Gson parse errors reach the caller here, unlike ToTypeResult.
     */
    public <TResult> TResult ToResult(Class<TResult> resultClass, Gson gson) {
        if (result == null || result.isJsonNull()) {
            return null;
        }

        return gson.fromJson(result, resultClass);
    }

    public <TResult> TResult ToTypeResult(Type typeClass, Gson gson) {
        try {
            if (result == null || result.isJsonNull()) {
                return null;
            }
            return gson.fromJson(result, typeClass);
        } catch (Exception e) {
            // Any parse failure is logged and turned into null, so null here can mean either no
            // result or bad data.
            e.printStackTrace();
            Log.e("Exception", "数据解析异常");
            return null;
        }
    }
}
