/*
 * Feeds the home page from five independent requests: the carousel, two knowledge article lists,
 * the hot doctor list and the weather for a city. Each request registers its call with
 * appendNetCall and ends with stopAll, and most also call stopRefresh, so one pull-to-refresh can
 * trigger several of them. Unlike the other presenters, the trailing argument to the model here is
 * null, or "get" for weather. The two knowledge methods share getKnowledgeList on the model and
 * differ only in catid, page size, and which view method receives the bean.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.HomePageLunBoListBean;
import com.selrozo.ngariandroidgz.bean.HotDocBean;
import com.selrozo.ngariandroidgz.bean.KnowlegeBean;
import com.selrozo.ngariandroidgz.bean.WeatherBean;
import com.selrozo.ngariandroidgz.model.FirstPage_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.FirstPage_View;

import java.util.List;
import java.util.Map;

public class FirstPage_Presenter extends BasePresenter<FirstPage_View, FirstPage_Model> {
    public FirstPage_Presenter(String TAG, Context context, FirstPage_Model mModel, FirstPage_View mView) {
        super(TAG, context, mModel, mView);
    }

    /**
     * Requests the carousel with showType 1 under a full-screen loader. A null or empty list
     * toasts the no-data text instead of calling showLunBoData, so the carousel keeps what it
     * already showed. Errors only toast.
     */
    public void postLunBoList() {
        mView.showFillLoading();
        Map<String, String> params = ParamsUtil.getParams();
        params.put("showType", "1");
        mView.appendNetCall(mModel.postLunBoList(params, new IAsyncResultCallback<List<HomePageLunBoListBean>>() {
            @Override
            public void onComplete(List<HomePageLunBoListBean> homePageLunBoListBeans, Object o) {
                mView.stopAll();
                if (homePageLunBoListBeans == null || homePageLunBoListBeans.size() == 0) {
                    ToastUtil.makeText(mContext, "暂无数据");
                } else {
                    mView.showLunBoData(homePageLunBoListBeans);
                }

            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                ToastUtil.makeText(mContext, e.getMessage());
            }
        }, null));
    }

    /**
     * Requests the first page of five articles with an empty catid. A null bean is ignored once
     * the indicators have stopped, and on error nothing happens beyond stopping them.
     */
    public void getKnowledgeList() {
        mView.showTransLoading();
        Map<String, String> params = ParamsUtil.getParams();
        params.put("catid", "");
        params.put("page", "1");
        params.put("limit", "5");
        mView.appendNetCall(mModel.getKnowledgeList(params, new IAsyncResultCallback<KnowlegeBean>() {
            @Override
            public void onComplete(KnowlegeBean knowlegeBean, Object o) {
                mView.stopAll();
                mView.stopRefresh();
                if (knowlegeBean == null) {
                    return;
                }
                mView.showknowlegeBeanData(knowlegeBean);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                mView.stopRefresh();
            }
        }, null));
    }

    /**
     * Uses the same model call as getKnowledgeList, but with catid 866 and ten items per page, and
     * routes the bean to the Kuaixun display. Here a null bean shows the no-data layout instead of
     * being ignored.
     */
    public void getKnowledgeKuaixunList() {
        mView.showTransLoading();
        Map<String, String> params = ParamsUtil.getParams();
        params.put("catid", "866");
        params.put("page", "1");
        params.put("limit", "10");
        mView.appendNetCall(mModel.getKnowledgeList(params, new IAsyncResultCallback<KnowlegeBean>() {
            @Override
            public void onComplete(KnowlegeBean knowlegeBean, Object o) {
                mView.stopAll();
                mView.stopRefresh();
                if (knowlegeBean == null) {
                    mView.showNoDataLayout();
                    return;
                }
                mView.showknowlegeBeanKuaiXunData(knowlegeBean);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                mView.stopRefresh();
            }
        }, null));
    }

    /**
     * Requests the top hot doctors, page 1 with page size 3. The bean goes to the view unchecked,
     * so showHotDocBeanData must handle whatever the model delivers.
     */
    public void getHomePageHotDocList() {
        mView.showTransLoading();
        Map<String, String> params = ParamsUtil.getParams();
        params.put("pageNum", "1");
        params.put("pageSize", "3");
        mView.appendNetCall(mModel.getHomePageHotDocList(params, new IAsyncResultCallback<HotDocBean>() {
            @Override
            public void onComplete(HotDocBean hotDocBean, Object o) {
                mView.stopAll();
                mView.stopRefresh();
                mView.showHotDocBeanData(hotDocBean);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                mView.stopRefresh();
            }
        }, null));
    }

    /**
     * Requests weather by city name instead of a parameter map. The error path calls only stopAll,
     * so stopRefresh is not called when this request fails.
     */
    public void getWeahterData(String cityName) {
        mView.showTransLoading();
        mView.appendNetCall(mModel.getWeahterData(cityName, new IAsyncResultCallback<WeatherBean>() {
            @Override
            public void onComplete(WeatherBean weatherBean, Object o) {
                mView.stopAll();
                mView.stopRefresh();
                mView.showWeatherBeanData(weatherBean);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
            }
        }, "get"));
    }
}
