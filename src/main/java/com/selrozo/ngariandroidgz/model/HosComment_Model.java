/*
 * Supplies the hospital comment screen with a ZiDian list and two comment submissions, each
 * handing its arguments to a UrlClient owned by the model.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.ZiDianBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * Description : 医院评论-网络请求
 * </pre>
 */
public class HosComment_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    /**
     * The callback gets a List of ZiDianBean; the caller fills the body and the model adds
     * nothing.
     */
    public IAsyncRequestState postZidianList(Map<String, String> body, IAsyncResultCallback<List<ZiDianBean>> callback, Object tag){
        return mClient.postZidianList(body,callback,tag);
    }
    public IAsyncRequestState postHosComment(Map<String, String> body, IAsyncResultCallback<String> callback, Object tag){
        return mClient.postHosComment(body,callback,tag);
    }
    /**
     * Doctor comments go through this model with the same signature as postHosComment. Only the
     * client method differs, and both reply with a String.
     */
    public IAsyncRequestState postDocComment(Map<String, String> body, IAsyncResultCallback<String> callback, Object tag){
        return mClient.postDocComment(body,callback,tag);
    }
}
