/*
 * Two queries, postSourceList and postCommonMenzhen, deliver the same result type, a list of
 * SourceBean, through their callbacks, so a caller can handle either result the same way. Both
 * simply forward to this model's UrlClient.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.SourceBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

public class SourceList_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState postSourceList(Map<String, String> params, IAsyncResultCallback<List<SourceBean>> callback, Object tag){
        return mClient.postSourceList(params, callback, tag);
    }

    public IAsyncRequestState postCommonMenzhen(Map<String, String> params, IAsyncResultCallback<List<SourceBean>> callback, Object tag){
        return mClient.postCommonMenzhen(params, callback, tag);
    }
}
