/*
 * Submits an appointment and fetches the module flags for the appointment-info screen. Each call
 * goes through YuYueGuaHaoInfo_Model and reports back to YuYueGuaHaoInfo_View, with stopAll called
 * on both outcomes.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;
import com.selrozo.ngariandroidgz.bean.YuYueSuccessBean;
import com.selrozo.ngariandroidgz.model.YuYueGuaHaoInfo_Model;
import com.selrozo.ngariandroidgz.view.YuYueGuaHaoInfo_View;

import java.util.Map;

public class YuYueGuaHaoInfo_Presenter extends BasePresenter<YuYueGuaHaoInfo_View, YuYueGuaHaoInfo_Model> {

    public YuYueGuaHaoInfo_Presenter(String tag, Context mContext, YuYueGuaHaoInfo_Model mModel, YuYueGuaHaoInfo_View mView) {
        super(tag, mContext, mModel, mView);
    }

    //预约提交
    public void postYuYueCommit(Map<String,String> params) {
        // This method calls no loading method before the request, unlike postModuleControl; the
        // caller owns the parameter map.
        mView.appendNetCall(mModel.postYuYueCommit(params, new IAsyncResultCallback<YuYueSuccessBean>() {
            @Override
            public void onComplete(YuYueSuccessBean yuYueSuccessBean, Object o) {
                mView.stopAll();
                // One view method reports both outcomes: here the bean arrives with a null
                // message, and on failure a null bean arrives with the error text.
                mView.showYuYueResult(yuYueSuccessBean,null);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                mView.showYuYueResult(null,e.getMessage());
            }
        }, 1));
    }

    //获取可挂号可预约标志位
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
                // On failure the view gets null instead of a message, so showModuleControl must
                // handle a null bean.
                mView.showModuleControl(null);
            }
        },1));
    }
}
