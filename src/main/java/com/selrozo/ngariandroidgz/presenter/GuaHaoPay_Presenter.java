/*
 * Drives the pay screen for a registration order by turning three view requests into model network
 * calls and routing each reply back to the view. Every method registers its call through
 * appendNetCall, and each callback calls stopAll to end the loading state its method started.
 * postOrderPayData and postOrderPayResult share the same shape: they show the transparent loading
 * state and toast the error message on failure. postPayType uses the fill loading state and shows
 * nothing on failure. No state is kept between calls, so the view decides their order.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.GuaHaoPayResultBean;
import com.selrozo.ngariandroidgz.bean.PayWayBean;
import com.selrozo.ngariandroidgz.model.GuaHaoPay_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.GuaHaoPay_View;

import java.util.List;
import java.util.Map;

public class GuaHaoPay_Presenter extends BasePresenter<GuaHaoPay_View, GuaHaoPay_Model> {

    public GuaHaoPay_Presenter(String tag, Context context, GuaHaoPay_Model mModel, GuaHaoPay_View mView) {
        super(tag, context, mModel, mView);
    }

    /**
     * 请求支付数据
     *
     * @param map
     */
    public void postOrderPayData(Map<String, String> map) {
        // The caller builds the whole parameter map itself, so nothing is added to it here before
        // it goes to the model.
        mView.showTransLoading();
        mView.appendNetCall(mModel.postOrderPayData(map, new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String result, Object extra) {
                mView.stopAll();
                // The raw string reply goes to the view unparsed.
                mView.showOrderPaydata(result);
            }

            @Override
            public void onError(NetworkException e, Object extra) {
                ToastUtil.makeText(mContext, e.getMessage());
                mView.stopAll();
            }
        }, 1));
    }

    /**
     * 获取支付结果
     */
    public void postOrderPayResult(String orderNumber) {
        mView.showTransLoading();
        // Starts from the shared base parameters from ParamsUtil and adds only the order number to
        // look up.
        Map<String, String> map = ParamsUtil.getParams();
        map.put("orderNumber", orderNumber);
        mView.appendNetCall(mModel.postOrderPayResult(map, new IAsyncResultCallback<GuaHaoPayResultBean>() {
            @Override
            public void onComplete(GuaHaoPayResultBean result, Object extra) {
                mView.stopAll();
                mView.showOrderPayResultSucess(result);
            }

            @Override
            public void onError(NetworkException e, Object extra) {
                ToastUtil.makeText(mContext, e.getMessage());
                mView.stopAll();
            }
        }, 1));
    }

    /**
     * 获取支付方式
     */
    public void postPayType(String jgbm) {
        mView.showFillLoading();
        Map<String, String> map = ParamsUtil.getParams();
        // payTerminal is always sent as the fixed value "2" alongside the jgbm argument.
        map.put("payTerminal", "2");
        map.put("jgbm", jgbm);
        mView.appendNetCall(mModel.postPayType(map, new IAsyncResultCallback<List<PayWayBean>>() {
            @Override
            public void onComplete(List<PayWayBean> result, Object extra) {
                mView.stopAll();
                // A null or empty list only ends the loading state, so the view keeps whatever pay
                // options it already showed.
                if (result != null && result.size() != 0)
                    mView.showPayTypeSucess(result);
            }

            @Override
            public void onError(NetworkException e, Object extra) {
                // Failure only ends loading; no toast and no error layout are shown.
                mView.stopAll();
            }
        }, 1));
    }
}
