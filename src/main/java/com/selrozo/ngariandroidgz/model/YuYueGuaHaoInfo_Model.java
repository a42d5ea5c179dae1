/*
 * Forwards a commit call yielding a YuYueSuccessBean, and the module-control request, to this
 * model's UrlClient. Both pass params, callback and tag through unchanged and return the request
 * state, and their results arrive only through the callbacks.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;
import com.selrozo.ngariandroidgz.bean.YuYueSuccessBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.Map;

public class YuYueGuaHaoInfo_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState postYuYueCommit(Map<String, String> params, IAsyncResultCallback<YuYueSuccessBean> callback, Object tag){
        return mClient.postYuYueCommit(params, callback, tag);
    }

    public IAsyncRequestState postModuleControlRequest(Map<String, String> params, IAsyncResultCallback<ModuleControlBean> callback, Object tag){
        return mClient.postModuleControlRequest(params, callback, tag);
    }
}
