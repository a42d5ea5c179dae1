/*
 * Two list queries, postJYBGList and postJCBGList, both go through the one UrlClient this model
 * creates. Each passes params, callback and tag on unchanged and returns the client's request
 * state at once, while its typed list arrives through the callback.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.JCBGListBean;
import com.selrozo.ngariandroidgz.bean.JYBGListBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

public class JYBG_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState postJYBGList(Map<String, String> params, IAsyncResultCallback<List<JYBGListBean>> callback, Object tag){
        return mClient.postJYBGList(params, callback, tag);
    }

    public IAsyncRequestState postJCBGList(Map<String, String> params, IAsyncResultCallback<List<JCBGListBean>> callback, Object tag){
        return mClient.postJCBGList(params, callback, tag);
    }
}
