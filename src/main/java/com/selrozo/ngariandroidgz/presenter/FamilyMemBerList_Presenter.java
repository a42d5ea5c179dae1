/*
 * Fetches the family member list under a full-screen loader, sending only the common parameters
 * from ParamsUtil.getParams, and passes the result to the view. On error it toasts the message and
 * shows a null list.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.model.FamilyMemBerList_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.FamilyMemBerList_View;

import java.util.List;
import java.util.Map;

public class FamilyMemBerList_Presenter extends BasePresenter<FamilyMemBerList_View, FamilyMemBerList_Model> {
    public FamilyMemBerList_Presenter(String TAG, Context context, FamilyMemBerList_Model mModel, FamilyMemBerList_View mView) {
        super(TAG, context, mModel, mView);
    }


    /**
     * Both paths call showFamilyUserList before stopAll, so the list is filled while the loader is
     * still showing. The view must accept null, which marks a failed request.
     */
    public void postFamilyUserList() {
        mView.showFillLoading();
        Map<String, String> params = ParamsUtil.getParams();
        mView.appendNetCall(mModel.postFamilyUserList(params, new IAsyncResultCallback<List<FamilyUserBean>>() {
            @Override
            public void onComplete(List<FamilyUserBean> familyUserBeans, Object o) {
                mView.showFamilyUserList(familyUserBeans);
                mView.stopAll();
            }

            @Override
            public void onError(NetworkException e, Object o) {
                ToastUtil.makeText(mContext, e.getMessage());
                mView.showFamilyUserList(null);
                mView.stopAll();
            }
        }, 1));

    }
}
