/*
 * Collects profile calls on one UrlClient: fetching and editing user info, uploading image files,
 * and loading the MinZuBean list. All but postMinzuData forward the caller's arguments unchanged;
 * that one builds its own parameters.
 */
package com.selrozo.ngariandroidgz.model;

import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.base.BaseModel;
import com.selrozo.ngariandroidgz.bean.MinZuBean;
import com.selrozo.ngariandroidgz.bean.UserInfoBean;
import com.selrozo.ngariandroidgz.client.UrlClient;

import java.io.File;
import java.util.List;
import java.util.Map;

public class UserInfo_Model implements BaseModel {
    UrlClient mClient = new UrlClient();

    public IAsyncRequestState getUserInfo(IAsyncResultCallback<UserInfoBean> callback, Object tag){
        return mClient.getUserInfo( callback, tag);
    }

    public IAsyncRequestState postEditUserInfo(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag){
        return mClient.postEditUserInfo(params, callback, tag);
    }

    /**
     * Takes a list of files rather than a params map; the callback receives a list of strings from
     * the client.
     */
    public IAsyncRequestState postImg(List<File> params, IAsyncResultCallback<List<String>> callback, Object tag){
        return mClient.postImg(params, callback, tag);
    }

    public IAsyncRequestState postMinzuData(IAsyncResultCallback<List<MinZuBean>> callback, Object tag){
        // Parameters come from ParamsUtil.getParams() at call time, so callers pass only a
        // callback and tag.
        return mClient.postMinzuData(ParamsUtil.getParams(), callback, tag);
    }
}
