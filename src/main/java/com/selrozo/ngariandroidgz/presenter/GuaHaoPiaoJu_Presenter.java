/*
 * Loads the receipt details for one order and shows either the details or the no-data layout.
 * postPiaoJuInfo builds the request from the base ParamsUtil parameters, starts the fill loading
 * state and registers the call with the view. Both callbacks end the loading state first and then
 * pick the layout.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.PiaoJuInfoBean;
import com.selrozo.ngariandroidgz.model.GuaHaoPiaoJu_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.GuaHaoPiaoJu_View;

import java.util.Map;

public class GuaHaoPiaoJu_Presenter extends BasePresenter<GuaHaoPiaoJu_View, GuaHaoPiaoJu_Model> {

    public GuaHaoPiaoJu_Presenter(String tag, Context context, GuaHaoPiaoJu_Model mModel, GuaHaoPiaoJu_View mView) {
        super(tag, context, mModel, mView);
    }

    public void postPiaoJuInfo(String orderNumber){
        Map<String ,String> map = ParamsUtil.getParams();
        // Concatenating with "" turns a null order number into the text "null" instead of storing
        // null in the map.
        map.put("orderNumber",""+orderNumber);
        mView.showFillLoading();
        mView.appendNetCall(mModel.postPiaoJuInfo(map, new IAsyncResultCallback<PiaoJuInfoBean>() {
            @Override
            public void onComplete(PiaoJuInfoBean result, Object extra) {
                mView.stopAll();
                if(result==null){
                    //无数据
                    mView.showNoDataLayout();
                }else{
                    //有数据
                    mView.showPiaoJuInfo(result);
                }
            }

            @Override
            public void onError(NetworkException e, Object extra) {
                // An error is handled like a null result: after the toast the no-data layout is
                // shown, so the user sees the same screen in both cases.
                mView.stopAll();
                ToastUtil.makeText(mContext,e.getMessage());
                //无数据
                mView.showNoDataLayout();
            }
        },1));
    }
}
