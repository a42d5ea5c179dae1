/*
 * Requests a comment list with the caller's parameters and hands the result to showCommentInfo,
 * ending both the loading state and any pull-to-refresh.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.CommentListShowBean;
import com.selrozo.ngariandroidgz.model.DocCommnetList_Model;
import com.selrozo.ngariandroidgz.view.DocCommnetList_View;

import java.util.Map;

public class DocCommnetList_Presenter extends BasePresenter<DocCommnetList_View, DocCommnetList_Model> {
    public DocCommnetList_Presenter(String contentId, Context context, DocCommnetList_Model model, DocCommnetList_View view) {
        super(contentId, context, model, view);
    }

    /**
     * 获取评论信息
     */
    public void postDocCommentList(Map<String, String> params, boolean isLoading) {
        // With isLoading false no fill loader appears, but stopRefresh still runs when the request
        // ends.
        if (isLoading) {
            mView.showFillLoading();
        }
        mView.appendNetCall(mModel.postDocCommentList(params, new IAsyncResultCallback<CommentListShowBean>() {
            @Override
            public void onComplete(CommentListShowBean result, Object tag) {
                mView.stopAll();// 停止网络请求

                mView.stopRefresh();
                // The result goes to the view without a null check, so the view decides how to
                // show an empty body.
                mView.showCommentInfo(result);

            }

            @Override
            public void onError(NetworkException error, Object tag) {
                // Failures only stop loading and refresh; no message or error layout is shown.
                mView.stopAll();

                mView.stopRefresh();
            }
        }, 1));
    }

}
