/*
 * Drives the password reset screen. getSmscode requests a verification code and, once the server
 * accepts, starts a 60-second countdown whose ticks and finish are forwarded to the view.
 * commitReset submits the reset with a caller-built map. The countdown is held in the field time;
 * cancelTimeCounts stops it, and without that call the timer keeps calling into the view until it
 * finishes.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.model.ForgetPwd_Model;
import com.selrozo.ngariandroidgz.request.SmsRequest;
import com.selrozo.ngariandroidgz.view.ForgetPwd_View;

import java.util.Map;

public class ForgetPwd_Presenter extends BasePresenter<ForgetPwd_View, ForgetPwd_Model> {
    /**
     * Null until the first successful code request. Each later success replaces it with a new
     * timer without cancelling the previous one.
     */
    public TimeCounts time;
    /**
     * Countdown length in milliseconds. With the 1000 ms interval used below, 60000 ms gives
     * roughly one tick per second for 60 seconds.
     */
    private final int TIMECOUNT = 60000;

    public ForgetPwd_Presenter(String TAG, Context context, ForgetPwd_Model mModel, ForgetPwd_View mView) {
        super(TAG, context, mModel, mView);
    }

    /**
     * The null check covers the case where no code request has succeeded yet.
     */
    public void cancelTimeCounts() {
        if (time != null) {
            time.cancel();
        }
    }


    public void getSmscode(String phone) {
        Map<String, String> params = ParamsUtil.getParams();
        params.put("mobile", phone);
        mView.showTransLoading();
        SmsRequest request = new SmsRequest();
        mView.appendNetCall(mModel.getSmsCodeRequest(params, new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String data, Object futureId) {
                // The timer is created only after the server accepts the request, so a failed send
                // starts no countdown.
                time = new TimeCounts(TIMECOUNT, 1000);
                mView.stopAll();
                time.start();
                mView.showSmsSucess(data);
            }

            @Override
            public void onError(NetworkException e, Object futureId) {
                mView.stopAll();
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, 1));

    }

    public void commitReset(Map<String, String> params) {
        mView.showTransLoading();
        mView.appendNetCall(mModel.postResetPwd(params, new IAsyncResultCallback<String>() {

            @Override
            public void onComplete(String data, Object futureId) {
                mView.stopAll();
                mView.resetSucess(data);
            }

            @Override
            public void onError(NetworkException e, Object futureId) {
                mView.stopAll();
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, 1));

    }


    /**
     * CountDownTimer subclass that forwards each tick's remaining milliseconds, and the final
     * finish, to the view. As an inner class it reaches the presenter's mView directly.
     */
    private class TimeCounts extends CountDownTimer {
        public TimeCounts(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mView.onTimeTick(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            mView.onTimeFinish();
        }
    }
}
