/*
 * Fetches and edits the user profile, uploads images, and loads a list of MinZuBean entries. The
 * image upload chains into a profile edit: the uploaded URLs are joined and written into the
 * caller's params, and then postEditUserInfo runs. Each request is registered with the view
 * through appendNetCall and stops loaders in both callbacks.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.MinZuBean;
import com.selrozo.ngariandroidgz.bean.UserInfoBean;
import com.selrozo.ngariandroidgz.model.UserInfo_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.UserInfo_View;

import java.io.File;
import java.util.List;
import java.util.Map;

public class UserInfo_Presenter extends BasePresenter<UserInfo_View, UserInfo_Model> {

    public UserInfo_Presenter(String tag, Context mContext, UserInfo_Model mModle, UserInfo_View mView) {
        super(tag, mContext, mModle, mView);
    }

    /**
     * No loader is shown here. type goes to the model as the last argument and comes back
     * unchanged to showUserInfoSucess, so one view can tell several fetches apart. On error the
     * view gets a null bean with the same type.
     */
    public void getUserInfo(final int type) {
        mView.appendNetCall(mModel.getUserInfo(new IAsyncResultCallback<UserInfoBean>() {
            @Override
            public void onComplete(UserInfoBean bean, Object extra) {
                mView.showUserInfoSucess(bean,type);
                mView.stopAll();
            }
            @Override
            public void onError(NetworkException e, Object extra) {
                mView.showUserInfoSucess(null,type);
                mView.stopAll();
            }
        },type));
    }

    /**
     * On success the view gets the reply's extra cast to String, not the bean. On error it gets
     * null.
     */
    public void postEditUserInfo(Map<String,String> params, final boolean isShowDialog) {
        if(isShowDialog){
            mView.showTransLoading();
        }
        mView.appendNetCall(mModel.postEditUserInfo(params, new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String bean, Object extra) {
                mView.showEditUserInfoSucess((String) extra);
                mView.stopAll();
            }
            @Override
            public void onError(NetworkException e, Object extra) {
                mView.showEditUserInfoSucess(null);
                mView.stopAll();
            }
        },1));
    }

    /**
     * params is changed in place: an "imgUrl" entry is added, replacing any earlier one.
     */
    public void postImg(List<File> files, final Map<String, String> params){
        mView.showTransLoading();
        mView.appendNetCall(mModel.postImg(files, new IAsyncResultCallback<List<String>>() {
            @Override
            public void onComplete(List<String> bean, Object extra) {
                mView.stopAll();
                // Joins the URLs in order with commas. For example, ["a.jpg", "b.jpg", "c.jpg"]
                // gives "a.jpg,b.jpg,c.jpg", and an empty list leaves "".
                String imgUrl = "";
                for (int i=0; i<bean.size(); i++) {
                    if (i==0){
                        imgUrl = bean.get(i);
                    }else{
                        imgUrl +="," + bean.get(i);
                    }
                }
                params.put("imgUrl",imgUrl);
                // Loaders were already stopped above, and false keeps a new one from appearing, so
                // the edit runs with no visible loader.
                postEditUserInfo(params,false);
            }
            @Override
            public void onError(NetworkException e, Object extra) {
                ToastUtil.makeText(mContext,e.getMessage());
                mView.stopAll();
            }
        },1));
    }

    public void postMinzuData(){
        mView.showFillLoading();
        mView.appendNetCall(mModel.postMinzuData(new IAsyncResultCallback<List<MinZuBean>>() {
            @Override
            public void onComplete(List<MinZuBean> bean, Object extra) {
                mView.stopAll();
                mView.showMinZuSucess(bean);
            }
            @Override
            public void onError(NetworkException e, Object extra) {
                // The error is toasted and showMinZuSucess is not called, so the view keeps
                // whatever it showed before.
                ToastUtil.makeText(mContext,e.getMessage());
                mView.stopAll();
            }
        },1));
    }

}
