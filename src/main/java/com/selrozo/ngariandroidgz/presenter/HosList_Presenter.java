/*
 * Feeds the hospital list screen with a city list, a filtered hospital list and module control
 * data. Each method hands its map to the model and registers the call with the view. Failures
 * reach the view as a null result rather than through separate error calls, so its show methods
 * must accept null. postCityList runs without any loading state, while the other two clear loading
 * with stopAll, and the hospital list also clears the refresh indicator.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.CityBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;
import com.selrozo.ngariandroidgz.model.HosList_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.HosList_View;

import java.util.List;
import java.util.Map;

public class HosList_Presenter extends BasePresenter<HosList_View, HosList_Model> {

    public HosList_Presenter(String tag, Context context, HosList_Model mModel, HosList_View mView) {
        super(tag, context, mModel, mView);
    }


    /**
     * 获取城市列表
     */
    public void postCityList() {
        // The city list needs only the base parameters, with nothing added.
        Map<String, String> map = ParamsUtil.getParams();
        mView.appendNetCall(mModel.postCityList(map, new IAsyncResultCallback<List<CityBean>>() {
            @Override
            public void onComplete(List<CityBean> result, Object extra) {
                mView.showCityList(result);
            }

            @Override
            public void onError(NetworkException e, Object extra) {
                ToastUtil.makeText(mContext, e.getMessage());
                // After the toast the view still gets showCityList with null, so that method runs
                // on both outcomes.
                mView.showCityList(null);
            }
        }, 1));
    }

    /**
     * 获取医院列表
     */
    public void postHosList(Map<String, String> map, boolean isLoad) {
        // When isLoad is false no loading is shown, but stopAll and stopRefresh still run when the
        // call returns.
        if (isLoad)
            mView.showTransLoading();
        mView.appendNetCall(mModel.postHosList(map, new IAsyncResultCallback<List<HosBean>>() {
            @Override
            public void onComplete(List<HosBean> result, Object extra) {
                mView.stopAll();
                mView.stopRefresh();
                mView.showHosList(result);
            }

            @Override
            public void onError(NetworkException e, Object extra) {
                mView.stopAll();
                mView.stopRefresh();
                mView.showHosList(null);
            }
        }, 1));
    }

    /**
     * 请求模块控制数据
     *
     * @param map
     */
    public void postModuleControl(Map<String, String> map) {
        // Same flow as the home page search module control request: transparent loading, then the
        // result, or null on failure.
        mView.showTransLoading();
        mView.appendNetCall(mModel.postModuleControlRequest(map, new IAsyncResultCallback<ModuleControlBean>() {
            @Override
            public void onComplete(ModuleControlBean result, Object extra) {
                mView.stopAll();
                mView.showModuleControl(result);
            }

            @Override
            public void onError(NetworkException e, Object extra) {
                mView.stopAll();
                mView.showModuleControl(null);
            }
        }, 1));
    }


}
