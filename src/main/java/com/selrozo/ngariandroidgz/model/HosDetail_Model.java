/*
 * Loads a hospital's details and its comment list through one UrlClient per model instance,
 * forwarding each map, callback and tag unchanged.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.CommentListShowBean;
import com.selrozo.ngariandroidgz.bean.HosDetailBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.Map;

/**
 * <pre>
 * Description : 医院详情-网络请求
 * </pre>
 */
public class HosDetail_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState postHosDetailInfo(Map<String, String> params, IAsyncResultCallback<HosDetailBean> callback, Object tag){
        return mClient.postHosDetailInfo(params,callback,tag);
    }

    /**
     * Yields a CommentListShowBean like the doctor comment list, so one bean type serves both
     * comment lists even though the client methods differ.
     */
    public IAsyncRequestState postHosCommentList(Map<String, String> body, IAsyncResultCallback<CommentListShowBean> callback, Object tag){
        return mClient.postHosCommentList(body,callback,tag);
    }
}
