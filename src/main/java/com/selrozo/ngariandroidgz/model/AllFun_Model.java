/*
 * Passes a postdzjkk request's body, callback and tag straight to the model's own UrlClient and
 * returns the resulting request state, adding no fields or checks.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.Map;

/**
 * <pre>
 * Description : 网络请求
 * </pre>
 */
public class AllFun_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState postdzjkk(Map<String, String> body, IAsyncResultCallback<String> callback, Object tag){
        return mClient.postdzjkk(body,callback,tag);
    }

}
