/*
 * Loads inpatient cost items for ZhuYuanRecordDetail_View through ZhuYuanRecordDetail_Model. It
 * uses the caller's parameter map and calls showFillLoading before the request and stopAll when it
 * ends.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.ZhuYuanCostBean;
import com.selrozo.ngariandroidgz.model.ZhuYuanRecordDetail_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.ZhuYuanRecordDetail_View;

import java.util.List;
import java.util.Map;

public class ZhuYuanRecordDetail_Presenter extends BasePresenter<ZhuYuanRecordDetail_View, ZhuYuanRecordDetail_Model> {

    public ZhuYuanRecordDetail_Presenter(String tag, Context mContext, ZhuYuanRecordDetail_Model mModel, ZhuYuanRecordDetail_View mView) {
        super(tag, mContext, mModel, mView);
    }
    
    //获取住院花费信息
    public void postZhuYuanCost(Map<String,String> params){
        mView.showFillLoading();
        mView.appendNetCall(mModel.postZhuYuanCost(params, new IAsyncResultCallback<List<ZhuYuanCostBean>>() {
            @Override
            public void onComplete(List<ZhuYuanCostBean> zhuYuanCostBeans, Object o) {
                mView.stopAll();
                // The list is passed on as received; this presenter does not check it for null or
                // empty.
                mView.showZhuYuanCost(zhuYuanCostBeans);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                // On failure the server message is shown as a toast. The view then gets null, so
                // showZhuYuanCost must handle a null list.
                ToastUtil.makeText(mContext,e.getMessage());
                mView.showZhuYuanCost(null);
            }
        },1));
    }
}
