/*
 * Drives the payment screen for two payment flows, the ZYYJJ methods and the MenZhen methods, and
 * also loads the available payment types. Each flow is a pair of calls. One submits the caller's
 * map and returns payment data; the other queries the result by order number. Every method shows a
 * loading state, registers the model's call with the view and calls stopAll in both callbacks.
 * Success data goes to a matching show method. Failures only toast, except for payment types,
 * where they show nothing.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.GuaHaoPayResultBean;
import com.selrozo.ngariandroidgz.bean.MenzhenPayBean;
import com.selrozo.ngariandroidgz.bean.PayWayBean;
import com.selrozo.ngariandroidgz.model.PayWay_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.PayWay_View;

import java.util.List;
import java.util.Map;

/**
 * 描述：支付方式预处理
 */

public class PayWay_Presenter extends BasePresenter<PayWay_View,PayWay_Model> {
    public PayWay_Presenter(String tag, Context context, PayWay_Model model, PayWay_View view) {
        super(tag, context, model, view);
    }

    /**
     *  获取院内缴费 付款信息
     */
    public void postZYYJJPay(Map<String,String> map){
        mView.showTransLoading();
        mView.appendNetCall(mModel.postZYYJJPay(map, new IAsyncResultCallback<MenzhenPayBean>() {
            @Override
            public void onComplete(MenzhenPayBean menzhenPayBean, Object o) {
                // The payment data reaches the view only on success. On failure the toast is the
                // only feedback, and no show method runs.
                mView.stopAll();
                mView.showZYYJJPaySucess(menzhenPayBean);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                ToastUtil.makeText(mContext,e.getMessage());
                mView.stopAll();
            }
        },1));
    }

    /**
     *  获取院内缴费 付款结果
     */
    public void postZYYJJPayResult(String payNumber){
        mView.showTransLoading();
        Map<String,String> map= ParamsUtil.getParams();
        // The caller passes only the order number, which is sent under the key orderNumber
        // alongside ParamsUtil's base parameters.
        map.put("orderNumber",payNumber);
        mView.appendNetCall(mModel.postZYYJJPayResult(map, new IAsyncResultCallback<GuaHaoPayResultBean>() {
            @Override
            public void onComplete(GuaHaoPayResultBean guaHaoPayResultBean, Object o) {
                mView.stopAll();
                mView.showZYYJJPayResultSucess(guaHaoPayResultBean);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                ToastUtil.makeText(mContext,e.getMessage());
                mView.stopAll();
            }
        },1));
    }

    /**
     *  获取支付方式
     */
    public void postPayType(String jgbm){
        mView.showFillLoading();
        Map<String,String> map=ParamsUtil.getParams();
        // payTerminal is fixed at 2, and jgbm comes from the caller.
        map.put("payTerminal","2");
        map.put("jgbm",jgbm);
                mView.appendNetCall(mModel.postPayType(map, new IAsyncResultCallback<List<PayWayBean>>() {
            @Override
            public void onComplete(List<PayWayBean> payWayBeans, Object o) {
                mView.stopAll();
                // A null or empty list leaves the view untouched apart from stopAll. Errors are
                // not toasted either, so in both cases the screen receives no payment types.
                if (payWayBeans!=null&&payWayBeans.size()!=0){
                    mView.showPayTypeSucess(payWayBeans);
                }
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
            }
        },1));
    }

    /**
     *  获取门诊挂号预缴费
     */
    public void postMenZhenPay(Map<String,String> map){
        mView.showTransLoading();
        mView.appendNetCall(mModel.postMenZhenPay(map, new IAsyncResultCallback<MenzhenPayBean>() {
            @Override
            public void onComplete(MenzhenPayBean menzhenPayBean, Object o) {
                mView.stopAll();
                mView.showMenzhenPaySucess(menzhenPayBean);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                ToastUtil.makeText(mContext,e.getMessage());
                mView.stopAll();
            }
        },1));
    }

    /**
     *  获取挂号付款结果
     */
    public void postMenzhenPayResult(String payNumber){
        mView.showTransLoading();
        Map<String,String> map=ParamsUtil.getParams();
        // The request has the same shape as postZYYJJPayResult, but it goes through the model's
        // postMenzhenPayResult and is delivered to showMenzhenPayResultSucess.
        map.put("orderNumber",payNumber);
        mView.appendNetCall(mModel.postMenzhenPayResult(map, new IAsyncResultCallback<GuaHaoPayResultBean>() {
            @Override
            public void onComplete(GuaHaoPayResultBean guaHaoPayResultBean, Object o) {
                mView.stopAll();
                mView.showMenzhenPayResultSucess(guaHaoPayResultBean);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                ToastUtil.makeText(mContext,e.getMessage());
                mView.stopAll();
            }
        },1));
    }
}
