/*
 * Bundles verification calls behind a single UrlClient: an SMS code request, three verify calls
 * that each report a String, a face verification that sends files, and two lookup lists of
 * MinZuBean and GuoJiBean. Each method only forwards and returns the request state. The model
 * keeps nothing between calls, so the caller decides the order of any verification steps.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.GuoJiBean;
import com.selrozo.ngariandroidgz.bean.MinZuBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.io.File;
import java.util.List;
import java.util.Map;

public class YinlianVerify_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState getSmsCodeRequest(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag){
        return mClient.getSmsCodeRequest(params, callback, tag);
    }

    public IAsyncRequestState postVerify(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag){
        return mClient.postVerify(params, callback, tag);
    }

    public IAsyncRequestState postYiMinJuVerify(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag){
        return mClient.postYiMinJuVerify(params, callback, tag);
    }

    public IAsyncRequestState postQuickVerify(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag){
        return mClient.postQuickVerify(params, callback, tag);
    }

    /**
     * The files and the extra params map are passed on in that order to the client's
     * postFaceVerify.
     */
    public IAsyncRequestState postFaceVerify(List<File> params, Map<String, String> params2, IAsyncResultCallback<String> callback, Object tag){
        return mClient.postFaceVerify(params, params2, callback, tag);
    }

    public IAsyncRequestState postMinzuData(IAsyncResultCallback<List<MinZuBean>> callback, Object tag){
        // Builds its parameters with ParamsUtil.getParams() instead of taking them from the
        // caller, whereas postGuojiData below needs a params map.
        return mClient.postMinzuData(ParamsUtil.getParams(), callback, tag);
    }

    public IAsyncRequestState postGuojiData(Map<String, String> params, IAsyncResultCallback<List<GuoJiBean>> callback, Object tag){
        return mClient.postGuojiData(params, callback, tag);
    }
}
