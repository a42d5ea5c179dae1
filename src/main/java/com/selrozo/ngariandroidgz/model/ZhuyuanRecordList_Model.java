/*
 * Wraps one UrlClient to start two requests for hospitalization data, the record list and the stay
 * information, each forwarding the parameter map, typed callback and tag unchanged and returning
 * the request state.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.ZhuyuanInfoBean;
import com.selrozo.ngariandroidgz.bean.ZhuyuanRecordBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

public class ZhuyuanRecordList_Model implements BaseModel {
    UrlClient mClient;

    public ZhuyuanRecordList_Model() {
        // Each model instance builds its own client here, so both methods share it and it is set
        // before any request can start.
        mClient = new UrlClient();
    }

    /**
     * 获取住院记录列表
     */
    public IAsyncRequestState postZhuyuanRecordList(Map<String, String> param, IAsyncResultCallback<List<ZhuyuanRecordBean>> callback
            , Object tag) {
        return mClient.postZhuyuanRecordList(param, callback, tag);
    }

    /**
     * 获取住院信息
     */
    public IAsyncRequestState postZYInfo(Map<String, String> param, IAsyncResultCallback<List<ZhuyuanInfoBean>> callback
            , Object tag) {
        return mClient.postZYInfo(param, callback, tag);
    }
}
