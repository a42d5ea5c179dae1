/*
 * Routes two calls through a single UrlClient: postSystemMsgList yields SystemMsgBean entries, and
 * postReadDeleteSystemMsg yields a String. Both return the client's request state without touching
 * the params.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.SystemMsgBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

public class SystemMsgList_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState postSystemMsgList(Map<String, String> params, IAsyncResultCallback<List<SystemMsgBean>> callback, Object tag){
        return mClient.postSystemMsgList(params, callback, tag);
    }

    public IAsyncRequestState postReadDeleteSystemMsg(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag){
        return mClient.postReadDeleteSystemMsg(params, callback, tag);
    }
}
