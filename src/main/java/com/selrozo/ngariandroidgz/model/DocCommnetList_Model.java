/*
 * Loads a doctor's comment list by forwarding the body, callback and tag to the UrlClient.
 * DocDetail_Model exposes the same client call, so both screens receive a CommentListShowBean from
 * one client method.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.CommentListShowBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.Map;

/**
 * <pre>
 * Description : 医生评论列表-网络请求
 * </pre>
 */
public class DocCommnetList_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState postDocCommentList(Map<String, String> body, IAsyncResultCallback<CommentListShowBean> callback, Object tag){
        return mClient.postDocCommentList(body,callback,tag);
    }
}
