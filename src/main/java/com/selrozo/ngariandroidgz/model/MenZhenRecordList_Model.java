/*
 * Same shape as MenZhenRecordDetail_Model but for the record list: postMenZhenRecordList yields a
 * list of MenzhenListBean and postModuleControlRequest a ModuleControlBean, each forwarded to this
 * model's own UrlClient with its arguments untouched.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.MenzhenListBean;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

public class MenZhenRecordList_Model implements BaseModel {
    /**
     * Built once per model instance when the model is constructed, and used by both methods below.
     */
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState postMenZhenRecordList(Map<String, String> params, IAsyncResultCallback<List<MenzhenListBean>> callback, Object tag){
        return mClient.postMenZhenRecordList(params, callback, tag);
    }

    public IAsyncRequestState postModuleControlRequest(Map<String, String> params, IAsyncResultCallback<ModuleControlBean> callback, Object tag){
        return mClient.postModuleControlRequest(params, callback, tag);
    }
}
