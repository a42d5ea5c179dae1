/*
 * Fetches the detail rows of one lab test report. postJYBDDetail shows the full-screen loading
 * state, passes the caller's parameter map to the model and registers the returned call with the
 * view. Its callback clears loading and always calls showJYBGDetail, with the list on success or
 * null on failure.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.JYBGDetailBean;
import com.selrozo.ngariandroidgz.model.JYBGDetail_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.JYBGDetail_View;

import java.util.List;
import java.util.Map;

/**
 * 描述：检验报告详情逻辑处理类
 */

public class JYBGDetail_Presenter extends BasePresenter<JYBGDetail_View,JYBGDetail_Model> {
    public JYBGDetail_Presenter(String tag, Context context, JYBGDetail_Model model, JYBGDetail_View view) {
        super(tag, context, model, view);
    }

    /**
     *  获取检验报告详请
     */
    public void postJYBDDetail(Map<String,String> map){
        mView.showFillLoading();
        mView.appendNetCall(mModel.postJYBDDetail(map, new IAsyncResultCallback<List<JYBGDetailBean>>() {
            @Override
            public void onComplete(List<JYBGDetailBean> jybgDetailBeans, Object o) {
                mView.stopAll();
                mView.showJYBGDetail(jybgDetailBeans);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                ToastUtil.makeText(mContext,e.getMessage());
                // The view receives null after a failure, so showJYBGDetail must accept null. The
                // error text reaches the user only through the toast above.
                mView.showJYBGDetail(null);
            }
        },1));
    }
}
