/*
 * Sends a single list query to this model's UrlClient with params, callback and tag unchanged. The
 * return value is the request state, and the list of YuGuaRecordBean reaches the caller through
 * the callback.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.YuGuaRecordBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

public class YuYueRecordList_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState postYuyueOrGuahaoRecordList(Map<String, String> params, IAsyncResultCallback<List<YuGuaRecordBean>> callback, Object tag){

        return mClient.postYuyueOrGuahaoRecordList(params, callback, tag);
    }
}
