/*
 * Requests a department list through a UrlClient owned by the model, passing the body map
 * unchanged. The callback is typed to receive a List of DeptBean.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.DeptBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * Description : 网络请求
 * </pre>
 */
public class DeptList_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState postDeptList(Map<String, String> body, IAsyncResultCallback<List<DeptBean>> callback, Object tag){
        return mClient.postDeptList(body,callback,tag);
    }

}
