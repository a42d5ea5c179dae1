/*
 * Submits a login-password change by passing the caller's body, callback and tag to the UrlClient.
 * The returned IAsyncRequestState comes straight from the client, and the model checks nothing
 * before sending.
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
public class ChangeLoginPwd_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState commitChangePwd(Map<String, String> body, IAsyncResultCallback<String> callback, Object tag){
        return mClient.commitChangePwd(body,callback,tag);
    }

}
