/*
 * Behaves the same as Main_Model: it forwards the version check to its own UrlClient and returns
 * the request state, with the VersionUpdateBean delivered through the callback.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.VersionUpdateBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.Map;

public class VersionInfo_Model  implements BaseModel {
    UrlClient mClient = new UrlClient();
    public IAsyncRequestState postCheckVersion(Map<String, String> params, IAsyncResultCallback<VersionUpdateBean> callback, Object tag){
        return mClient.postCheckVersion(params, callback, tag);
    }
}
