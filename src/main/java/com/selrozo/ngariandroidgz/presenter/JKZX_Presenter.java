/*
 * Loads the list of knowledge types for the JKZX screen, using only the base parameters. The
 * callback shows the list, or it picks a no-data, net-off or net-error layout from the result size
 * and the error code.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.KnowlegeTypeBean;
import com.selrozo.ngariandroidgz.model.JKZX_Model;
import com.selrozo.ngariandroidgz.view.JKZX_View;

import java.util.List;

public class JKZX_Presenter extends BasePresenter<JKZX_View, JKZX_Model> {

    public JKZX_Presenter(String tag, Context context, JKZX_Model mModel, JKZX_View mView) {
        super(tag, context, mModel, mView);
    }

    public void getTypeListData(){
        mView.showFillLoading();
        // The last argument here is the string "1", where the other presenters pass the int 1.
        mView.appendNetCall(mModel.getTypeList(ParamsUtil.getParams(),
                new IAsyncResultCallback<List<KnowlegeTypeBean>>() {
                    @Override
                    public void onComplete(List<KnowlegeTypeBean> result, Object extra) {
                        // A null or empty list shows the no-data layout; otherwise the list is
                        // shown first and loading is stopped after it.
                        if(result==null||result.size()==0){
                            mView.showNoDataLayout();
                        }else{
                            mView.showKnowlegeTypeList(result);
                            mView.stopAll();
                        }
                    }

                    @Override
                    public void onError(NetworkException e, Object extra) {
                        mView.stopAll();
                        // Error code 10005 switches to the net-off layout, and every other code
                        // shows the net error layout.
                        if(e.getCode()==10005){
                            mView.showNetOffLayout();
                        }else{
                            mView.showNetErrorLayout();
                        }
                    }
                } ,"1"));
    }
}
