/*
 * Handles two feedback requests, each with a caller-built parameter map. postFeedbackList loads
 * the feedback list and ends both the loader and the pull-to-refresh state. postFeedbackComment
 * submits a comment under a translucent loader and reports success to the view or toasts the
 * error.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.FeedbackBean;
import com.selrozo.ngariandroidgz.model.FeedbackList_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.FeedbackList_View;

import java.util.List;
import java.util.Map;

public class FeedbackList_Presenter extends BasePresenter<FeedbackList_View, FeedbackList_Model> {
    public FeedbackList_Presenter(String TAG, Context context, FeedbackList_Model mModel, FeedbackList_View mView) {
        super(TAG, context, mModel, mView);
    }

    /**
     * When isLoading is false the loader is skipped. stopAll and stopRefresh still run on both
     * paths, so a refresh gesture ends either way; a null list signals failure to the view.
     */
    public void postFeedbackList(Map<String, String> params, boolean isLoading) {

        if (isLoading) {
            mView.showTransLoading();
        }
        mView.appendNetCall(mModel.postFeedbackList(params, new IAsyncResultCallback<List<FeedbackBean>>() {
            @Override
            public void onComplete(List<FeedbackBean> feedbackBeans, Object o) {
                mView.stopAll();
                mView.stopRefresh();
                mView.showFeedbackList(feedbackBeans);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                mView.stopRefresh();
                mView.showFeedbackList(null);
            }
        }, 1));
    }

    public void postFeedbackComment(Map<String, String> params) {
        mView.showTransLoading();
        mView.appendNetCall(mModel.postFeedbackComment(params, new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String s, Object o) {
                mView.stopAll();
                // Passes the callback's second argument, cast to String, rather than the result s.
                // The cast throws ClassCastException if that argument holds another type.
                mView.showCommentSucess((String) o);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                ToastUtil.makeText(mContext, e.getMessage());
                mView.stopAll();
            }
        }, 1));
    }
}
