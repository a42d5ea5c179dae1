/*
 * Forwards the info request to a UrlClient created with the model and returns the client's request
 * state; the list of ZhuyuanInfoBean arrives later through the callback.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.ZhuyuanInfoBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

public class ZYYJJ_Model implements BaseModel {
    UrlClient mClient = new UrlClient();
    public IAsyncRequestState postZYInfo(Map<String, String> params, IAsyncResultCallback<List<ZhuyuanInfoBean>> callback,Object tag) {
        return mClient.postZYInfo(params, callback, tag);
    }
}
