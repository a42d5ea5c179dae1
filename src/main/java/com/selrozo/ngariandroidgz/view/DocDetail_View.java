/*
 * Adds four independent callbacks to BaseView, for detail, comments, follow state as a string and
 * the schedule list; implementers must handle null for detail and schedule.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.CommentListShowBean;
import com.selrozo.ngariandroidgz.bean.DocDetailInfoBean;
import com.selrozo.ngariandroidgz.bean.SevevPanBanSourceBean;

import java.util.List;

/**
 * Doctor detail, comments, follow state and the seven-day schedule; detail and schedule are null on error.
 */
public interface DocDetail_View extends BaseView {

    void showDocDetaiInfo(DocDetailInfoBean bean);

    void showCommentInfo(CommentListShowBean bean);

    void showIsAttentionDoc(String state);

    void showSevevDataList(List<SevevPanBanSourceBean> list);
}
