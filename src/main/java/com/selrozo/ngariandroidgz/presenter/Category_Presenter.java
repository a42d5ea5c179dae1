/*
 * Loads popular-science articles: a paged list by category, a paged list by title search, and one
 * article's detail, each through the model with parameters built on ParamsUtil.getParams(). Every
 * request ends with stopAll, and the list requests also end a pull-to-refresh. The outcome picks
 * one view state: the data, a no-data layout for a null result, an offline layout for error code
 * 10005, or an error layout otherwise. Requests here pass a null tag to the model.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.KnowlegeBean;
import com.selrozo.ngariandroidgz.bean.KnowlegeDetailBean;
import com.selrozo.ngariandroidgz.model.Category_Model;
import com.selrozo.ngariandroidgz.view.Category_View;

import java.util.Map;

public class Category_Presenter extends BasePresenter<Category_View, Category_Model> {
    public Category_Presenter(String contentId, Context context, Category_Model model, Category_View view) {
        super(contentId, context, model, view);
    }

    /**
     * 科普列表
     */
    public void getKnowledgeList(String catid, int page, int limit, boolean isLoading) {
        // With isLoading false the current content stays on screen with no fill loader; the
        // refresh indicator is still stopped when the request ends.
        if (isLoading) {
            mView.showFillLoading();
        }

        Map<String, String> params = ParamsUtil.getParams();
        params.put("catid", catid);
        // Page and limit are sent as decimal strings, e.g. page 2 with limit 10 gives "2" and
        // "10".
        params.put("page", page + "");
        params.put("limit", limit + "");

        mView.appendNetCall(mModel.getKnowledgeList(params, new IAsyncResultCallback<KnowlegeBean>() {
            @Override
            public void onComplete(KnowlegeBean result, Object tag) {
                mView.stopAll();// 停止网络请求
                mView.stopRefresh();
                // A null body is treated as an empty result rather than an error.
                if (result == null) {
                    mView.showNoDataLayout();

                } else {
                    mView.showknowlegeBeanData(result);
                }

            }

            @Override
            public void onError(NetworkException error, Object tag) {
                mView.stopAll();
                mView.stopRefresh();
                // Error code 10005 selects the offline layout; every other code shows the generic
                // network error layout.
                if (error.getCode() == 10005) {
                    mView.showNetOffLayout();
                } else {
                    mView.showNetErrorLayout();
                }

            }
        }, null));
    }

    /**
     * 科普搜索列表
     */
    public void getKnowledgeSearchList(String keywords, int page, int limit, boolean isLoading) {
        if (isLoading) {
            mView.showFillLoading();
        }

        Map<String, String> params = ParamsUtil.getParams();
        // Search reuses the model's list request, differing only in sending the keywords under
        // title instead of catid.
        params.put("title", keywords);
        params.put("page", page + "");
        params.put("limit", limit + "");

        mView.appendNetCall(mModel.getKnowledgeList(params, new IAsyncResultCallback<KnowlegeBean>() {
            @Override
            public void onComplete(KnowlegeBean result, Object tag) {
                mView.stopAll();// 停止网络请求
                mView.stopRefresh();
                if (result == null) {
                    mView.showNoDataLayout();

                } else {
                    mView.showknowlegeBeanData(result);
                }

            }

            @Override
            public void onError(NetworkException error, Object tag) {
                mView.stopAll();
                mView.stopRefresh();
                if (error.getCode() == 10005) {
                    mView.showNetOffLayout();
                } else {
                    mView.showNetErrorLayout();
                }
            }
        }, null));
    }

    /**
     * 科普详情
     */
    public void getKnowledgeDetail(String id) {
        // The detail request always shows the fill loader and never touches the refresh indicator.
        mView.showFillLoading();

        Map<String, String> params = ParamsUtil.getParams();
        params.put("id", id);

        mView.appendNetCall(mModel.getKnowledgeDetail(params, new IAsyncResultCallback<KnowlegeDetailBean>() {
            @Override
            public void onComplete(KnowlegeDetailBean result, Object tag) {
                mView.stopAll();// 停止网络请求
                if (result == null) {
                    mView.showNoDataLayout();
                } else {
                    mView.showknowlegeDetailData(result);
                }
            }

            @Override
            public void onError(NetworkException error, Object tag) {
                mView.stopAll();
                if (error.getCode() == 10005) {
                    mView.showNetOffLayout();
                } else {
                    // Unlike the list calls, any error other than 10005 falls back to the no-data
                    // layout instead of the error layout.
                    mView.showNoDataLayout();
                }
            }
        }, null));
    }


}
