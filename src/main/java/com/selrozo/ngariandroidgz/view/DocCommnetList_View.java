/*
 * Adds to BaseView one callback receiving a CommentListShowBean with the comment data.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.CommentListShowBean;

/**
 * Comments on a doctor.
 */
public interface DocCommnetList_View extends BaseView {

    void showCommentInfo(CommentListShowBean bean);
}
