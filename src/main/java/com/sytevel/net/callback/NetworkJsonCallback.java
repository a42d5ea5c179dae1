/*
 * Receives OkGo's outcome for a request, checks and unwraps the JSON envelope, and reports to an
 * IAsyncMessageCallback on the main thread. convertResponse buffers the body, and onSuccess passes
 * the raw call and response to onResponse. onResponse rejects empty, non-object or malformed JSON
 * and any code other than CODE_SUCESS; otherwise it wraps the biz_content element in a
 * NetworkResultMessage. Transport failures arrive through onError, and every error path goes
 * through postException.
 */
package com.sytevel.net.callback;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sytevel.net.CodeContant;
import com.sytevel.net.NetworkException;
import com.sytevel.net.NetworkMessage;
import com.sytevel.net.NetworkResultMessage;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 网络消息callback
 *
 */
public class NetworkJsonCallback extends AbsCallback {
	private final IAsyncMessageCallback callback;
	private final Handler handler;
	private final Object userState;
	private final Gson gson = new GsonBuilder().create();

	public NetworkJsonCallback(IAsyncMessageCallback callback, Object userState) {
		this.callback = callback;
		// Bound to the main looper, so onError and onComplete run on the main thread whatever
		// thread OkGo calls back on.
		this.handler = new Handler(Looper.getMainLooper());
		this.userState = userState;

	}

	private void postException(final NetworkException exception) {
		if (this.handler != null) {
			this.handler.post(new Runnable() {

				@Override
				public void run() {
					callback.onError(exception, userState);
				}
			});
		} else {
			callback.onError(exception, userState);
		}
	}

        /**
         * Cancelled calls are dropped silently; any other I/O failure becomes
         * CODE_SERVER_EXCEPTION.
         */
        public void onFailure (Call call, IOException e){
            if (call.isCanceled()) {
                return;
            }
            NetworkException ex = new NetworkException(CodeContant.CODE_SERVER_EXCEPTION, "连接服务器失败", e);
            postException(ex);
        }

        public void onResponse (Call call, Response response) throws IOException {
		// The body was already buffered in convertResponse, so this reads from memory.
		String json = response.body().string();
            String url = response.request().url().url().toString();
		Log.e("luo", "-----url-----------:" + url + ",--------result-------" + json);
		// 上面网络请求结束
		// 开始网络数据结果处理
		if (json == null || json.trim().length() == 0) {
			NetworkException ex = new NetworkException(CodeContant.CODE_DATA_EXCEPTION, "format error ", null);
			postException(ex);
			return;
		}
		NetworkResultMessage msgObj = null;
		try {
			JsonElement jelement = new JsonParser().parse(json);
			// A JSON array or primitive counts as a format error, the same as an empty body, and
			// both are reported as CODE_DATA_EXCEPTION.
			if (!jelement.isJsonObject()) {
				NetworkException ex = new NetworkException(CodeContant.CODE_DATA_EXCEPTION, "format error ", null);
				postException(ex);
				return;


            }else {
                JsonObject jobj = (JsonObject) jelement;
                NetworkMessage msg = gson.fromJson(jobj, NetworkMessage.class);
                JsonElement result = null;
                // 天气接口的响应没有统一包装，整个对象即为结果
                if (url.contains("https://www.tianqiapi.com/api/?appid=")){
                    // There is no envelope to copy, so code and message stay unset and the whole
                    // object is the result.
                    msgObj = new NetworkResultMessage(null);
                    msgObj.setResult(jobj);
                }else {
                    // Any code other than 200 aborts with the server's own code. For example,
                    // {"code":2004,"message":"x"} reaches onError with code 2004 and message "x",
                    // and a missing message becomes an empty string.
                    if (msg.getCode() != CodeContant.CODE_SUCESS) {
                        String message=(msg.getMessage()!=null?msg.getMessage():"");
                        {
                            NetworkException ex = new NetworkException(msg.getCode(), message, null);
                            postException(ex);
                            return;

                        }
                    }
                    msgObj = new NetworkResultMessage(msg);
                    // If the biz_content key is absent, the result is null, and the ToResult
                    // methods then return null.
                    result = jobj.get("biz_content");
                    msgObj.setResult(result);
                }
            }
		} catch (JsonSyntaxException ex) {
			// Syntax errors from parsing or from mapping to NetworkMessage end here as
			// CODE_DATA_EXCEPTION.
			NetworkException exception = new NetworkException(CodeContant.CODE_DATA_EXCEPTION, "server json format error ", ex);
			postException(exception);
			return;
		}
            final NetworkResultMessage msg = msgObj;
            if (msg != null) {
                if (this.handler != null) {
                    this.handler.post(new Runnable() {

                        @Override
                        public void run() {
                            callback.onComplete(msg, userState);
                        }
                    });
                } else {
                    callback.onComplete(msg, userState);
                }
            }

        }

	@Override
	public void onSuccess(com.lzy.okgo.model.Response response) {
		try {
			// An IOException while reading the body is printed and reported to the callback as
			// an error.
			onResponse(response.getRawCall(), response.getRawResponse());
		} catch (IOException e) {
			e.printStackTrace();
			postException(new NetworkException(CodeContant.CODE_SERVER_EXCEPTION, "连接服务器失败", e));
		}

	}

	@Override
	public void onError(com.lzy.okgo.model.Response response) {
		super.onError(response);
		// The text comes from OkGo's exception, so the callback sees the transport error message.
		postException(new NetworkException(CodeContant.CODE_SERVER_EXCEPTION, response.getException().getMessage(), response.getException()));

	}

        /**
         * The body is buffered here, off the main thread, so onResponse can read it from the raw response.
         */
        @Override
        public Object convertResponse (Response response) throws Throwable {
            response.body().source().request(Long.MAX_VALUE);
            // Returning null leaves OkGo's converted body empty, which is why onSuccess reads the
            // raw response instead.
            return null;
        }
}
