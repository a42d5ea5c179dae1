/*
 * The dictionary list arrives as beans, while showCommentSucess carries only a message string for
 * the outcome of submitting a comment.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.ZiDianBean;

import java.util.List;

/**
 * Comment tags and the result of commenting on a hospital or visit.
 */
public interface HosComment_View extends BaseView {

    void showZiDianListSucess(List<ZiDianBean> list);

    void showCommentSucess(String msg);
}
