/*
 * Drives an identity-verification screen: each public method sends one request through the model
 * and reports the outcome back to YinlianVerify_View. Every request method except getSmscode takes
 * its parameters from the caller. getSmscode, postGuojiData and postMinzuData build their own, and
 * postMinzuData sends none. Each request method calls a loading method on the view, hands the
 * model's call to mView.appendNetCall, and calls mView.stopAll() in both callbacks. The only
 * shared state is the SMS countdown timer. It starts after an SMS code request succeeds and
 * forwards its ticks and finish to the view until cancelTimeCounts stops it.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.GuoJiBean;
import com.selrozo.ngariandroidgz.bean.MinZuBean;
import com.selrozo.ngariandroidgz.model.YinlianVerify_Model;
import com.selrozo.ngariandroidgz.request.SmsRequest;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.YinlianVerify_View;

import java.io.File;
import java.util.List;
import java.util.Map;

public class YinlianVerify_Presenter extends BasePresenter<YinlianVerify_View, YinlianVerify_Model> {

    public YinlianVerify_Presenter(String tag, Context mContext, YinlianVerify_Model mModel, YinlianVerify_View mView) {
        super(tag, mContext, mModel, mView);
    }

    /**
     * Countdown length in milliseconds; with the 1000 ms interval used in getSmscode the view gets
     * roughly 60 onTick calls, with millisUntilFinished falling from about 60000 toward 0, before
     * onTimeFinish.
     */
    private final int TIMECOUNT = 60000;
    /**
     * Stays null until the first SMS request succeeds, and a new timer is assigned on every later
     * success.
     */
    public TimeCounts time;

    /**
     * The null check makes this a no-op if no SMS request has succeeded yet; once cancelled, the
     * timer sends no more onTick or onFinish calls to mView.
     */
    public void cancelTimeCounts() {
        if (time != null) {
            time.cancel();
        }
    }

    //获取验证码
    public void getSmscode(String mobile) {
        // The phone number is added to the map from ParamsUtil.getParams() under the key "mobile",
        // which is the only key this method adds.
        Map<String, String> params = ParamsUtil.getParams();
        params.put("mobile", mobile);
        mView.showTransLoading();
        SmsRequest smsRequest = new SmsRequest();
        mView.appendNetCall(mModel.getSmsCodeRequest(params, new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String s, Object o) {
                // The countdown is created and started only on success, so a failed request leaves
                // any previous timer and the field unchanged.
                time = new TimeCounts(TIMECOUNT, 1000);
                mView.stopAll();
                time.start();
                mView.showSmsSucess(s);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                // On failure the server message is shown with Toast.makeText here, while the other
                // methods in this class use ToastUtil.
                Toast.makeText(mContext,e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }, 1));
    }

    //银联认证
    public void postVerify(Map<String, String> params) {
        // The caller supplies the whole parameter map; on failure the message goes to a toast, and
        // showVerifySucess is called only on success.
        mView.showTransLoading();
        mView.appendNetCall(mModel.postVerify(params, new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String s, Object o) {
                mView.stopAll();
                mView.showVerifySucess(s);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                ToastUtil.makeText(mContext,e.getMessage());
                mView.stopAll();
            }
        }, 1));
    }

    //宜民居认证
    public void postYiMinJuVerify(Map<String, String> params) {
        mView.showTransLoading();
        mView.appendNetCall(mModel.postYiMinJuVerify(params, new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String s, Object o) {
                mView.stopAll();
                // On success the view gets the fixed text "认证成功" rather than the response string
                // s.
                mView.showVerifySucess("认证成功");
            }

            @Override
            public void onError(NetworkException e, Object o) {
                // On failure the exception message is passed to the same showVerifySucess method
                // used for success, so the view gets a string in both cases.
                mView.showVerifySucess(e.getMessage());
                mView.stopAll();
            }
        }, 1));
    }

    //人脸认证
    public void postFaceVerify(List<File> faces, Map<String, String> params) {
        // The face image files travel with the parameter map in one model call; success and
        // failure reach the view through showVerifySucess, as in postYiMinJuVerify.
        mView.showTransLoading();
        mView.appendNetCall(mModel.postFaceVerify(faces, params, new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String s, Object o) {
                mView.stopAll();
                mView.showVerifySucess("认证成功");
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                mView.showVerifySucess(e.getMessage());
            }
        }, 1));
    }

    //快速认证
    public void postQuickVerify(Map<String, String> params) {
        // Reports both outcomes through showVerifySucess: the fixed text on success, the exception
        // message on failure.
        mView.showTransLoading();
        mView.appendNetCall(mModel.postQuickVerify(params, new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String s, Object o) {
                mView.stopAll();
                mView.showVerifySucess("认证成功");
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.showVerifySucess(e.getMessage());
                mView.stopAll();
            }
        }, 1));
    }

    //获取民族
    public void postMinzuData() {
        // Sends no parameters; the model receives only the callback and the trailing argument.
        mView.showTransLoading();
        mView.appendNetCall(mModel.postMinzuData(new IAsyncResultCallback<List<MinZuBean>>() {
            @Override
            public void onComplete(List<MinZuBean> minZuBeans, Object o) {
                mView.stopAll();
                mView.showMinZuSucess(minZuBeans);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                ToastUtil.makeText(mContext,e.getMessage());
                mView.stopAll();
            }
        }, 1));
    }

    //获取国籍
    public void postGuojiData() {
        mView.showTransLoading();
        Map<String, String> params = ParamsUtil.getParams();
        // The value "GJ" for "dictbm" is the only parameter this request adds to the base map.
        params.put("dictbm", "GJ");
        mView.appendNetCall(mModel.postGuojiData(params, new IAsyncResultCallback<List<GuoJiBean>>() {
            @Override
            public void onComplete(List<GuoJiBean> guoJiBeans, Object o) {
                mView.stopAll();
                mView.showGuoJiSucess(guoJiBeans);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                ToastUtil.makeText(mContext,e.getMessage());
                mView.stopAll();
            }
        }, 1));
    }

    /*定时器*/
    private class TimeCounts extends CountDownTimer {

        public TimeCounts(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Runs on each interval and passes the remaining milliseconds to the view so it can
            // show the seconds left.
            mView.onTimeTick(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // Called once when the full TIMECOUNT period has run out without a cancel.
            mView.onTimeFinish();
        }
    }
}
