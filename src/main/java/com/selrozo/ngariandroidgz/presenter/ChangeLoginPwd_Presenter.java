/*
 * Sends a password change with the old and new password under oldPsw and newPsw, added to the
 * shared parameters from ParamsUtil.getParams(). A transparent loader covers the request. On
 * success the view's changePwdSucess is called with the callback tag, and on failure the loader
 * stops and the message appears as a short Toast.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;
import android.widget.Toast;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.model.ChangeLoginPwd_Model;
import com.selrozo.ngariandroidgz.view.ChangeLoginPwd_View;

import java.util.Map;

public class ChangeLoginPwd_Presenter extends BasePresenter<ChangeLoginPwd_View, ChangeLoginPwd_Model> {
    public ChangeLoginPwd_Presenter(String contentId, Context context, ChangeLoginPwd_Model model, ChangeLoginPwd_View view) {
        super(contentId, context, model, view);
    }

    public void commitChangePwd(String oldPwd, String newPwd) {
        mView.showTransLoading();
        Map<String, String> params = ParamsUtil.getParams();
        params.put("newPsw", newPwd);
        params.put("oldPsw", oldPwd);
        // The request state is handed to appendNetCall so the view can end it later through
        // stopAll.
        mView.appendNetCall(mModel.commitChangePwd(params, new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String result, Object tag) {
                mView.stopAll();
                mView.changePwdSucess((String) tag);
            }

            @Override
            public void onError(NetworkException e, Object tag) {
                mView.stopAll();
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, 1));
    }

}
