/*
 * Sends family-member requests (SMS code, add, edit and delete) and one list request through a
 * single UrlClient held by the model. Each method returns the IAsyncRequestState the client gives
 * back. The first four pass the caller's body, callback and tag through unchanged, so the caller
 * must build every request field. postMinzuData builds its own map instead.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.MinZuBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * Description : 网络请求
 * </pre>
 */
public class AddFamilyMember_Model implements BaseModel {

    /**
     * Created with the model and shared by all its methods, so each model instance owns a separate
     * client.
     */
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState getSmsCodeRequest(Map<String, String> body, IAsyncResultCallback<String> callback, Object tag){
        return mClient.getSmsCodeRequest(body,callback,tag);
    }

    public IAsyncRequestState postAddMember(Map<String, String> body, IAsyncResultCallback<String> callback, Object tag){
        return mClient.postAddMember(body,callback,tag);
    }

    public IAsyncRequestState postEditMember(Map<String, String> body, IAsyncResultCallback<String> callback, Object tag){
        return mClient.postEditMember(body,callback,tag);
    }

    public IAsyncRequestState postDeleteMember(Map<String, String> body, IAsyncResultCallback<String> callback, Object tag){
        return mClient.postDeleteMember(body,callback,tag);
    }


    public IAsyncRequestState postMinzuData(IAsyncResultCallback<List<MinZuBean>> callback, Object tag){
        // No caller body here: the params map comes from ParamsUtil.getParams(), and the callback
        // receives a List of MinZuBean.
        Map<String, String> params= ParamsUtil.getParams();
        return mClient.postMinzuData(params,callback,tag);
    }
}
