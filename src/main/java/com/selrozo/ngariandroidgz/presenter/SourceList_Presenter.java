/*
 * Loads a list of SourceBean items through one of two model requests and hands the result to the
 * view. Afterwards it clears the loaders and the refresh state. The isLoading flag lets a caller
 * skip the fill loader. A failure shows a null list, so the view's showSourceList must accept
 * null.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.SourceBean;
import com.selrozo.ngariandroidgz.model.SourceList_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.SourceList_View;

import java.util.List;
import java.util.Map;

public class SourceList_Presenter extends BasePresenter<SourceList_View, SourceList_Model> {

    public SourceList_Presenter(String tag, Context mContext, SourceList_Model mModle, SourceList_View mView) {
        super(tag, mContext, mModle, mView);
    }

    /**
     * The caller supplies every parameter. isLoading true shows the fill loader before the
     * request; false sends it with no loader shown here.
     */
    public void postSourceList(Map<String,String> params,boolean isLoading){
        if(isLoading){
            mView.showFillLoading();
        }
        mView.appendNetCall(mModel.postSourceList(params, new IAsyncResultCallback<List<SourceBean>>() {
            @Override
            public void onComplete(List<SourceBean> bean, Object extra) {
                // The list reaches the view before stopAll and stopRefresh, the same order as in
                // the error branch.
                mView.showSourceList(bean);
                mView.stopAll();
                mView.stopRefresh();
            }
            @Override
            public void onError(NetworkException e, Object extra) {
                ToastUtil.makeText(mContext,e.getMessage());
                mView.showSourceList(null);
                mView.stopAll();
                mView.stopRefresh();
            }
        },1));
    }

    /**
     * Follows the same flow as postSourceList against a different model request. Its error branch
     * shows a null list without a toast, so the user sees only the empty result.
     */
    public void postCommonMenzhen(Map<String,String> params,boolean isLoading){
        if(isLoading){
            mView.showFillLoading();
        }
        mView.appendNetCall(mModel.postCommonMenzhen(params, new IAsyncResultCallback<List<SourceBean>>() {
            @Override
            public void onComplete(List<SourceBean> bean, Object extra) {
                mView.showSourceList(bean);
                mView.stopAll();
                mView.stopRefresh();
            }
            @Override
            public void onError(NetworkException e, Object extra) {
                mView.showSourceList(null);
                mView.stopAll();
                mView.stopRefresh();
            }
        },1));
    }
}
