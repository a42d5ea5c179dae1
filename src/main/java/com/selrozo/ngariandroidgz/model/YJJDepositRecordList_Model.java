/*
 * Forwards the record-list request to this model's UrlClient, passing params, callback and tag
 * through as given. The list of YJJDepositRecordBean reaches the caller only through the callback;
 * the return value is the request state.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.YJJDepositRecordBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

public class YJJDepositRecordList_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState postYjjRecordList(Map<String, String> params, IAsyncResultCallback<List<YJJDepositRecordBean>> callback, Object tag){
        return mClient.postYjjRecordList(params, callback, tag);
    }
}
