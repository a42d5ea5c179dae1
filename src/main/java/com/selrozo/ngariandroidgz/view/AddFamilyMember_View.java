/*
 * Adds to BaseView a countdown pair, ticks carrying the remaining milliseconds and then a finish
 * call, plus success callbacks for SMS, add, edit, delete and the MinZuBean list.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.MinZuBean;

import java.util.List;

/**
 * Countdown and results of the add/edit family member screen.
 */
public interface AddFamilyMember_View extends BaseView {

    void onTimeTick(long millisUntilFinished);

    void onTimeFinish();

    void showSmsSucess(String msg);

    void showAddSucess(String msg);

    void showEditSucess(String msg);

    void showDeleteSucess(String msg);

    void showMinZuSucess(List<MinZuBean> list);
}
