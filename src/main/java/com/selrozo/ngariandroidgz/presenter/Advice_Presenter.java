/*
 * Submits user feedback, optionally with pictures: postImg uploads the files first, joins the
 * returned addresses into the address parameter and then calls postAdvice, which sends the
 * feedback and reports success to the view. Both requests are registered with the view and end
 * with stopAll. An error in either shows its message via ToastUtil and ends the chain, so a failed
 * upload never submits the feedback.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.model.Advice_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.Advice_View;

import java.io.File;
import java.util.List;
import java.util.Map;

public class Advice_Presenter extends BasePresenter<Advice_View, Advice_Model> {
    public Advice_Presenter(String contentId, Context context, Advice_Model model, Advice_View view) {
        super(contentId, context, model, view);
    }

    /**
     * 提交反馈
     */
    public void postAdvice(Map<String, String> params, boolean isLoading) {
        // postImg passes false when chaining after the upload, so no new overlay is shown for the
        // second request.
        if (isLoading) {
            mView.showTransLoading();
        }

        mView.appendNetCall(mModel.postAdvice(params, new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String result, Object tag) {
                mView.stopAll();// 停止网络请求
                mView.showAdviceSucess((String) tag);

            }

            @Override
            public void onError(NetworkException error, Object tag) {
                ToastUtil.makeText(mContext, error.getMessage());
                mView.stopAll();

            }
        }, 1));
    }

    /**
     * 上传图片
     */
    public void postImg(List<File> imageFiles, final Map<String, String> params) {
        mView.appendNetCall(mModel.postImg(imageFiles, new IAsyncResultCallback<List<String>>() {
            @Override
            public void onComplete(List<String> result, Object tag) {
                mView.stopAll();// 停止网络请求
                // Joins the uploaded addresses with commas, e.g. [a.jpg, b.jpg] gives
                // "a.jpg,b.jpg"; an empty result leaves an empty string.
                String imgUrls = "";
                for (int i = 0; i < result.size(); i++) {
                    if (i == 0) {
                        imgUrls = result.get(i);
                    } else {
                        imgUrls = imgUrls + "," + result.get(i);
                    }
                }
                // Writes into the caller's own map, so that same map object is what postAdvice
                // sends.
                params.put("address", imgUrls);
                postAdvice(params, false);

            }

            @Override
            public void onError(NetworkException error, Object tag) {
                ToastUtil.makeText(mContext, error.getMessage());
                mView.stopAll();

            }
        }, 1));
    }
}
