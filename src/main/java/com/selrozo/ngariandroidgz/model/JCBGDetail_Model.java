/*
 * Requests JCBD detail data by passing the body map, callback and tag to a UrlClient owned by the
 * model. The callback receives a List of JCBGDetailBean, and the client's request state is
 * returned.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.JCBGDetailBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * Description : 网络请求
 * </pre>
 */
public class JCBGDetail_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState postJCBDDetail(Map<String, String> body, IAsyncResultCallback<List<JCBGDetailBean>> callback, Object tag){
        return mClient.postJCBDDetail(body,callback,tag);
    }
}
