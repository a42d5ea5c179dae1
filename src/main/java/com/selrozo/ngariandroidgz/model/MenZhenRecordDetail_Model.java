/*
 * Holds one UrlClient and exposes two forwarding calls, one for the record-detail list and one for
 * a ModuleControlBean request. Neither reads or alters the params map, and both return the
 * client's request state immediately, so results reach the caller only through the callbacks.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.MenzhenRecordDetailBean;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

public class MenZhenRecordDetail_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState postMenZhenRecordDetail(Map<String, String> params, IAsyncResultCallback<List<MenzhenRecordDetailBean>> callback, Object tag){
        return mClient.postMenZhenRecordDetail(params, callback, tag);
    }

    public IAsyncRequestState postModuleControlRequest(Map<String, String> params, IAsyncResultCallback<ModuleControlBean> callback, Object tag){
        return mClient.postModuleControlRequest(params, callback, tag);
    }
}
