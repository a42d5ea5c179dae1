/*
 * Groups the doctor-detail requests: doctor info, two schedule lists, the comment list and three
 * attention calls. Every method hands its map, callback and tag to one UrlClient created with the
 * model and returns that client's request state. Requests made from the same instance therefore
 * share the client. The model keeps no attention status, so the caller must track it between
 * postisAttentionDoc and the commit or cancel calls.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.CommentListShowBean;
import com.selrozo.ngariandroidgz.bean.DocDetailInfoBean;
import com.selrozo.ngariandroidgz.bean.SevevPanBanSourceBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * Description : 医生详情-网络请求
 * </pre>
 */
public class DocDetail_Model implements BaseModel {
    /**
     * A single client instance serves all seven methods of this model.
     */
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState postDocInfoDetail(Map<String, String> params, IAsyncResultCallback<DocDetailInfoBean> callback, Object tag){
        return mClient.postDocInfoDetail(params,callback,tag);
    }

    /**
     * Both PanBan methods deliver a List of SevevPanBanSourceBean with identical parameter shapes,
     * so only the client method they call differs.
     */
    public IAsyncRequestState postSevenDayPanBanInfo(Map<String, String> params, IAsyncResultCallback<List<SevevPanBanSourceBean>> callback, Object tag){
        return mClient.postSevenDayPanBanInfo(params,callback,tag);
    }

    public IAsyncRequestState postCommonMenzhenPanBanInfo(Map<String, String> params, IAsyncResultCallback<List<SevevPanBanSourceBean>> callback, Object tag){
        return mClient.postCommonMenzhenPanBanInfo(params,callback,tag);
    }

    public IAsyncRequestState postDocCommentList(Map<String, String> body, IAsyncResultCallback<CommentListShowBean> callback, Object tag){
        return mClient.postDocCommentList(body,callback,tag);
    }

    public IAsyncRequestState postisAttentionDoc(Map<String, String> body, IAsyncResultCallback<String> callback, Object tag){
        return mClient.postisAttentionDoc(body,callback,tag);
    }


    /**
     * Commit and cancel take the same body shape and reply with a plain String, so the caller
     * decides how to read the reply.
     */
    public IAsyncRequestState postCommitAttentionDoc(Map<String, String> body, IAsyncResultCallback<String> callback, Object tag){
        return mClient.postCommitAttentionDoc(body,callback,tag);
    }

    public IAsyncRequestState postCancelAttentionDoc(Map<String, String> body, IAsyncResultCallback<String> callback, Object tag){
        return mClient.postCancelAttentionDoc(body,callback,tag);
    }

}
