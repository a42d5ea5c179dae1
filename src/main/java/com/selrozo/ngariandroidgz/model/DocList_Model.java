/*
 * Serves the doctor-list screen with two requests, each forwarded with its params map, callback
 * and tag to a UrlClient owned by the model.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.DocBean;
import com.selrozo.ngariandroidgz.bean.SourceBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * Description : 医生列表-网络请求
 * </pre>
 */
public class DocList_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState postDocInfoList(Map<String, String> params, IAsyncResultCallback<List<DocBean>> callback, Object tag){
        return mClient.postDocInfoList(params,callback,tag);
    }

    /**
     * postDocInfoList yields DocBean items, but this callback receives a List of SourceBean, so
     * the caller must handle the two results separately.
     */
    public IAsyncRequestState postCommonMenzhen(Map<String, String> params, IAsyncResultCallback<List<SourceBean>> callback, Object tag){
        return mClient.postCommonMenzhen(params,callback,tag);
    }
}
