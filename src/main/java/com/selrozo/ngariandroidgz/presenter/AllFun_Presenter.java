/*
 * Sends one request through the model's postdzjkk with the caller's parameter map and hands the
 * raw string result to the view's showAllFunSucess, showing a transparent loading overlay while it
 * runs.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;
import android.widget.Toast;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.model.AllFun_Model;
import com.selrozo.ngariandroidgz.view.AllFun_View;

import java.util.Map;

public class AllFun_Presenter extends BasePresenter<AllFun_View, AllFun_Model> {
    public AllFun_Presenter(String contentId, Context context, AllFun_Model model, AllFun_View view) {
        super(contentId, context, model, view);
    }

    /**
     * 获取数据
     */
    public void postdzjkk(Map<String, String> param) {
        mView.showTransLoading();
        mView.appendNetCall(mModel.postdzjkk(param, new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String result, Object tag) {
                mView.stopAll();// 停止网络请求
                mView.showAllFunSucess(result);
            }

            @Override
            public void onError(NetworkException error, Object tag) {
                // On failure the loading overlay is stopped first, then the error message is shown
                // as a short platform Toast; the view gets no other signal.
                mView.stopAll();
                Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, 1));
    }
}
