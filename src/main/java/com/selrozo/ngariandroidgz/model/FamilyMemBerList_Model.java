/*
 * Fetches the family-user list by passing the caller's params, callback and tag to the UrlClient.
 * Results arrive through the callback as a List of FamilyUserBean, and the returned
 * IAsyncRequestState is the client's own.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * Description : 网络请求
 * </pre>
 */
public class FamilyMemBerList_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState postFamilyUserList(Map<String, String> params, IAsyncResultCallback<List<FamilyUserBean>> callback, Object tag){
        return mClient.postFamilyUserList(params,callback,tag);
    }
}
