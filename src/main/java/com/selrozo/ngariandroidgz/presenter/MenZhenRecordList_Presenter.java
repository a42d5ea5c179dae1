/*
 * Loads the outpatient record list and the module display switches for the list screen.
 * postMenZhenRecordList passes the caller's map to the model and registers the call with the view.
 * Its callback calls both stopAll and stopRefresh, then always hands the view a result, which is
 * null on failure. postModuleControl follows the same pattern, using the transparent loading state
 * and showModuleControl.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.MenzhenListBean;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;
import com.selrozo.ngariandroidgz.model.MenZhenRecordList_Model;
import com.selrozo.ngariandroidgz.view.MenZhenRecordList_View;

import java.util.List;
import java.util.Map;

/**
 * 描述：门诊记录列表接口
 */

public class MenZhenRecordList_Presenter extends BasePresenter<MenZhenRecordList_View, MenZhenRecordList_Model> {
    public MenZhenRecordList_Presenter(String tag, Context context, MenZhenRecordList_Model model, MenZhenRecordList_View view) {
        super(tag, context, model, view);
    }

    /**
     * 获取门诊病历列表
     */
    public void postMenZhenRecordList(Map<String, String> map, boolean TransLoading) {
        // With false, no loading state is shown before the request. Both callbacks still call
        // stopAll and stopRefresh either way.
        if (TransLoading) {
            mView.showFillLoading();
        }
        mView.appendNetCall(mModel.postMenZhenRecordList(map, new IAsyncResultCallback<List<MenzhenListBean>>() {
            @Override
            public void onComplete(List<MenzhenListBean> menzhenListBeans, Object o) {
                mView.stopAll();
                mView.stopRefresh();
                mView.showMenzhenRecordList(menzhenListBeans);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                mView.stopRefresh();
                // A failure passes null with no toast, so showMenzhenRecordList must handle null.
                mView.showMenzhenRecordList(null);
            }
        }, 1));
    }

    /**
     * 获取门诊病历列表页 模块显示开发
     */
    public void postModuleControl(Map<String, String> map) {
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
        }, 1));
    }
}
