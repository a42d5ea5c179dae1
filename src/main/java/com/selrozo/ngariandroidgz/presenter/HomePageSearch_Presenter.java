/*
 * Backs the home page search screen with two independent requests: a search and a module control
 * lookup. Both pass a caller-built map to the model, register the resulting call with the view,
 * and clear loading with stopAll in every callback. The search also calls stopRefresh so the
 * refresh indicator ends too, and it reports failures through showErrorResult. The module control
 * request hands null to the view on failure, so the view must treat null as the failed case.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.HomePageSeachBean;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;
import com.selrozo.ngariandroidgz.model.HomePageSearch_Model;
import com.selrozo.ngariandroidgz.view.HomePageSearch_View;

import java.util.Map;

public class HomePageSearch_Presenter extends BasePresenter<HomePageSearch_View, HomePageSearch_Model> {

    public HomePageSearch_Presenter(String tag, Context context, HomePageSearch_Model mModel, HomePageSearch_View mView) {
        super(tag, context, mModel, mView);
    }

    /**
     * 首页查询
     *
     * @param map
     */
    public void postHomePageSearch(Map<String, String> map, boolean isFirstLoad) {
        // Only the first load shows the fill loading layout; later calls keep the current content
        // visible while the call runs.
        if (isFirstLoad)
            mView.showFillLoading();
        mView.appendNetCall(mModel.postHomePageSearch(map, new IAsyncResultCallback<HomePageSeachBean>() {
            @Override
            public void onComplete(HomePageSeachBean result, Object extra) {
                mView.stopAll();
                mView.stopRefresh();
                if (result == null) {
                    // A null body is reported as an error with no exception, so showErrorResult
                    // must accept null.
                    mView.showErrorResult(null);
                    return;
                }
                mView.showHomePageSearchData(result);
            }

            @Override
            public void onError(NetworkException e, Object extra) {
                mView.stopAll();
                mView.stopRefresh();
                mView.showErrorResult(e);
            }
        }, 1));
    }

    /**
     * 请求模块控制数据
     *
     * @param map
     */
    public void postModuleControl(Map<String, String> map) {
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
                // Mapping failure to null lets showModuleControl handle the missing-result case
                // and the failed case in one path.
                mView.showModuleControl(null);
            }
        }, 1));
    }
}
