/*
 * Serves the payment page with three requests: payment data, payment result and payment types.
 * Each request is forwarded to one UrlClient held by the model. The model does not order the
 * calls, so a caller that wants the result after paying must issue postOrderPayResult itself.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.GuaHaoPayResultBean;
import com.selrozo.ngariandroidgz.bean.PayWayBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * Description : 挂号支付页-网络请求
 * </pre>
 */
public class GuaHaoPay_Model implements BaseModel {
    /**
     * Shared by all three payment calls and created when the model is constructed.
     */
    UrlClient mClient = new UrlClient();

    /**获取支付数据*/
    public IAsyncRequestState postOrderPayData(Map<String, String> body, IAsyncResultCallback<String> callback, Object tag){
        // The reply is a plain String, while the result query below is decoded into a
        // GuaHaoPayResultBean.
        return mClient.postOrderPayData(body,callback,tag);
    }
    /**获取支付结果*/
    public IAsyncRequestState postOrderPayResult(Map<String, String> body, IAsyncResultCallback<GuaHaoPayResultBean> callback, Object tag){
        return mClient.postOrderPayResult(body,callback,tag);
    }
    /**获取支付方式*/
    public IAsyncRequestState postPayType(Map<String, String> body, IAsyncResultCallback<List<PayWayBean>> callback, Object tag){
        return mClient.postPayType(body,callback,tag);
    }
}
