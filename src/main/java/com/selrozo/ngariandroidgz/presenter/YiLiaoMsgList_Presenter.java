/*
 * Loads a list of YiLiaoMsgBean messages filtered by type, deletes one message, and marks one as
 * read. The list call shows the fill loader and gives the view null on failure. Delete shows the
 * transparent loader and reports the removed row's position. Mark-as-read shows no loader, and
 * only its errors reach the user.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncEmptyCallback;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.YiLiaoMsgBean;
import com.selrozo.ngariandroidgz.model.YiLiaoMsgList_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.YiLiaoMsgList_View;

import java.util.List;
import java.util.Map;

public class YiLiaoMsgList_Presenter extends BasePresenter<YiLiaoMsgList_View,YiLiaoMsgList_Model> {

    public YiLiaoMsgList_Presenter(String mTag, Context mContext, YiLiaoMsgList_Model mModle, YiLiaoMsgList_View mView) {
        super(mTag, mContext, mModle, mView);
    }

   public void postYiLiaoMsgList(String type){
       mView.showFillLoading();
       Map<String,String> params = ParamsUtil.getParams();
       params.put("type",type);
       mView.appendNetCall(mModel.postYiLiaoMsgList(params, new IAsyncResultCallback<List<YiLiaoMsgBean>>() {
           @Override
           public void onComplete(List<YiLiaoMsgBean> bean, Object extra) {
               mView.stopAll();
               mView.showMsgList(bean);
           }
           @Override
           public void onError(NetworkException e, Object extra) {
               mView.stopAll();
               mView.showMsgList(null);
           }
       },1));
   }

   /**
    * position is not sent to the server. It is handed back with the reply's extra, cast to String,
    * so the view can remove that row.
    */
   public void postDeleteYiLiaoMsg(String id,final int position){
       mView.showTransLoading();
       Map<String,String> params = ParamsUtil.getParams();
       params.put("id",id);
       mView.appendNetCall(mModel.postDeleteYiLiaoMsg(params, new IAsyncResultCallback<String>() {
           @Override
           public void onComplete(String bean, Object extra) {
               mView.stopAll();
               mView.showDeleteMsg((String)extra,position);
           }
           @Override
           public void onError(NetworkException e, Object extra) {
               mView.stopAll();
               ToastUtil.makeText(mContext,e.getMessage());
           }
       },1));
   }

   /**
    * Uses the empty callback since no data comes back. Both branches still call stopAll, and only
    * a failure is shown, as a toast.
    */
   public void postReadYiLiaoMsg(String id){
       Map<String,String> params = ParamsUtil.getParams();
       params.put("id",id);
       mView.appendNetCall(mModel.postReadYiLiaoMsg(params, new IAsyncEmptyCallback() {
           @Override
           public void onComplete(Object extra) {
               mView.stopAll();
           }
           @Override
           public void onError(NetworkException e, Object extra) {
               mView.stopAll();
               ToastUtil.makeText(mContext,e.getMessage());
           }
       },1));
   }
}
