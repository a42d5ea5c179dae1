/*
 * Hospital information and its comment list come through separate callbacks with separate beans,
 * so each part of the detail screen is filled independently.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.CommentListShowBean;
import com.selrozo.ngariandroidgz.bean.HosDetailBean;

/**
 * Hospital detail and its comments.
 */
public interface HosDetail_View extends BaseView {

    void showHosDetailInfo(HosDetailBean bean);

    void showCommentInfo(CommentListShowBean bean);
}
