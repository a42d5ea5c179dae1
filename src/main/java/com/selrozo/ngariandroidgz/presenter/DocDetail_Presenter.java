/*
 * Drives a doctor detail screen: each public method fills a parameter map, asks DocDetail_Model to
 * post it, and registers the returned call with the view through appendNetCall. The asynchronous
 * result or NetworkException is then routed back into a DocDetail_View display method. Where org
 * code, department id and doctor id are passed as arguments, they go under the keys jgbm, deptId
 * and drId; postDocCommentList and postCommitAttentionDoc take a caller-built map instead. The
 * three follow-state methods all report through showIsAttentionDoc, so checking, following and
 * unfollowing share one text slot in the view. Any loader shown before a request is cleared with
 * stopAll on both callback paths.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.CommentListShowBean;
import com.selrozo.ngariandroidgz.bean.DocDetailInfoBean;
import com.selrozo.ngariandroidgz.bean.SevevPanBanSourceBean;
import com.selrozo.ngariandroidgz.model.DocDetail_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.DocDetail_View;

import java.util.List;
import java.util.Map;

public class DocDetail_Presenter extends BasePresenter<DocDetail_View, DocDetail_Model> {
    public DocDetail_Presenter(String TAG, Context context, DocDetail_Model mModel, DocDetail_View mView) {
        super(TAG, context, mModel, mView);
    }

    /**
     * Fetches the doctor's detail without showing a loader. On failure the view receives null, so
     * showDocDetaiInfo has to handle an absent bean.
     */
    public void postDocInfoDetail(String orgCode, String deptId, String drId) {
        Map<String, String> params = ParamsUtil.getParams();
        params.put("jgbm", orgCode);
        params.put("deptId", deptId);
        params.put("drId", drId);
        mView.appendNetCall(mModel.postDocInfoDetail(params, new IAsyncResultCallback<DocDetailInfoBean>() {
            @Override
            public void onComplete(DocDetailInfoBean docDetailInfoBean, Object o) {
                mView.showDocDetaiInfo(docDetailInfoBean);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.showDocDetaiInfo(null);
            }
        }, 1));
    }

    /**
     * Loads the seven-day schedule list. When isLoading is false no loader is shown here, yet
     * stopAll still runs in both callbacks, so a loader started elsewhere is cleared as well.
     */
    public void postSevenDayPanBanInfo(String orgCode, String deptId, String drId, boolean isLoading) {
        Map<String, String> params = ParamsUtil.getParams();
        params.put("jgbm", orgCode);
        params.put("deptId", deptId);
        params.put("drId", drId);
        if (isLoading) {
            mView.showTransLoading();
        }
        mView.appendNetCall(mModel.postSevenDayPanBanInfo(params, new IAsyncResultCallback<List<SevevPanBanSourceBean>>() {
            @Override
            public void onComplete(List<SevevPanBanSourceBean> sevevPanBanSourceBeans, Object o) {
                mView.showSevevDataList(sevevPanBanSourceBeans);
                mView.stopAll();
            }

            @Override
            public void onError(NetworkException e, Object o) {
                // The error path toasts the exception message, then clears the list by passing
                // null before hiding the loader.
                ToastUtil.makeText(mContext, e.getMessage());
                mView.showSevevDataList(null);
                mView.stopAll();
            }
        }, 1));
    }

    /**
     * Sends the caller's map as given, without ParamsUtil.getParams, so the caller must put in any
     * common parameters. A null bean is dropped, and onError does not call the view, so the
     * comment area keeps its previous content on either outcome.
     */
    public void postDocCommentList(Map<String, String> params) {
        mView.appendNetCall(mModel.postDocCommentList(params, new IAsyncResultCallback<CommentListShowBean>() {
            @Override
            public void onComplete(CommentListShowBean commentListShowBean, Object o) {
                if (commentListShowBean == null) {
                    return;
                }
                mView.showCommentInfo(commentListShowBean);
            }

            @Override
            public void onError(NetworkException e, Object o) {

            }
        }, 1));
    }

    /**
     * Checks whether the doctor is followed. Success shows the fixed followed text, and an error
     * shows the exception message in the same slot, so the view can tell the two cases apart only
     * by the text.
     */
    public void postisAttentionDoc(String orgCode, String deptId, String drId) {
        Map<String, String> params = ParamsUtil.getParams();
        params.put("jgbm", orgCode);
        params.put("deptId", deptId);
        params.put("drId", drId);
        mView.appendNetCall(mModel.postisAttentionDoc(params, new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String s, Object o) {
                mView.showIsAttentionDoc("已关注");
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.showIsAttentionDoc(e.getMessage());
            }
        }, 1));
    }

    /**
     * Follows the doctor using a caller-built map. On success the followed label goes both to the
     * view's state text and to a toast; on failure only a toast appears, and the displayed state
     * is left as it was.
     */
    public void postCommitAttentionDoc(Map<String, String> params) {
        mView.showTransLoading();
        mView.appendNetCall(mModel.postCommitAttentionDoc(params, new IAsyncResultCallback<String>() {

            @Override
            public void onComplete(String s, Object o) {
                mView.showIsAttentionDoc("已关注");
                mView.stopAll();
                ToastUtil.makeText(mContext, "已关注");
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                ToastUtil.makeText(mContext, e.getMessage());
            }
        }, 1));
    }

    /**
     * Unfollows the doctor, with the map built from the three ids. This mirrors the follow call,
     * except that success sets and toasts the unfollowed label.
     */
    public void postCancelAttentionDoc(String orgCode, String deptId, String drId) {

        Map<String, String> params = ParamsUtil.getParams();
        params.put("jgbm", orgCode);
        params.put("deptId", deptId);
        params.put("drId", drId);
        mView.showTransLoading();
        mView.appendNetCall(mModel.postCancelAttentionDoc(params, new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String s, Object o) {
                mView.showIsAttentionDoc("未关注");
                mView.stopAll();
                ToastUtil.makeText(mContext, "未关注");
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                ToastUtil.makeText(mContext, e.getMessage());
            }
        }, 1));
    }

    /**
     * Loads the common clinic schedule for a department, so only jgbm and deptId are sent, under
     * the full-screen loader. The result feeds the same showSevevDataList as the seven-day query,
     * so both queries share one list display.
     */
    public void postCommonMenzhenPanBanInfo(String orgCode, String deptId) {
        Map<String, String> params = ParamsUtil.getParams();
        params.put("jgbm", orgCode);
        params.put("deptId", deptId);
        mView.showFillLoading();
        mView.appendNetCall(mModel.postCommonMenzhenPanBanInfo(params, new IAsyncResultCallback<List<SevevPanBanSourceBean>>() {
            @Override
            public void onComplete(List<SevevPanBanSourceBean> sevevPanBanSourceBeans, Object o) {
                mView.showSevevDataList(sevevPanBanSourceBeans);
                mView.stopAll();
            }

            @Override
            public void onError(NetworkException e, Object o) {
                ToastUtil.makeText(mContext, e.getMessage());
                mView.showSevevDataList(null);
                mView.stopAll();
            }
        }, 1));
    }
}
