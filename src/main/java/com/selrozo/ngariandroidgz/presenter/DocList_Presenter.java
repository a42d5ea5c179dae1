/*
 * Loads a department's doctor page in a fixed order. postCommonMenzhen fetches the common clinic
 * source list first, and whether that succeeds or fails it then calls postDocInfoList with the
 * same params map. postDocInfoList is the step that stops the loader and pull-to-refresh, so the
 * indicators stay up until both requests have returned.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.DocBean;
import com.selrozo.ngariandroidgz.bean.SourceBean;
import com.selrozo.ngariandroidgz.model.DocList_Model;
import com.selrozo.ngariandroidgz.view.DocList_View;

import java.util.List;
import java.util.Map;

public class DocList_Presenter extends BasePresenter<DocList_View, DocList_Model> {
    public DocList_Presenter(String TAG, Context context, DocList_Model mModel, DocList_View mView) {
        super(TAG, context, mModel, mView);
    }

    /**
     * Ends both loading states before handing over the list; on error the view gets a null list.
     */
    public void postDocInfoList(Map<String, String> params) {
        mView.appendNetCall(mModel.postDocInfoList(params, new IAsyncResultCallback<List<DocBean>>() {
            @Override
            public void onComplete(List<DocBean> docBeans, Object o) {
                mView.stopAll();
                mView.stopRefresh();
                mView.showDocList(docBeans);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                mView.stopRefresh();
                mView.showDocList(null);
            }
        }, 1));
    }

    public void postCommonMenzhen(Map<String, String> params, boolean isLoading) {
        if (isLoading) {
            mView.showFillLoading();
        }
        mView.appendNetCall(mModel.postCommonMenzhen(params, new IAsyncResultCallback<List<SourceBean>>() {
            @Override
            public void onComplete(List<SourceBean> sourceBeans, Object o) {
                mView.showCommonMenzhenList(sourceBeans);
                // The chained call reuses the same map, so the doctor list is requested after the
                // clinic list on both callback paths, even when the clinic request failed.
                postDocInfoList(params);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.showCommonMenzhenList(null);
                postDocInfoList(params);
            }
        }, 1));
    }
}
