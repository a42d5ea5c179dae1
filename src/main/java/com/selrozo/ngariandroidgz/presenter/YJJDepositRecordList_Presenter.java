/*
 * Loads deposit records for one jgbm and interid pair and chooses one of three view states: the
 * record list, the no-data layout or the network-error layout.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.YJJDepositRecordBean;
import com.selrozo.ngariandroidgz.model.YJJDepositRecordList_Model;
import com.selrozo.ngariandroidgz.view.YJJDepositRecordList_View;

import java.util.List;
import java.util.Map;

public class YJJDepositRecordList_Presenter extends BasePresenter<YJJDepositRecordList_View, YJJDepositRecordList_Model> {

    public YJJDepositRecordList_Presenter(String mTag, Context mContext, YJJDepositRecordList_Model mModle, YJJDepositRecordList_View mView) {
        super(mTag, mContext, mModle, mView);
    }

    public void postYjjRecordList(String jgbm, String interid){
        mView.showTransLoading();
        Map<String, String> params = ParamsUtil.getParams();
        params.put("jgbm",jgbm);
        params.put("interid",interid);
        // payWay is always "0" here, and callers have no way to change it.
        params.put("payWay","0");
        mView.appendNetCall(mModel.postYjjRecordList(params, new IAsyncResultCallback<List<YJJDepositRecordBean>>() {
            @Override
            public void onComplete(List<YJJDepositRecordBean> bean, Object extra) {
                mView.stopAll();

                // A null or empty list counts as no data, so the view never gets an empty list.
                if(bean==null||bean.size()==0){
                    mView.showNoDataLayout();
                }else{
                    mView.showYJJDepositRecordList(bean);
                }
            }
            @Override
            public void onError(NetworkException e, Object extra) {
                mView.stopAll();
                // Only error code 3002 shows the network-error layout; every other code is treated
                // as no data.
                if(e.getCode()==3002){
                    mView.showNetErrorLayout();
                }else{
                    mView.showNoDataLayout();
                }
            }
        },1));
    }

}
