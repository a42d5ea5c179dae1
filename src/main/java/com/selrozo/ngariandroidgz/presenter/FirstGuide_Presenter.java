/*
 * Loads the privacy agreement content in a single request, sending only the common ParamsUtil
 * parameters under a full-screen loader. The bean, or null on error, is handed to the view.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.PrivacyAgreementBean;
import com.selrozo.ngariandroidgz.model.FirstGuide_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.FirstGuide_View;

import java.util.Map;

public class FirstGuide_Presenter extends BasePresenter<FirstGuide_View, FirstGuide_Model> {
    public FirstGuide_Presenter(String TAG, Context context, FirstGuide_Model mModel, FirstGuide_View mView) {
        super(TAG, context, mModel, mView);
    }

    public void postPrivacyAgreementData() {
        mView.showFillLoading();
        Map<String, String> params = ParamsUtil.getParams();
        mView.appendNetCall(mModel.postPrivacyAgreementData(params, new IAsyncResultCallback<PrivacyAgreementBean>() {
            @Override
            public void onComplete(PrivacyAgreementBean privacyAgreementBean, Object o) {
                // The loader is stopped before the agreement is shown; on error it is stopped
                // after the toast. The view receives a call on both paths, with null meaning
                // failure.
                mView.stopAll();
                mView.showPrivacyAgreement(privacyAgreementBean);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                ToastUtil.makeText(mContext, e.getMessage());
                mView.stopAll();
                mView.showPrivacyAgreement(null);
            }
        }, 1));
    }
}
