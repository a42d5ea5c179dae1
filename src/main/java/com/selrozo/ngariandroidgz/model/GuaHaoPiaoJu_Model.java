/*
 * Requests PiaoJu info through a UrlClient created with the model, passing the body, callback and
 * tag through unchanged. The callback receives a single PiaoJuInfoBean, and the client's
 * IAsyncRequestState is returned to the caller.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.PiaoJuInfoBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.Map;

/**
 * <pre>
 * Description : 网络请求
 * </pre>
 */
public class GuaHaoPiaoJu_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    /**获取票据信息*/
    public IAsyncRequestState postPiaoJuInfo(Map<String, String> body, IAsyncResultCallback<PiaoJuInfoBean> callback, Object tag){
        return mClient.postPiaoJuInfo(body,callback,tag);
    }
}
