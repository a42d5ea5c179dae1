/*
 * Groups five forwarding calls on one UrlClient: two detail fetches with different bean types, a
 * cancel that reports a String, a conversion call returning a YuYueSuccessBean, and the
 * module-control request. None of them holds state or checks params, and each returns the client's
 * request state at once.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;
import com.selrozo.ngariandroidgz.bean.YuGuaRecordDetailBean;
import com.selrozo.ngariandroidgz.bean.YuYueRecordDetailBean;
import com.selrozo.ngariandroidgz.bean.YuYueSuccessBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.Map;

public class YuYueGuaHaoRecordDetail_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    /**
     * The result type here is YuYueRecordDetailBean, while the next method yields
     * YuGuaRecordDetailBean, so the two detail calls cannot share one callback.
     */
    public IAsyncRequestState postYuyueRecordDetail(Map<String, String> params, IAsyncResultCallback<YuYueRecordDetailBean> callback, Object tag){

        return mClient.postYuyueRecordDetail(params, callback, tag);
    }

    public IAsyncRequestState postGuahaoRecordDetail(Map<String, String> params, IAsyncResultCallback<YuGuaRecordDetailBean> callback, Object tag){
        return mClient.postGuahaoRecordDetail(params, callback, tag);
    }

    public IAsyncRequestState postYuyueCancel(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag){
        return mClient.postYuyueCancel(params, callback, tag);
    }

    /**
     * Yields the same YuYueSuccessBean type as the commit call in YuYueGuaHaoInfo_Model, so one
     * success handler can serve both.
     */
    public IAsyncRequestState postYuyueToGauhao(Map<String, String> params, IAsyncResultCallback<YuYueSuccessBean> callback, Object tag){
        return mClient.postYuyueToGauhao(params, callback, tag);
    }

    public IAsyncRequestState postModuleControlRequest(Map<String, String> params, IAsyncResultCallback<ModuleControlBean> callback, Object tag){
        return mClient.postModuleControlRequest(params, callback, tag);
    }
}
