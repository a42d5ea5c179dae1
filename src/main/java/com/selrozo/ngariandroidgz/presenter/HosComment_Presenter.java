/*
 * Handles hospital and doctor review posts and a dictionary list keyed by dictbm. Each method
 * shows the transparent loading state, sends its request through the model and registers the call
 * with the view, and every callback ends the loading with stopAll. A dictionary failure switches
 * the view to the network error layout. A failed review post only toasts the message and leaves
 * the current layout as it was. Both review methods report success through the same
 * showCommentSucess view method.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.ZiDianBean;
import com.selrozo.ngariandroidgz.model.HosComment_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.HosComment_View;

import java.util.List;
import java.util.Map;

public class HosComment_Presenter extends BasePresenter<HosComment_View, HosComment_Model> {

    public HosComment_Presenter(String tag, Context context, HosComment_Model mModel, HosComment_View mView) {
        super(tag, context, mModel, mView);
    }

    public void postZidianList(String name){
        mView.showTransLoading();
        Map<String, String> map = ParamsUtil.getParams();
        // The name argument is sent as the dictbm key, added to the base parameters from
        // ParamsUtil.
        map.put("dictbm",name);
        mView.appendNetCall(mModel.postZidianList(map, new IAsyncResultCallback<List<ZiDianBean>>() {
            @Override
            public void onComplete(List<ZiDianBean> result, Object extra) {
                mView.stopAll();
                //成功
                mView.showZiDianListSucess(result);
            }

            @Override
            public void onError(NetworkException e, Object extra) {
                // The toast comes before stopAll, and then the network error layout replaces the
                // content.
                ToastUtil.makeText(mContext, e.getMessage());
                mView.stopAll();
                mView.showNetErrorLayout();
            }
        }, 1));
    }

    /**
     * 医院评论
     * @param map
     */
    public void postHosComment(Map<String, String> map){
        mView.showTransLoading();
        mView.appendNetCall(mModel.postHosComment(map, new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String result, Object extra) {
                mView.stopAll();
                //成功
                mView.showCommentSucess((String) extra);
            }

            @Override
            public void onError(NetworkException e, Object extra) {
                ToastUtil.makeText(mContext, e.getMessage());
                mView.stopAll();
            }
        }, 1));
    }

    /**
     * 医生评论
     * @param map
     */
    public void postDocComment(Map<String, String> map){
        mView.showTransLoading();
        mView.appendNetCall(mModel.postDocComment(map, new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String result, Object extra) {
                mView.stopAll();
                //成功
                mView.showCommentSucess((String) extra);
            }

            @Override
            public void onError(NetworkException e, Object extra) {
                ToastUtil.makeText(mContext, e.getMessage());
                mView.stopAll();
            }
        }, 1));
    }
}
