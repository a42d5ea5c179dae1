/*
 * Loads the list of followed doctors. postAttentionList sends only ParamsUtil's base parameters
 * and shows the full-screen loading state. When the call finishes, it calls stopAll and
 * stopRefresh before handing the list to showAttentionDocList.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.MyAttentionDocBean;
import com.selrozo.ngariandroidgz.model.MyAttentionDocList_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.MyAttentionDocList_View;

import java.util.List;

/**
 * 描述：我的关注标签
 */

public class MyAttentionDocList_Presenter extends BasePresenter<MyAttentionDocList_View, MyAttentionDocList_Model> {
    public MyAttentionDocList_Presenter(String tag, Context context, MyAttentionDocList_Model model, MyAttentionDocList_View view) {
        super(tag, context, model, view);
    }

    /**
     * 获取关注的医生列表
     */
    public void postAttentionList() {
        mView.showFillLoading();
        mView.appendNetCall(mModel.postAttentionList(ParamsUtil.getParams(), new IAsyncResultCallback<List<MyAttentionDocBean>>() {
            @Override
            public void onComplete(List<MyAttentionDocBean> myAttentionDocBeans, Object o) {
                mView.stopAll();
                mView.stopRefresh();
                // The list goes to the view exactly as received, with no null or empty check here.
                mView.showAttentionDocList(myAttentionDocBeans);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                // On failure showAttentionDocList is not called, so the error reaches the user
                // only as a toast.
                ToastUtil.makeText(mContext,e.getMessage());
                mView.stopAll();
                mView.stopRefresh();
            }
        }, 1));
    }
}
