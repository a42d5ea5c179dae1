/*
 * Loads the system message list and marks or deletes a single message. The list request shows the
 * fill loader and hands the view null on failure. The single-message request shows the transparent
 * loader and reports back only when type is "2", passing the list position so the view can update
 * that row.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.SystemMsgBean;
import com.selrozo.ngariandroidgz.model.SystemMsgList_Model;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.SystemMsgList_View;

import java.util.List;
import java.util.Map;

public class SystemMsgList_Presenter extends BasePresenter<SystemMsgList_View,SystemMsgList_Model> {

    public SystemMsgList_Presenter(String tag, Context mContext, SystemMsgList_Model mModle, SystemMsgList_View mView) {
        super(tag, mContext, mModle, mView);
    }

    /**
     * Sends only the base parameters. After loaders are cleared, the view gets the list on success
     * and null on any error.
     */
    public void postSystemMsgList(){
        mView.showFillLoading();
        Map<String,String> params = ParamsUtil.getParams();
        mView.appendNetCall(mModel.postSystemMsgList(params, new IAsyncResultCallback<List<SystemMsgBean>>() {
            @Override
            public void onComplete(List<SystemMsgBean> bean, Object extra) {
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
    * type is read inside both callbacks, so it must be non-null or equals throws there. For type
    * "2", success calls showDeleteMsg with the reply's extra cast to String and pos. Any other
    * type only clears loaders, and its errors are not shown.
    */
   public void postReadDeleteSystemMsg(String id,String type,int pos){
       mView.showTransLoading();
       Map<String,String> params = ParamsUtil.getParams();
       params.put("id",id);
       params.put("type",type);
       mView.appendNetCall(mModel.postReadDeleteSystemMsg(params, new IAsyncResultCallback<String>() {
           @Override
           public void onComplete(String bean, Object extra) {
               mView.stopAll();
               if (type.equals("2")){
                   mView.showDeleteMsg((String)extra,pos);
               }
           }
           @Override
           public void onError(NetworkException e, Object extra) {
               mView.stopAll();
               if (type.equals("2")){
                   ToastUtil.makeText(mContext,e.getMessage());
               }
           }
       },1));
   }

}
