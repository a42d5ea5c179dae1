/*
 * Forwards the detail request to a UrlClient created with this model and returns the client's
 * request state right away; the list of JYBGDetailBean reaches the caller only through the
 * callback.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.JYBGDetailBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

public class JYBGDetail_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState postJYBDDetail(Map<String, String> params, IAsyncResultCallback<List<JYBGDetailBean>> callback, Object tag){
        return mClient.postJYBDDetail(params, callback, tag);
    }
}
