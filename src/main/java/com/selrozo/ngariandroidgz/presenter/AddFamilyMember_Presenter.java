/*
 * Drives the add, edit and delete actions for family members, the nationality list and the SMS
 * code countdown, turning each view action into a model request and routing the result back to the
 * view. Every request first shows a transparent loading overlay, registers its request state with
 * the view through appendNetCall, and on completion or error calls stopAll. Success is then
 * reported to a matching view method, and errors show their message as a toast. The countdown
 * timer exists only after a code was sent successfully, and cancelTimeCounts stops its ticks from
 * reaching the view.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.MinZuBean;
import com.selrozo.ngariandroidgz.model.AddFamilyMember_Model;
import com.selrozo.ngariandroidgz.request.SmsRequest;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.AddFamilyMember_View;

import java.util.List;
import java.util.Map;

public class AddFamilyMember_Presenter extends BasePresenter<AddFamilyMember_View, AddFamilyMember_Model> {
    /**
     * Total countdown length in milliseconds: 60000 ms is one minute, and with the 1000 ms
     * interval used in getSmscode the view receives about one tick per second.
     */
    private final int TIMECOUNT = 60000;// 倒计时总时长

    public AddFamilyMember_Presenter(String entryId, Context context, AddFamilyMember_Model model, AddFamilyMember_View view) {
        super(entryId, context, model, view);
    }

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

    /**
     * Null until the first successful SMS request; each later success replaces it with a fresh
     * timer.
     */
    public TimeCounts time;

    /**
     * Does nothing while no timer has been created, so it can be called during teardown whether or
     * not a code was ever sent.
     */
    public void cancelTimeCounts() {
        if (time != null) {
            time.cancel();
        }
    }

    /**
     * 获取验证码
     */
    public void getSmscode(String phoneNumber) {
        Map<String, String> params = ParamsUtil.getParams();
        params.put("mobile", phoneNumber);
        mView.showTransLoading();
        new SmsRequest();
        mView.appendNetCall(mModel.getSmsCodeRequest(params, new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String result, Object tag) {
                // The timer is created and started only here, after the request completed, so a
                // failed send starts no countdown.
                time = new TimeCounts(TIMECOUNT, 1000);
                mView.stopAll();// 停止网络请求
                time.start();
                mView.showSmsSucess(result);

            }

            @Override
            public void onError(NetworkException error, Object tag) {
                mView.stopAll();
                Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, 1));
    }

    /**
     * 添加成员
     */
    public void postAddMember(Map<String, String> params) {
        // The caller builds the whole parameter map for add and edit, while delete and the SMS
        // request start from ParamsUtil.getParams() and add one key.
        mView.showTransLoading();

        mView.appendNetCall(mModel.postAddMember(params, new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String result, Object tag) {
                mView.stopAll();// 停止网络请求
                mView.showAddSucess(result);

            }

            @Override
            public void onError(NetworkException error, Object tag) {
                ToastUtil.makeText(mContext, error.getMessage());
                mView.stopAll();

            }
        }, 1));
    }

    /**
     * 编辑成员
     */
    public void postEditMember(Map<String, String> params) {
        mView.showTransLoading();

        mView.appendNetCall(mModel.postEditMember(params, new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String result, Object tag) {
                mView.stopAll();// 停止网络请求
                mView.showEditSucess(result);

            }

            @Override
            public void onError(NetworkException error, Object tag) {
                ToastUtil.makeText(mContext, error.getMessage());
                mView.stopAll();

            }
        }, 1));
    }

    /**
     * 删除成员
     */
    public void postDeleteMember(String memberId) {
        Map<String, String> params = ParamsUtil.getParams();
        // String concatenation turns a null memberId into the text "null" rather than putting a
        // null value in the map.
        params.put("id", ""+memberId);
        mView.showTransLoading();

        mView.appendNetCall(mModel.postDeleteMember(params, new IAsyncResultCallback<String>() {
            @Override
            public void onComplete(String result, Object tag) {
                mView.stopAll();// 停止网络请求
                mView.showDeleteSucess(result);

            }

            @Override
            public void onError(NetworkException error, Object tag) {
                ToastUtil.makeText(mContext, error.getMessage());
                mView.stopAll();

            }
        }, 1));
    }

    /**
     * 获取民族列表
     **/
    public void postMinzuData() {
        mView.showTransLoading();
        // The nationality list request takes no parameter map, and the list reaches
        // showMinZuSucess unchanged.
        mView.appendNetCall(mModel.postMinzuData(new IAsyncResultCallback<List<MinZuBean>>() {
            @Override
            public void onComplete(List<MinZuBean> list, Object o) {
                mView.stopAll();// 停止网络请求

                mView.showMinZuSucess(list);

            }

            @Override
            public void onError(NetworkException e, Object tag) {
                ToastUtil.makeText(mContext, e.getMessage());
                mView.stopAll();
            }
        }, 1));
    }

}
