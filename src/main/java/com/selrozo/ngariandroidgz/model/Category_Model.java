/*
 * Fetches knowledge list and detail data by forwarding each request to a UrlClient created with
 * the model. Neither method edits the body map, so any query fields must already be in it.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.KnowlegeBean;
import com.selrozo.ngariandroidgz.bean.KnowlegeDetailBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.Map;

/**
 * <pre>
 * Description : 分类页-网络请求
 * </pre>
 */
public class Category_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState getKnowledgeList(Map<String, String> body, IAsyncResultCallback<KnowlegeBean> callback, Object tag){
        return mClient.getKnowledgeList(body,callback,tag);
    }
    /**
     * Forwards the body the same way as the list call, but the callback is typed for a single
     * KnowlegeDetailBean.
     */
    public IAsyncRequestState getKnowledgeDetail(Map<String, String> body, IAsyncResultCallback<KnowlegeDetailBean> callback, Object tag){
        return mClient.getKnowledgeDetail(body,callback,tag);
    }
}
