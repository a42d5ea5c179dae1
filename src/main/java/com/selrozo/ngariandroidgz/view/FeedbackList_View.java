/*
 * Adds two callbacks to BaseView: the FeedbackBean list, which can be null, and a comment success
 * message.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.FeedbackBean;

import java.util.List;

/**
 * Feedback list (null on error) and the result of commenting on feedback.
 */
public interface FeedbackList_View extends BaseView {

    void showFeedbackList(List<FeedbackBean> list);

    void showCommentSucess(String msg);
}
