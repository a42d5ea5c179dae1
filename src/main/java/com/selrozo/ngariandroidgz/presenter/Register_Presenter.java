/*
 * Requests an SMS verification code for a phone number and submits the registration form, both
 * through the model. A successful code request starts a one-minute countdown, and its ticks and
 * finish go to the view. Each call is registered with the view through appendNetCall, and every
 * callback calls stopAll before it reports.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.model.Register_Model;
import com.selrozo.ngariandroidgz.request.SmsRequest;
import com.selrozo.ngariandroidgz.view.Register_View;

import java.util.Map;

public class Register_Presenter extends BasePresenter<Register_View, Register_Model> {

    /**
     * A new timer replaces this one on each successful code request. It stays null until the first
     * success, which is why cancelTimeCounts checks it.
     */
    public TimeCounts time;
    /**
     * Countdown length in milliseconds: 1000 * 60 = 60000. With the 1000 ms interval, the view
     * gets about one tick per second for a minute.
     */
    private final int TIMECOUNT = 1000 * 60;

    public Register_Presenter(String tag, Context mContext, Register_Model mModle, Register_View mView) {
        super(tag,mContext, mModle, mView);
    }

    /**
     * Stops the running countdown, if there is one, so no further onTimeTick or onTimeFinish
     * reaches the view.
     */
    public void cancelTimeCounts() {
        if (time != null) {
            time.cancel();
        }
    }
    public void getSmscode(String phone) {
        Map<String, String> params1 = ParamsUtil.getParams();
        params1.put("mobile", phone);
        mView.showTransLoading();
        final SmsRequest request = new SmsRequest();
        mView.appendNetCall(mModel.getSmsCodeRequest(params1, new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String bean, Object extra) {
                // The timer starts only after the server confirms the send. A failed request
                // leaves any earlier timer as it was.
                time = new TimeCounts(TIMECOUNT, 1000);
                mView.stopAll();
                time.start();
                mView.showSmsSucess(bean);
            }
            @Override
            public void onError(NetworkException e, Object extra) {
                mView.stopAll();
                Toast.makeText(mContext,e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        },1));
    }
    private class TimeCounts extends CountDownTimer {

        public TimeCounts(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }
        // 计时完毕时触发
        @Override
        public void onFinish() {
            mView.onTimeFinish();
        }
        // 计时过程显示
        @Override
        public void onTick(long millisUntilFinished) {
            mView.onTimeTick(millisUntilFinished);
        }
    }
    /**
     * Sends the caller's map as it is, with no base parameters added. getSmscode, by contrast,
     * starts from ParamsUtil.getParams().
     */
    public void commitRegist(Map<String, String> params) {
        mView.showTransLoading();
        mView.appendNetCall(mModel.postRegisterRequest(params, new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String bean, Object extra) {
                mView.stopAll();
                mView.registSucess(bean);
            }
            @Override
            public void onError(NetworkException e, Object extra) {
                mView.stopAll();
                Toast.makeText(mContext,e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        },1));
    }
}
