/*
 * Fetches hospitalization payment entries by handing the caller's parameter map, callback and tag
 * unchanged to a UrlClient, and returns the request state so the caller can track or stop the
 * call.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.ZhuYuanCostBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

public class ZhuYuanRecordDetail_Model implements BaseModel {
    UrlClient mClient;

    public ZhuYuanRecordDetail_Model() {
        mClient = new UrlClient();
    }

    /**
     * 获取住院缴费信息
     */
    public IAsyncRequestState postZhuYuanCost(Map<String, String> param, IAsyncResultCallback<List<ZhuYuanCostBean>> callback
            , Object tag) {
        return mClient.postZhuYuanCost(param, callback, tag);
    }
}
