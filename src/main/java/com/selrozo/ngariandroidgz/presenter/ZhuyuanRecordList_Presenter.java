/*
 * Serves the inpatient record list screen with two requests: the record list, using the caller's
 * map, and inpatient details for one record, using jgbm and id. Both go through
 * ZhuyuanRecordList_Model and register the call with mView.appendNetCall. The details request
 * returns the same result as ZYYJJ_Presenter.postZYInfo, with fill loading fixed.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.ZhuyuanInfoBean;
import com.selrozo.ngariandroidgz.bean.ZhuyuanRecordBean;
import com.selrozo.ngariandroidgz.model.ZhuyuanRecordList_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.ZhuyuanRecordList_View;

import java.util.List;
import java.util.Map;

public class ZhuyuanRecordList_Presenter extends BasePresenter<ZhuyuanRecordList_View, ZhuyuanRecordList_Model> {


    public ZhuyuanRecordList_Presenter(String tag, Context mContext, ZhuyuanRecordList_Model mModel, ZhuyuanRecordList_View mView) {
        super(tag, mContext, mModel, mView);
    }

    //获取住院记录数据
    public void postZhuyuanRecordList(Map<String,String> params){
        // No loading method is called before this request, although stopAll runs on both outcomes.
        mView.appendNetCall(mModel.postZhuyuanRecordList(params, new IAsyncResultCallback<List<ZhuyuanRecordBean>>() {
            @Override
            public void onComplete(List<ZhuyuanRecordBean> zhuyuanRecordBeans, Object o) {
                // Here the view gets the list before stopAll, the reverse of the order used
                // elsewhere in these presenters.
                mView.showZhuyuanRecordList(zhuyuanRecordBeans);
                mView.stopAll();
            }

            @Override
            public void onError(NetworkException e, Object o) {
                // On failure only a toast appears; showZhuyuanRecordList is not called, so the
                // screen keeps its earlier list.
                ToastUtil.makeText(mContext,e.getMessage());
                mView.stopAll();
            }
        },1));
    }

    //获取住院信息
    public void postZYInfo(String jgbm, String id){
        Map<String, String> params = ParamsUtil.getParams();
        params.put("jgbm", jgbm);
        params.put("id", id);
        // Always uses showFillLoading.
        mView.showFillLoading();
        mView.appendNetCall(mModel.postZYInfo(params, new IAsyncResultCallback<List<ZhuyuanInfoBean>>() {
            @Override
            public void onComplete(List<ZhuyuanInfoBean> zhuyuanInfoBeans, Object o) {
                mView.stopAll();
                // A null or empty list shows the no-data layout, as failures do.
                if (zhuyuanInfoBeans == null || zhuyuanInfoBeans.size() == 0) {
                    mView.showNoDataLayout();
                } else {
                    mView.showZhuyuanInfoSucess(zhuyuanInfoBeans);
                }
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                mView.showNoDataLayout();
            }
        }, 1));
    }
}
