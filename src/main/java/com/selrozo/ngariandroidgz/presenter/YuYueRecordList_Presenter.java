/*
 * Loads the appointment and registration record list for YuYueRecordList_View through
 * YuYueRecordList_Model. It calls showFillLoading first, then stopAll on either outcome before
 * passing the result to the view.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.YuGuaRecordBean;
import com.selrozo.ngariandroidgz.model.YuYueRecordList_Model;
import com.selrozo.ngariandroidgz.view.YuYueRecordList_View;

import java.util.List;
import java.util.Map;

public class YuYueRecordList_Presenter extends BasePresenter<YuYueRecordList_View, YuYueRecordList_Model> {


    public YuYueRecordList_Presenter(String tag, Context mContext, YuYueRecordList_Model mModel, YuYueRecordList_View mView) {
        super(tag, mContext, mModel, mView);
    }

    //获取挂号预约记录列表
    public void postYuyueOrGuahaoRecordList(Map<String,String> params) {
        mView.showFillLoading();
        // The caller supplies the whole parameter map, so any filter or paging keys come from the
        // screen.
        mView.appendNetCall(mModel.postYuyueOrGuahaoRecordList(params, new IAsyncResultCallback<List<YuGuaRecordBean>>() {
            @Override
            public void onComplete(List<YuGuaRecordBean> yuGuaRecordBeans, Object o) {
                mView.stopAll();
                mView.showYuGuaRecordList(yuGuaRecordBeans);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                // On failure the list method receives null and no message is shown, so the view
                // must treat null as its error or empty case.
                mView.showYuGuaRecordList(null);
            }
        }, 1));
    }
}
