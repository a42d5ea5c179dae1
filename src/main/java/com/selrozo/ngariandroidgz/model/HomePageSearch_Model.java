/*
 * Serves the home search screen with a search request and a module control request, both forwarded
 * to the model's own UrlClient.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.HomePageSeachBean;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.Map;

/**
 * <pre>
 * Description : 首页-搜索-网络请求
 * </pre>
 */
public class HomePageSearch_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState postHomePageSearch(Map<String, String> body, IAsyncResultCallback<HomePageSeachBean> callback, Object tag){
        return mClient.postHomePageSearch(body,callback,tag);
    }
    /**
     * Shares its client method with HosList_Model.postModuleControlRequest, and both receive a
     * ModuleControlBean, so a change to that client call affects both screens.
     */
    public IAsyncRequestState postModuleControlRequest(Map<String, String> body, IAsyncResultCallback<ModuleControlBean> callback, Object tag){
        return mClient.postModuleControlRequest(body,callback,tag);
    }
}
