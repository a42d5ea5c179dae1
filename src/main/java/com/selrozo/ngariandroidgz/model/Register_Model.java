/*
 * Two forwarding calls on one UrlClient, an SMS-code request and a register request. Each takes a
 * params map and yields a String through its callback, while the request state is returned at
 * once.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.Map;

public class Register_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState getSmsCodeRequest(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag){
        return mClient.getSmsCodeRequest(params, callback, tag);
    }

    public IAsyncRequestState postRegisterRequest(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag){
        return mClient.postRegisterRequest(params, callback, tag);
    }
}
