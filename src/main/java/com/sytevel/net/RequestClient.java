/*
 * Base class for API clients that checks connectivity, attaches the stored token as a common
 * header, sends the request through OkGo and hands each response to a NetworkJsonCallback.
 * apiRequest wraps parameters into a biz_content JSON field and sends GET or POST, while
 * apiImgRequest uploads files in a POST. The protected apiPost* methods check their arguments and
 * wrap the caller's typed or empty callback in a handle built with a Gson from createGson. They
 * then delegate to one of those two methods.
 */
package com.sytevel.net;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sytevel.net.callback.AsyncEmptyCallbackHandle;
import com.sytevel.net.callback.AsyncResultCallbackHandle;
import com.sytevel.net.callback.AsyncTypeResultCallbackHandle;
import com.sytevel.net.callback.IAsyncEmptyCallback;
import com.sytevel.net.callback.IAsyncMessageCallback;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.callback.NetworkJsonCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.sytevel.net.request.AsyncRequestState;
import com.sytevel.net.request.IAsyncRequestState;
import com.sytevel.net.utils.SharedPreferencesUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * 请求客户端
 */
public abstract class RequestClient {
    /**
     * Static, so one context serves all clients; it is passed unchecked to NetWorkUtil and
     * SharedPreferencesUtils, so it must be assigned before the first request.
     */
    public static Context baseContext;
    private Handler mHandler;
    // json格式
    public final static MediaType APPLICATION_JSON = MediaType.parse("application/json; charset=utf-8");
    public static String TOKEN_TICKET = "token";

    public RequestClient() {
        super();
        // new Handler() binds to the looper of the constructing thread, so the client must be
        // created on a thread that has a looper; the offline error is posted to that thread.
        this.mHandler = new Handler();
    }

    /**
     * Called once per typed request to build the Gson used for the result; being protected and
     * non-final, subclasses can override it to register adapters.
     */
    protected Gson createGson() {
        Gson gson = new GsonBuilder().create();
        return gson;
    }

    /**
     * API请求消息
     *
     * @param url：方法url
     * @param actionParam：请求参数以Json形式呈现
     */
    public IAsyncRequestState apiRequest(final String url, Map<String, String> actionParam, final IAsyncMessageCallback callback, final Object userState) {
        // When offline, no request is sent: the error with code 10005 (CODE_NET_UNAVAILABLE)
        // reaches the callback after 800 ms, and the method returns null instead of a request
        // state, so callers must allow for null.
        boolean flag = NetWorkUtil.isNetworkConnected(baseContext);
        if (flag == false) {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    NetworkException ex = new NetworkException(10005, "无网络", null);
                    callback.onError(ex, userState);
                    return;

                }
            }, 800);
            return null;
        }
        Map params = null;
        // OkGo's common headers apply to every later OkGo request, not just this one; each call
        // re-reads the token from storage and replaces the header.
        String token = SharedPreferencesUtils.getInstance(baseContext).getToken();
        HttpHeaders header = new HttpHeaders();
        header.put("token", token);
        OkGo.getInstance().addCommonHeaders(header);
        // Parameters are sent only when actionParam has entries. The whole map is serialized to
        // JSON, so {id=7} becomes biz_content {"id":"7"}, and stored beside a fixed digest in the
        // map from ParamsUtil. A null or empty map leaves params null.
        if (actionParam != null && !actionParam.isEmpty()) {
            String bizContent = JSONObject.toJSONString(actionParam).toString().trim();
            params = ParamsUtil.requestParams();
            params.put("digest", "1233");
            params.put("biz_content", bizContent);
        }
        ExceptionUtils.checkNotNull(callback, "callback");
        // userState also selects the method: only the string "get" sends GET. It serves as tag and
        // cache-key prefix too, e.g. "get" + "u" + {a=1} gives key "getu{a=1}"; a null userState
        // gives "null" + url + params.
        if (userState != null && userState.equals("get")) {
            // Both branches retry up to three times and keep responses cached for 24 hours
            // (1000*60*60*24 = 86,400,000 ms). They read the cache only when the network request
            // fails.
            OkGo.<String>get(url)
                    .tag(userState)
                    .retryCount(3)
                    .cacheTime(1000 * 60 * 60 * 24)
                    .cacheKey(userState + url + actionParam)  //如果不写，默认缓存是使用URL做key
                    .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                    .params(params)
                    .execute(new NetworkJsonCallback(callback, userState));
        } else {
            OkGo.<String>post(url)
                    .tag(userState)
                    .retryCount(3)
                    .cacheTime(1000 * 60 * 60 * 24)
                    .cacheKey(userState + url + actionParam)  //如果不写，默认缓存是使用URL做key
                    .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                    .params(params)
                    .execute(new NetworkJsonCallback(callback, userState));
        }
        // The returned state carries only userState, which is also the OkGo tag.
        return new AsyncRequestState(userState);
    }

    /**
     * Unlike apiRequest, this always uses POST and sends actionParam as plain form fields, without
     * the biz_content wrapping. files must not be null.
     */
    public IAsyncRequestState apiImgRequest(final String url, List<File> files, Map<String, String> actionParam, final IAsyncMessageCallback callback, final Object userState) {
        boolean flag = NetWorkUtil.isNetworkConnected(baseContext);
        if (flag == false) {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    NetworkException ex = new NetworkException(10005, "无网络", null);
                    callback.onError(ex, userState);
                    return;

                }
            }, 800);
            return null;
        }
        String token = SharedPreferencesUtils.getInstance(baseContext).getToken();
        HttpHeaders header = new HttpHeaders();
        header.put("token", token);
        OkGo.getInstance().addCommonHeaders(header);
        ExceptionUtils.checkNotNull(callback, "callback");
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(userState)
                .retryCount(3)
                .cacheTime(1000 * 60 * 60 * 24)
                .cacheKey(userState + url + actionParam)  //如果不写，默认缓存是使用URL做key
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        // A single file goes out under the key file with the file name file. Any other count,
        // including zero, goes through addFileParams under the same key.
        if (files.size() == 1) {
            request.params("file", files.get(0), "file");
        } else {
            request.addFileParams("file", files);
        }
        if (actionParam != null) {
            request.params(actionParam);
        }
        request.execute(new NetworkJsonCallback(callback, userState));
        return new AsyncRequestState(userState);

    }

    /**
     * API图片请求消息
     *
     * @param url：方法url
     */
    protected <TResult> IAsyncRequestState apiPostImgRequest(Type resultType, String url,
                                                             List<File> files, Map<String, String> actionParam, IAsyncResultCallback<TResult> callback, Object userState) {
        // Hands resultType and a fresh Gson to AsyncTypeResultCallbackHandle, which sits between
        // NetworkJsonCallback and the caller's callback.
        ExceptionUtils.checkNotNull(resultType, "resultType");
        ExceptionUtils.checkNotNull(url, "url");
        ExceptionUtils.checkNotNull(callback, "callback");
        Gson gson = createGson();
        IAsyncMessageCallback callbackHandler = new AsyncTypeResultCallbackHandle<TResult>(resultType, callback, gson);
        return apiImgRequest(url, files, actionParam, callbackHandler, userState);
    }

    /**
     * For calls where the caller needs no result; AsyncEmptyCallbackHandle adapts the
     * IAsyncEmptyCallback to the message callback that apiRequest expects.
     */
    protected IAsyncRequestState apiPostRequest(String url, Map<String, String> actionParam,
                                                IAsyncEmptyCallback callback, Object userState) {
        ExceptionUtils.checkNotNull(url, "url");
        ExceptionUtils.checkNotNull(callback, "callback");
        IAsyncMessageCallback callbackHandler = new AsyncEmptyCallbackHandle(callback);
        return apiRequest(url, actionParam, callbackHandler, userState);
    }

    /**
     * API请求消息
     *
     * @param url：方法url
     */
    protected <TResult> IAsyncRequestState apiPostRequest(Class<TResult> resultClass, String url,
                                                          Map<String, String> actionParam, IAsyncResultCallback<TResult> callback, Object userState) {
        // Class-based variant for non-generic result types; a new Gson is built per call.
        ExceptionUtils.checkNotNull(resultClass, "resultClass");
        ExceptionUtils.checkNotNull(url, "url");
        ExceptionUtils.checkNotNull(callback, "callback");
        Gson gson = createGson();
        IAsyncMessageCallback callbackHandler = new AsyncResultCallbackHandle<TResult>(resultClass, callback,
                gson);
        return apiRequest(url, actionParam, callbackHandler, userState);
    }

    protected <TResult> IAsyncRequestState apiPostRequest(Type resultType, String url,
                                                          Map<String, String> actionParam, IAsyncResultCallback<TResult> callback,

                                                          Object userState

    ) {
        // Type-based variant for generic results such as lists, which a Class object cannot
        // describe.
        ExceptionUtils.checkNotNull(resultType, "resultType");
        ExceptionUtils.checkNotNull(url, "url");
        ExceptionUtils.checkNotNull(callback, "callback");
        Gson gson = createGson();
        IAsyncMessageCallback callbackHandler = new AsyncTypeResultCallbackHandle<TResult>(resultType, callback,
                gson);
        return apiRequest(url, actionParam, callbackHandler, userState);
    }


}
