/*
 * Backs the appointment and registration record-detail screen with five requests: two detail
 * loads, conversion of an appointment into a registration, cancellation, and the module flags.
 * Each method builds or receives a parameter map, calls a loading method, and passes the model's
 * call to mView.appendNetCall. Both callbacks call stopAll. Four methods report failure with a
 * toast. postModuleControl passes null to the view instead.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;
import com.selrozo.ngariandroidgz.bean.YuGuaRecordDetailBean;
import com.selrozo.ngariandroidgz.bean.YuYueRecordDetailBean;
import com.selrozo.ngariandroidgz.bean.YuYueSuccessBean;
import com.selrozo.ngariandroidgz.model.YuYueGuaHaoRecordDetail_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.YuYueGuaHaoRecordDetail_View;

import java.util.Map;

public class YuYueGuaHaoRecordDetail_Presenter extends BasePresenter<YuYueGuaHaoRecordDetail_View, YuYueGuaHaoRecordDetail_Model> {

    public YuYueGuaHaoRecordDetail_Presenter(String tag, Context mContext, YuYueGuaHaoRecordDetail_Model mModel, YuYueGuaHaoRecordDetail_View mView) {
        super(tag, mContext, mModel, mView);
    }

    //挂号记录详情
    public void postGuahaoRecordDetail(String id) {
        // The detail loads use showFillLoading, while the action requests below use
        // showTransLoading.
        mView.showFillLoading();
        Map<String, String> params = ParamsUtil.getParams();
        // The order id goes under "orderNumber"; the conversion and cancel requests use the keys
        // "orderNum" and "orderNm", so each key must stay as it is for its own request.
        params.put("orderNumber", id);
        mView.appendNetCall(mModel.postGuahaoRecordDetail(params, new IAsyncResultCallback<YuGuaRecordDetailBean>() {
            @Override
            public void onComplete(YuGuaRecordDetailBean yuGuaRecordDetailBean, Object o) {
                mView.stopAll();
                mView.showGuaHaoRecordDetailResult(yuGuaRecordDetailBean);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                ToastUtil.makeText(mContext, e.getMessage());
            }
        }, 1));
    }

    //预约记录详情
    public void postYuyueRecordDetail(String id) {
        mView.showFillLoading();
        Map<String, String> params = ParamsUtil.getParams();
        params.put("orderNumber", id);
        mView.appendNetCall(mModel.postYuyueRecordDetail(params, new IAsyncResultCallback<YuYueRecordDetailBean>() {
            @Override
            public void onComplete(YuYueRecordDetailBean yuYueRecordDetailBean, Object o) {
                mView.stopAll();
                mView.showYuYueRecordDetailResult(yuYueRecordDetailBean);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                ToastUtil.makeText(mContext, e.getMessage());
            }
        }, 1));
    }

    //预约转挂号
    public void postYuyueToGauhao(String id,String jgbm) {
        mView.showTransLoading();
        Map<String, String> params = ParamsUtil.getParams();
        params.put("jgbm", jgbm);
        // Sends both the jgbm value and the appointment order id; on success the view receives the
        // returned YuYueSuccessBean.
        params.put("orderNum", id);
        mView.appendNetCall(mModel.postYuyueToGauhao(params, new IAsyncResultCallback<YuYueSuccessBean>() {
            @Override
            public void onComplete(YuYueSuccessBean yuYueSuccessBean, Object o) {
                mView.stopAll();
                mView.showYuyueToGuahaoResult(yuYueSuccessBean);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                ToastUtil.makeText(mContext, e.getMessage());
            }
        }, 1));
    }

    //取消预约
    public void postYuyueCancel(String orderNumber) {
        mView.showTransLoading();
        Map<String, String> params = ParamsUtil.getParams();
        params.put("orderNm", orderNumber);
        mView.appendNetCall(mModel.postYuyueCancel(params, new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String s, Object o) {
                mView.stopAll();
                // On success the raw response string is passed to the view unchanged.
                mView.showYuyueCancelResult(s);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                ToastUtil.makeText(mContext, e.getMessage());
            }
        }, 1));
    }

    // 获取可挂号可预约可转挂号标志位
    public void postModuleControl(Map<String,String> params) {
        mView.showTransLoading();
        mView.appendNetCall(mModel.postModuleControlRequest(params, new IAsyncResultCallback<ModuleControlBean>() {
            @Override
            public void onComplete(ModuleControlBean moduleControlBean, Object o) {
                mView.stopAll();
                mView.showModuleControl(moduleControlBean);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                // Failure gives the view a null bean and no toast, unlike the other methods in
                // this class.
                mView.showModuleControl(null);
            }
        },1));
    }
}
