/*
 * Loads a hospital's detail record and its paged comment list for the detail screen.
 * postHosDetailInfo drives the main layout: a null result or an error becomes the no-data layout
 * or the network-error layout, chosen by the error code. postHosCommentList is called separately
 * for each page and can run with or without the fill loading layout. When it returns, it ends both
 * the loading state and the refresh indicator. Both methods build their request from the base
 * parameters with the hospital's jgbm added.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.CommentListShowBean;
import com.selrozo.ngariandroidgz.bean.HosDetailBean;
import com.selrozo.ngariandroidgz.model.HosDetail_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.HosDetail_View;

import java.util.Map;

public class HosDetail_Presenter extends BasePresenter<HosDetail_View, HosDetail_Model> {

    public HosDetail_Presenter(String tag, Context context, HosDetail_Model mModel, HosDetail_View mView) {
        super(tag, context, mModel, mView);
    }

    public void postHosDetailInfo(String jgbm) {
        mView.showFillLoading();
        Map<String, String> map = ParamsUtil.getParams();
        map.put("jgbm", jgbm);
        mView.appendNetCall(mModel.postHosDetailInfo(map, new IAsyncResultCallback<HosDetailBean>() {
            @Override
            public void onComplete(HosDetailBean result, Object extra) {
                mView.stopAll();
                if (result == null) {
                    //没有数据
                    mView.showNoDataLayout();
                } else {
                    mView.showHosDetailInfo(result);
                }
            }

            @Override
            public void onError(NetworkException e, Object extra) {
                ToastUtil.makeText(mContext, e.getMessage());
                mView.stopAll();
                // The error code picks the layout: 8001 gives no data, 3002 gives the network
                // error layout, and any other code gives no data with the server message set as
                // its text. The message has already been toasted in every case.
                if (e.getCode() == 8001) {
                    //没有数据
                    mView.showNoDataLayout();
                } else if (e.getCode() == 3002) {
                    //网络错误
                    mView.showNetErrorLayout();
                } else {
                    // The message is set before the layout is shown, so it is in place when the
                    // no-data layout appears.
                    mView.setNoDataMessage(e.getMessage());
                    mView.showNoDataLayout();
                }
            }
        }, 1));
    }

    /**
     * 获取医院评论列表
     * @param jgbm
     * @param pageNum
     */
    public void postHosCommentList(String jgbm,int pageNum,boolean isFilleLoad){
        if(isFilleLoad)
            mView.showFillLoading();
        Map<String, String> map = ParamsUtil.getParams();
        map.put("jgbm", jgbm);
        // Each page holds 10 comments, and pageNum is sent as text, so page 3 sends "3".
        map.put("limit","10");
        map.put("page",pageNum+"");
        mView.appendNetCall(mModel.postHosCommentList(map, new IAsyncResultCallback<CommentListShowBean>() {
            @Override
            public void onComplete(CommentListShowBean result, Object extra) {
                mView.stopAll();
                mView.stopRefresh();
                mView.showCommentInfo(result);
            }

            @Override
            public void onError(NetworkException e, Object extra) {
                mView.stopAll();
                // A failed page only ends the indicators; the comments already shown stay and no
                // message appears.
                mView.stopRefresh();
                //医院评论列表报错
            }
        },1));
    }
}
