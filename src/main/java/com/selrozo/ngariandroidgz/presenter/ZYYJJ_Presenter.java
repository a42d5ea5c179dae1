/*
 * Fetches inpatient information for one record and shows either the data or an empty layout. It
 * builds the request from jgbm and id and picks the loading style from a flag. It then passes the
 * model's call to the view.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.ZhuyuanInfoBean;
import com.selrozo.ngariandroidgz.model.ZYYJJ_Model;
import com.selrozo.ngariandroidgz.view.ZYYJJ_View;

import java.util.List;
import java.util.Map;

public class ZYYJJ_Presenter extends BasePresenter<ZYYJJ_View, ZYYJJ_Model> {

    public ZYYJJ_Presenter(String tag, Context mContext, ZYYJJ_Model mModel, ZYYJJ_View mView) {
        super(tag, mContext, mModel, mView);
    }

    //获取住院详细信息
    public void postZYInfo(String jgbm, String id, boolean fillLoading) {

        Map<String, String> params = ParamsUtil.getParams();
        params.put("jgbm", jgbm);
        params.put("id", id);
        // The flag chooses the loading style: for example, true calls showFillLoading and false
        // calls showTransLoading; stopAll ends either one.
        if (fillLoading) {
            mView.showFillLoading();
        } else {
            mView.showTransLoading();
        }
        mView.appendNetCall(mModel.postZYInfo(params, new IAsyncResultCallback<List<ZhuyuanInfoBean>>() {
            @Override
            public void onComplete(List<ZhuyuanInfoBean> zhuyuanInfoBeans, Object o) {
                mView.stopAll();
                // A null list and an empty list both lead to showNoDataLayout, so
                // showZhuyuanInfoSucess only ever gets a list with at least one item.
                if (zhuyuanInfoBeans == null || zhuyuanInfoBeans.size() == 0) {
                    mView.showNoDataLayout();
                } else {
                    mView.showZhuyuanInfoSucess(zhuyuanInfoBeans);
                }
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                // Failures also end in the no-data layout, with no message, so the view cannot
                // tell an error from an empty result.
                mView.showNoDataLayout();
            }
        }, 1));
    }
}
