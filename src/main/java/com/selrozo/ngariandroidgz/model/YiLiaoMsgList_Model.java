/*
 * List, read and delete calls are all forwarded to one UrlClient with their arguments unchanged,
 * and each returns the client's request state.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncEmptyCallback;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.YiLiaoMsgBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

public class YiLiaoMsgList_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState postYiLiaoMsgList(Map<String, String> params, IAsyncResultCallback<List<YiLiaoMsgBean>> callback, Object tag){
        return mClient.postYiLiaoMsgList(params, callback, tag);
    }

    /**
     * Takes an IAsyncEmptyCallback instead of a typed result callback, so unlike the other two
     * methods this call is given no typed result.
     */
    public IAsyncRequestState postReadYiLiaoMsg(Map<String, String> params, IAsyncEmptyCallback callback, Object tag){
        return mClient.postReadYiLiaoMsg(params, callback, tag);
    }

    /**
     * Delete reports a String result, unlike the read call above.
     */
    public IAsyncRequestState postDeleteYiLiaoMsg(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag){
        return mClient.postDeleteYiLiaoMsg(params, callback, tag);
    }
}
