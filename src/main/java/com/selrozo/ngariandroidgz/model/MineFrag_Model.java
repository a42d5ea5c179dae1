/*
 * Exposes only the user-info fetch of its own UrlClient; the caller supplies a callback and tag,
 * but no parameter map, and gets the client's request state back.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.UserInfoBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

public class MineFrag_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState getUserInfo(IAsyncResultCallback<UserInfoBean> callback, Object tag){
        return mClient.getUserInfo( callback, tag);
    }
}
