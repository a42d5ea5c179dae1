/*
 * Fetches the detail rows for one JCBG record from a caller-built map and shows them. Both
 * callbacks end the fill loading state. A failure toasts the message and then passes null to the
 * same showJCBGDetail method that receives successful lists.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.JCBGDetailBean;
import com.selrozo.ngariandroidgz.model.JCBGDetail_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.JCBGDetail_View;

import java.util.List;
import java.util.Map;

public class JCBGDetail_Presenter extends BasePresenter<JCBGDetail_View, JCBGDetail_Model> {

    public JCBGDetail_Presenter(String tag, Context context, JCBGDetail_Model mModel, JCBGDetail_View mView) {
        super(tag, context, mModel, mView);
    }

    public void postJCBDDetail(Map<String,String> map){
        mView.showFillLoading();
        mView.appendNetCall(mModel.postJCBDDetail(map, new IAsyncResultCallback<List<JCBGDetailBean>>() {
            @Override
            public void onComplete(List<JCBGDetailBean> result, Object extra) {
                // The list goes to the view unchecked, so an empty or null list reaches
                // showJCBGDetail as is.
                mView.stopAll();
                mView.showJCBGDetail(result);
            }

            @Override
            public void onError(NetworkException e, Object extra) {
                mView.stopAll();
                //错误
                ToastUtil.makeText(mContext,e.getMessage());
                mView.showJCBGDetail(null);
            }
        },1));
    }
}
