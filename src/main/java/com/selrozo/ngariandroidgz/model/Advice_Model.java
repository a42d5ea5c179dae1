/*
 * Sends advice submissions and image uploads through one UrlClient owned by the model. Both calls
 * hand their arguments to the client unchanged and return its request state.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * Description : 网络请求
 * </pre>
 */
public class Advice_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState postAdvice(Map<String, String> body, IAsyncResultCallback<String> callback, Object tag){
        return mClient.postAdvice(body,callback,tag);
    }

    /**
     * Takes a list of files rather than a string map, and the callback is typed to receive a List
     * of String.
     */
    public IAsyncRequestState postImg(List<File> files, IAsyncResultCallback<List<String>> callback, Object tag){
        return mClient.postImg(files,callback,tag);
    }


}
