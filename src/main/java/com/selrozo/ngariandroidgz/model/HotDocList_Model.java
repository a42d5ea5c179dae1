/*
 * Serves the hot doctor page with three requests: the doctor list, an area list and a KeShi list,
 * each forwarded to the model's UrlClient.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.HotDocBean;
import com.selrozo.ngariandroidgz.bean.HotDocCityBean;
import com.selrozo.ngariandroidgz.bean.HotDocKeShiBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * Description : 热门医生页面-网络请求
 * </pre>
 */
public class HotDocList_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    /**
     * The callback receives one HotDocBean, while the two calls below each return a List. The same
     * bean type also comes back from FirstPage_Model.getHomePageHotDocList.
     */
    public IAsyncRequestState postHotDocList(Map<String, String> params, IAsyncResultCallback<HotDocBean> callback, Object tag){
        return mClient.postHotDocList(params,callback,tag);
    }

    /**
     * The area and KeShi lists are independent requests, and this model sets no order between
     * them.
     */
    public IAsyncRequestState postHotDocAreaList(Map<String, String> params, IAsyncResultCallback<List<HotDocCityBean>> callback, Object tag){
        return mClient.postHotDocAreaList(params,callback,tag);
    }
    public IAsyncRequestState postHotDocKeShiList(Map<String, String> params, IAsyncResultCallback<List<HotDocKeShiBean>> callback, Object tag){
        return mClient.postHotDocKeShiList(params,callback,tag);
    }
}
