/*
 * Fetches a type list by forwarding the body, callback and tag to the model's own UrlClient.
 * Results reach the callback as a List of KnowlegeTypeBean, and the client's request state is
 * returned unchanged.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.KnowlegeTypeBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * Description : 健康资讯页面-网络请求
 * </pre>
 */
public class JKZX_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState getTypeList(Map<String, String> body, IAsyncResultCallback<List<KnowlegeTypeBean>> callback, Object tag){
        return mClient.getTypeList(body,callback,tag);
    }
}
