/*
 * Serves the hospital list screen with a city list, a hospital list and a module control request.
 * Each method forwards its params map, callback and tag to a UrlClient created with the model and
 * returns the client's request state.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.CityBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * Description : 医院列表-网络请求
 * </pre>
 */
public class HosList_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    /**
     * Nothing here links the city request to the hospital list request, so any value from the city
     * result must be put into the postHosList params by the caller.
     */
    public IAsyncRequestState postCityList(Map<String, String> params, IAsyncResultCallback<List<CityBean>> callback, Object tag){
        return mClient.postCityList(params,callback,tag);
    }

    public IAsyncRequestState postHosList(Map<String, String> params, IAsyncResultCallback<List<HosBean>> callback, Object tag){
        return mClient.postHosList(params,callback,tag);
    }

    /**
     * Calls the same client method as HomePageSearch_Model and is typed for a ModuleControlBean.
     */
    public IAsyncRequestState postModuleControlRequest(Map<String, String> params, IAsyncResultCallback<ModuleControlBean> callback, Object tag){
        return mClient.postModuleControlRequest(params,callback,tag);
    }

}
