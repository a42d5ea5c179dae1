/*
 * Ends the user's session on the server, either by logging out or by deleting the account with a
 * message. Both calls show the transparent loader, register the call with the view and clear
 * loaders in each callback. They differ only in how a failure is handled.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.model.Set_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.Set_View;

import java.util.Map;

public class Set_Presenter extends BasePresenter<Set_View,Set_Model> {
    public Set_Presenter(String tag, Context mContext, Set_Model mModle, Set_View mView) {
        super(tag, mContext, mModle, mView);
    }

    /**
     * The logout does not depend on the server's answer. onComplete and onError both call
     * existLoginSucess, so the view takes its logged-out path even when the request fails.
     */
    public void existLogin(){
        mView.showTransLoading();
        // Only the base parameters from ParamsUtil are sent; nothing is added to them.
        Map<String,String> params = ParamsUtil.getParams();
        mView.appendNetCall(mModel.postExistLogin(params,new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String bean, Object extra) {
                mView.stopAll();
                mView.existLoginSucess();
            }
            @Override
            public void onError(NetworkException e, Object extra) {
                mView.stopAll();
                mView.existLoginSucess();
            }
        },1));
    }

    /**
     * The message is sent under the "message" key. Unlike logout, only the server's confirmation
     * ends in existLoginSucess; a failure is toasted and the account stays logged in.
     */
    public void deleteAccount(String message){
        mView.showTransLoading();
        Map<String,String> params = ParamsUtil.getParams();
        params.put("message",message);
        mView.appendNetCall(mModel.deleteAccount(params,new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String bean, Object extra) {
                mView.stopAll();
                mView.existLoginSucess();
            }
            @Override
            public void onError(NetworkException e, Object extra) {
                mView.stopAll();
                ToastUtil.makeText(mContext, e.getMessage());
            }
        },1));
    }

}
