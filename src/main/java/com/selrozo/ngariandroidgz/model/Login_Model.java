/*
 * Wraps a UrlClient for two calls: a password login whose callback yields a String, and a
 * user-info fetch that needs no parameter map and yields a UserInfoBean.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.UserInfoBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.Map;

public class Login_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    /**
     * This method's name differs from the client method it calls, postLoginRequest, so search for
     * that name when tracing the request.
     */
    public IAsyncRequestState postPwdLoginRequest(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag){
        return mClient.postLoginRequest(params, callback, tag);
    }

    public IAsyncRequestState getUserInfo(IAsyncResultCallback<UserInfoBean> callback, Object tag){
        return mClient.getUserInfo( callback, tag);
    }
}
