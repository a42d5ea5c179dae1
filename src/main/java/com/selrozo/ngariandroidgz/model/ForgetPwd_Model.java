/*
 * Handles a password reset: getSmsCodeRequest and postResetPwd both hand their body, callback and
 * tag to the model's UrlClient.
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
public class ForgetPwd_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    /**
     * Uses the same client call as AddFamilyMember_Model for SMS codes. The model does not link
     * the code to the reset, so the caller must carry any value the reset needs into the
     * postResetPwd body.
     */
    public IAsyncRequestState getSmsCodeRequest(Map<String, String> body, IAsyncResultCallback<String> callback, Object tag){
        return mClient.getSmsCodeRequest(body,callback,tag);
    }

    public IAsyncRequestState postResetPwd(Map<String, String> body, IAsyncResultCallback<String> callback, Object tag){
        return mClient.postResetPwd(body,callback,tag);
    }
}
