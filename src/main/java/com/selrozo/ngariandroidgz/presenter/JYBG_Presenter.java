/*
 * Loads two report lists: lab test reports through postJYBGList and examination reports through
 * postJCBGList. Both methods take the same path. They show the full-screen loading state, pass the
 * caller's map to the model and register the returned call with the view. The callback then calls
 * stopAll before choosing what to show. A non-empty list is handed to the view. A null or empty
 * list, or any error, ends in either the network-error layout or the no-data layout.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.JCBGListBean;
import com.selrozo.ngariandroidgz.bean.JYBGListBean;
import com.selrozo.ngariandroidgz.model.JYBG_Model;
import com.selrozo.ngariandroidgz.view.JYBG_View;

import java.util.List;
import java.util.Map;

/**
 * 描述：检验检查列表逻辑处理
 */

public class JYBG_Presenter extends BasePresenter<JYBG_View,JYBG_Model> {
    public JYBG_Presenter(String tag, Context context, JYBG_Model model, JYBG_View view) {
        super(tag, context, model, view);
    }
    /**
     *  获取检验报告列表
     */
    public void postJYBGList(Map<String,String> map){
        mView.showFillLoading();
        mView.appendNetCall(mModel.postJYBGList(map, new IAsyncResultCallback<List<JYBGListBean>>() {
            @Override
            public void onComplete(List<JYBGListBean> jybgListBeans, Object o) {
                mView.stopAll();
                // Null and size zero are treated alike, so showJYBGList only ever receives a list
                // with at least one item.
                if (jybgListBeans==null||jybgListBeans.size()==0){
                    mView.showNoDataLayout();
                }else {
                    mView.showJYBGList(jybgListBeans);
                }
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                // Only error code 3002 leads to the network-error layout. Every other code, 8001
                // included, ends on the no-data layout.
                if (e.getCode() == 3002){
                    mView.showNetErrorLayout();
                    return;
                }
                if (e.getCode() == 8001){
                    mView.showNoDataLayout();
                    return;
                }
                mView.showNoDataLayout();
            }
        },1));
    }
    /**
     *  获取检查报告列表
     */
    public void postJCBGList(Map<String,String> map){
        mView.showFillLoading();
        mView.appendNetCall(mModel.postJCBGList(map, new IAsyncResultCallback<List<JCBGListBean>>() {
            @Override
            public void onComplete(List<JCBGListBean> jcbgListBeans, Object o) {
                mView.stopAll();
                if (jcbgListBeans==null||jcbgListBeans.size()==0){
                    mView.showNoDataLayout();
                }else {
                    mView.showJCBGList(jcbgListBeans);
                }
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                if (e.getCode() == 3002){
                    mView.showNetErrorLayout();
                    return;
                }
                if (e.getCode() == 8001){
                    mView.showNoDataLayout();
                    return;
                }
                // Unlike the lab list, the examination list passes the error message to
                // setNoDataMessage before showing the no-data layout. This happens only for codes
                // other than 3002 and 8001; code 8001 sets no message.
                mView.setNoDataMessage(e.getMessage());
                mView.showNoDataLayout();
            }
        },1));
    }
}
