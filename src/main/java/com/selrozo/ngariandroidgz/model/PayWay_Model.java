/*
 * Groups payment calls behind one UrlClient: postPayType fetches a list of PayWayBean, two order
 * calls (postZYYJJPay and postMenZhenPay) yield a MenzhenPayBean, and two result queries yield a
 * GuaHaoPayResultBean. Every method forwards its arguments unchanged and returns the client's
 * request state, and the model keeps no state between calls, so it enforces no order among them.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.GuaHaoPayResultBean;
import com.selrozo.ngariandroidgz.bean.MenzhenPayBean;
import com.selrozo.ngariandroidgz.bean.PayWayBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.List;
import java.util.Map;

public class PayWay_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState postZYYJJPay(Map<String, String> params, IAsyncResultCallback<MenzhenPayBean> callback, Object tag){
        return mClient.postZYYJJPay(params, callback, tag);
    }

    public IAsyncRequestState postZYYJJPayResult(Map<String, String> params, IAsyncResultCallback<GuaHaoPayResultBean> callback, Object tag){
        return mClient.postZYYJJPayResult(params, callback, tag);
    }

    public IAsyncRequestState postPayType(Map<String, String> params, IAsyncResultCallback<List<PayWayBean>> callback, Object tag){
        return mClient.postPayType(params, callback, tag);
    }

    //门诊支付接口
    public IAsyncRequestState postMenZhenPay(Map<String, String> params, IAsyncResultCallback<MenzhenPayBean> callback, Object tag){
        // Unlike the other methods here, the client method called has a different name from this
        // one: postMenZhenPay goes to postPay.
        return mClient.postPay(params, callback, tag);
    }

    public IAsyncRequestState postMenzhenPayResult(Map<String, String> params, IAsyncResultCallback<GuaHaoPayResultBean> callback, Object tag){
        return mClient.postMenzhenPayResult(params, callback, tag);
    }
}
