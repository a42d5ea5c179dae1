/*
 * Collects the home page requests: the LunBo list, the knowledge list, the hot doctor list and
 * weather data. Each request is forwarded to a UrlClient owned by the model, and each method
 * returns the client's request state unchanged.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.HomePageLunBoListBean;
import com.selrozo.ngariandroidgz.bean.HotDocBean;
import com.selrozo.ngariandroidgz.bean.KnowlegeBean;
import com.selrozo.ngariandroidgz.bean.WeatherBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * Description : 首页-网络请求
 * </pre>
 */
public class FirstPage_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState postLunBoList(Map<String, String> params, IAsyncResultCallback<List<HomePageLunBoListBean>> callback, Object tag){
        return mClient.postLunBoList(params,callback,tag);
    }

    /**
     * Uses the same client method as Category_Model.getKnowledgeList, so both screens get a
     * KnowlegeBean from one request path.
     */
    public IAsyncRequestState getKnowledgeList(Map<String, String> body, IAsyncResultCallback<KnowlegeBean> callback, Object tag){
        return mClient.getKnowledgeList(body,callback,tag);
    }

    public IAsyncRequestState getHomePageHotDocList(Map<String, String> body, IAsyncResultCallback<HotDocBean> callback, Object tag){
        return mClient.getHomePageHotDocList(body,callback,tag);
    }

    /**
     * Takes a full url string instead of a parameter map, so the caller chooses the address and
     * the client receives it as is.
     */
    public IAsyncRequestState getWeahterData(String url, IAsyncResultCallback<WeatherBean> callback, Object tag){
        return mClient.getWeahterData(url,callback,tag);
    }

}
