/*
 * Loads an outpatient record's detail and the module display switches for the same screen. Each
 * method shows a loading state, passes the caller's map to the model and registers the returned
 * call with the view. Both callbacks always report to the view and pass null on failure, so
 * showMenzhenRecordDetail and showModuleControl must accept null. postMenZhenRecordDetail uses the
 * full-screen loading state, while postModuleControl uses the transparent one.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.MenzhenRecordDetailBean;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;
import com.selrozo.ngariandroidgz.model.MenZhenRecordDetail_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.MenZhenRecordDetail_View;

import java.util.List;
import java.util.Map;

/**
 * 描述：病历记录逻辑处理
 */

public class MenZhenRecordDetail_Presenter extends BasePresenter<MenZhenRecordDetail_View,MenZhenRecordDetail_Model> {
    public MenZhenRecordDetail_Presenter(String tag, Context context, MenZhenRecordDetail_Model model, MenZhenRecordDetail_View view) {
        super(tag, context, model, view);
    }

    /**
     *  获取病历详情
     */
    public void postMenZhenRecordDetail(Map<String,String> map){
        mView.showFillLoading();
        mView.appendNetCall(mModel.postMenZhenRecordDetail(map, new IAsyncResultCallback<List<MenzhenRecordDetailBean>>() {
            @Override
            public void onComplete(List<MenzhenRecordDetailBean> menzhenRecordDetailBeans, Object o) {
                // The data is delivered before stopAll is called, the reverse of the order in
                // postModuleControl below.
                mView.showMenzhenRecordDetail(menzhenRecordDetailBeans);
                mView.stopAll();
            }

            @Override
            public void onError(NetworkException e, Object o) {
                // Only the record detail request toasts its error; a failed module-control request
                // shows nothing.
                ToastUtil.makeText(mContext,e.getMessage());
                mView.showMenzhenRecordDetail(null);
                mView.stopAll();
            }
        },1));
    }

    /**
     *  获取病历详情页 模块显示开发
     */
    public void postModuleControl(Map<String,String> map){
        mView.showTransLoading();
        mView.appendNetCall(mModel.postModuleControlRequest(map, new IAsyncResultCallback<ModuleControlBean>() {
            @Override
            public void onComplete(ModuleControlBean menzhenRecordDetailBeans, Object o) {
                mView.stopAll();
                mView.showModuleControl(menzhenRecordDetailBeans);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                mView.showModuleControl(null);
            }
        },1));
    }
}
