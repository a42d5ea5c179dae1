/*
 * Callback contract combining countdown notifications (remaining milliseconds on each tick, then
 * finish) with raw string results for SMS and verify requests, and lists of MinZuBean and
 * GuoJiBean.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.GuoJiBean;
import com.selrozo.ngariandroidgz.bean.MinZuBean;

import java.util.List;

public interface YinlianVerify_View  extends BaseView {



    void onTimeTick(long millisUntilFinished);

    void onTimeFinish();

    void showSmsSucess(String gsonStr);

    void showVerifySucess(String gsonStr);

    void showMinZuSucess(List<MinZuBean> list);

    void showGuoJiSucess(List<GuoJiBean> list);

}
