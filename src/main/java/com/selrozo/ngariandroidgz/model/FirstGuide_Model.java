/*
 * Requests privacy agreement data for the first guide screen, forwarding the body map, callback
 * and tag to a UrlClient made with the model. The callback receives one PrivacyAgreementBean, and
 * no map fields are added.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.PrivacyAgreementBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.Map;

/**
 * <pre>
 * Description : 第一次引导页-网络请求
 * </pre>
 */
public class FirstGuide_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState postPrivacyAgreementData(Map<String, String> body, IAsyncResultCallback<PrivacyAgreementBean> callback, Object tag){
        return mClient.postPrivacyAgreementData(body,callback,tag);
    }
}
