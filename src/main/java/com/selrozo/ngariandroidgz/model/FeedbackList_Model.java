/*
 * Loads feedback entries and posts comments on them through one UrlClient per model instance. Both
 * methods forward their arguments unchanged and return the client's request state.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.FeedbackBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * Description : 网络请求
 * </pre>
 */
public class FeedbackList_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState postFeedbackList(Map<String, String> body, IAsyncResultCallback<List<FeedbackBean>> callback, Object tag){
        return mClient.postFeedbackList(body,callback,tag);
    }
    /**
     * Returns the reply as a plain String rather than a bean, so any parsing of the comment result
     * is left to the callback.
     */
    public IAsyncRequestState postFeedbackComment(Map<String, String> body, IAsyncResultCallback<String> callback, Object tag){
        return mClient.postFeedbackComment(body,callback,tag);
    }

}
