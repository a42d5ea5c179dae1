/*
 * Supplies the hot doctor list screen with an area list, a KeShi list and the doctor list. The
 * area and KeShi requests run with no loading state and no stopAll, and on failure they only toast
 * the message. postHotDocList takes a caller-built map and optionally shows the transparent
 * loading state. It ends both loading and refresh on either outcome and passes null to
 * showHotDocData on failure.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.HotDocBean;
import com.selrozo.ngariandroidgz.bean.HotDocCityBean;
import com.selrozo.ngariandroidgz.bean.HotDocKeShiBean;
import com.selrozo.ngariandroidgz.model.HotDocList_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.HotDocList_View;

import java.util.List;
import java.util.Map;

public class HotDocList_Presenter extends BasePresenter<HotDocList_View, HotDocList_Model> {

    public HotDocList_Presenter(String tag, Context context, HotDocList_Model mModel, HotDocList_View mView) {
        super(tag, context, mModel, mView);
    }

    public void postHotDocAreaList() {
        // Only the base parameters are sent; nothing is added for the area list.
        Map<String, String> map = ParamsUtil.getParams();
        mView.appendNetCall(mModel.postHotDocAreaList(map, new IAsyncResultCallback<List<HotDocCityBean>>() {
            @Override
            public void onComplete(List<HotDocCityBean> result, Object extra) {
                mView.showCityList(result);
            }

            @Override
            public void onError(NetworkException e, Object extra) {
                // No view method is called on failure, so showCityList is reached only on success.
                ToastUtil.makeText(mContext, e.getMessage());
            }
        }, 1));
    }

    public void postHotDocKeShiList() {
        Map<String, String> map = ParamsUtil.getParams();
        mView.appendNetCall(mModel.postHotDocKeShiList(map, new IAsyncResultCallback<List<HotDocKeShiBean>>() {
            @Override
            public void onComplete(List<HotDocKeShiBean> result, Object extra) {
                mView.showKeShiList(result);
            }

            @Override
            public void onError(NetworkException e, Object extra) {
                // A failure here likewise leaves showKeShiList uncalled.
                ToastUtil.makeText(mContext, e.getMessage());
            }
        }, 1));
    }

    /**
     * 获取热门医生列表
     */
    public void postHotDocList(Map<String, String> map, boolean isFilleLoad) {
        // When isFilleLoad is false no loading is shown, but stopAll and stopRefresh still run in
        // both callbacks.
        if (isFilleLoad)
            mView.showTransLoading();
        mView.appendNetCall(mModel.postHotDocList(map, new IAsyncResultCallback<HotDocBean>() {
            @Override
            public void onComplete(HotDocBean result, Object extra) {
                mView.stopAll();
                mView.stopRefresh();
                mView.showHotDocData(result);
            }

            @Override
            public void onError(NetworkException e, Object extra) {
                mView.stopAll();
                mView.stopRefresh();
                // null marks failure to showHotDocData, the same method that receives successful
                // data.
                mView.showHotDocData(null);
            }
        }, 1));
    }

}
