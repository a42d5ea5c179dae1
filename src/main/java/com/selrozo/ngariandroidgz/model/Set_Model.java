/*
 * Forwards deleteAccount and postExistLogin to its own UrlClient. Both take a params map and
 * report a String through the callback, and the model itself adds no checks on the map before
 * sending it.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.util.Map;

public class Set_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState deleteAccount(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag){
        return mClient.deleteAccount(params, callback, tag);
    }

    public IAsyncRequestState postExistLogin(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag){
        return mClient.postExistLogin(params, callback, tag);
    }
}
