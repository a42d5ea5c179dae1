/*
 * Forwards the attention-list request to a UrlClient it creates itself, returning the request
 * state directly while the list of MyAttentionDocBean is handed to the callback by the client.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.MyAttentionDocBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

public class MyAttentionDocList_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState postAttentionList(Map<String, String> params, IAsyncResultCallback<List<MyAttentionDocBean>> callback, Object tag){
        return mClient.postAttentionList(params, callback, tag);
    }
}
