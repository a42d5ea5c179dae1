/*
 * Fetches the department list for one institution code, sent as jgbm, and passes it to the view's
 * showDeptList. A fill loader covers the request. On error the message is shown via ToastUtil and
 * the view receives null, so showDeptList must treat a null list as the failure case.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.DeptBean;
import com.selrozo.ngariandroidgz.model.DeptList_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.DeptList_View;

import java.util.List;
import java.util.Map;

public class DeptList_Presenter extends BasePresenter<DeptList_View, DeptList_Model> {
    public DeptList_Presenter(String contentId, Context context, DeptList_Model model, DeptList_View view) {
        super(contentId, context, model, view);
    }

    /**
     * 获取科室列表
     */
    public void postCityList(String jgbm) {
        mView.showFillLoading();
        Map<String, String> params = ParamsUtil.getParams();
        params.put("jgbm", jgbm);
        mView.appendNetCall(mModel.postDeptList(params, new IAsyncResultCallback<List<DeptBean>>() {
            @Override
            public void onComplete(List<DeptBean> listBeans, Object tag) {
                // Here the list is delivered before stopAll, the reverse of the order used by the
                // other presenters.
                mView.showDeptList(listBeans);
                mView.stopAll();// 停止网络请求
            }

            @Override
            public void onError(NetworkException error, Object tag) {
                ToastUtil.makeText(mContext, error.getMessage());
                mView.stopAll();
                mView.showDeptList(null);
            }
        }, 1));
    }
}
