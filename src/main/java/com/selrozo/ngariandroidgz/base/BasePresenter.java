/*
 * Stores the four constructor arguments as they are, for subclasses to use. It does no work of its
 * own and checks none of them for null.
 */
package com.selrozo.ngariandroidgz.base;

import android.content.Context;

/**
 * Presenter 基类: holds the screen's tag, context, model and view for the subclasses.
 */
public class BasePresenter<V extends BaseView, M extends BaseModel> {

    protected String mTag;
    protected Context mContext;
    protected M mModel;
    protected V mView;

    public BasePresenter(String tag, Context context, M model, V view) {
        this.mTag = tag;
        this.mContext = context;
        this.mModel = model;
        this.mView = view;
    }
}
