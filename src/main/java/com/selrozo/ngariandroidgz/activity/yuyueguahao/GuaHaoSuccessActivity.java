/*
 * Shows the registration confirmation before payment, with a countdown for the time left to pay.
 * initView reads the schedule, time slot, order and patient beans from intent extras DATA to
 * DATA3; init then fills the details and starts a per-second timer. btn_to_pay copies fee,
 * hospital and patient onto the order bean before opening GuaHaoPayActivity. When the timer runs
 * out the user is sent back to MainActivity, and onDestroy cancels the timer.
 */
package com.selrozo.ngariandroidgz.activity.yuyueguahao;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.MainActivity;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.bean.SevevPanBanSourceBean;
import com.selrozo.ngariandroidgz.bean.SourceBean;
import com.selrozo.ngariandroidgz.bean.YuYueSuccessBean;
import com.selrozo.ngariandroidgz.update.Logger;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.TimeUtil;
import com.selrozo.ngariandroidgz.utils.ToastUtil;

/**
 * 挂号====挂号成功
 */
public class GuaHaoSuccessActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_counts;
    /**
     * Optional time slot. When it is absent, the time line has no slot and the sequence number
     * shows 暂无号序.
     */
    private SourceBean.RegSourceBean sourceBean;
    private SevevPanBanSourceBean sevevPanBanSourceBean;
    private YuYueSuccessBean yuYueSuccessBean;
    private FamilyUserBean familyUserBean;//就诊人信息


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // An exception from a missing extra or a null nested bean in init is logged, leaving later
        // views and the timer unset.
        try {
            setBack();
            setTopTitle("挂号成功");
            setVisibleLine(true);
            sevevPanBanSourceBean = (SevevPanBanSourceBean) getIntent().getSerializableExtra(IntentUtils.DATA);
            sourceBean = (SourceBean.RegSourceBean) getIntent().getSerializableExtra(IntentUtils.DATA1);
            yuYueSuccessBean = (YuYueSuccessBean) getIntent().getSerializableExtra(IntentUtils.DATA2);
            familyUserBean = (FamilyUserBean) getIntent().getSerializableExtra(IntentUtils.DATA3);
            init();
        } catch (Exception e) {
            Logger.get().e("----error------:" + e.getMessage());
        }

    }


    /**
     * 初始化布局
     */
    private void init() {
        TextView tv_order = findViewById(R.id.tv_order);
        TextView tv_patient = findViewById(R.id.tv_patient);
        TextView tv_time = findViewById(R.id.tv_time);
        TextView tv_doc = findViewById(R.id.tv_doc);
        TextView tv_hos = findViewById(R.id.tv_hos);
        TextView tv_dept = findViewById(R.id.tv_dept);
        TextView tv_haoxu = findViewById(R.id.tv_haoxu);
        TextView tv_price = findViewById(R.id.tv_price);
        TextView tv_quhao = findViewById(R.id.tv_quhao);
        TextView tv_jiuzhen = findViewById(R.id.tv_jiuzhen);
        TextView tv_hint = findViewById(R.id.tv_hint);
        tv_counts = findViewById(R.id.tv_counts);
        Button btn_no_pay = findViewById(R.id.btn_no_pay);
        Button btn_to_pay = findViewById(R.id.btn_to_pay);
        btn_no_pay.setOnClickListener(this);
        btn_to_pay.setOnClickListener(this);
        tv_order.setText("挂号单号: " + yuYueSuccessBean.getOrderNm());
        tv_patient.setText("就  诊 人: " + familyUserBean.getPatientName());
        String str = "就诊时间: " + sevevPanBanSourceBean.getTimeDate();
        if (sourceBean != null) {
            str = str + "  " + sourceBean.getMedTime();
            // A null or empty sequence number shows 暂无号序; otherwise "号" is appended, e.g. 12
            // becomes 12号.
            tv_haoxu.setText("就诊号序: " + (sourceBean.getSeqnum() != null && !TextUtils.isEmpty(sourceBean.getSeqnum()) ? sourceBean.getSeqnum() + "号" : "暂无号序"));
        } else {
            tv_haoxu.setText("就诊号序: 暂无号序");
        }
        tv_time.setText(str);
        // These chains expect the schedule to carry a doctor with a department and hospital; a
        // null link throws and is caught in initView.
        tv_doc.setText("就诊医生: " + sevevPanBanSourceBean.getDocBean().getDrName());
        tv_hos.setText("医院名称: " + sevevPanBanSourceBean.getDocBean().getDeptBean().getHosBean().getJgmc());
        tv_dept.setText("就诊科室: " + sevevPanBanSourceBean.getDocBean().getDeptBean().getDeptName());
        tv_quhao.setText("取号地点: " + sevevPanBanSourceBean.getDocBean().getDeptBean().getHosBean().getJgmc() + "预约挂号窗口");
        tv_jiuzhen.setText("就诊地点: " + sevevPanBanSourceBean.getDocBean().getDeptBean().getHosBean().getJgmc() + sevevPanBanSourceBean.getDocBean().getDeptBean().getDeptName());
        tv_hint.setText("温馨提示：\n请在5分钟内完成相关订单的支付，若超时未进行支付系统将关闭支付，届时号源将被释放，系统默认您放弃本次挂号。");
        tv_price.setText("参考费用: " + sevevPanBanSourceBean.getDataBean().getRegAmt() + "元");
        // getTime is taken as minutes: a value of 5 gives 1000 × 5 × 60 = 300000 ms, with a tick
        // every 1000 ms.
        timer = new TimeCounts(1000 * (Long.valueOf(yuYueSuccessBean.getTime()) * 60l), 1000);
        timer.start();
    }

    //支付倒计时计时器
    public TimeCounts timer;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_no_pay:
                IntentUtils.gotoActivityWithClearTop(mContext, MainActivity.class);
                break;
            case R.id.btn_to_pay:
                // Fills the fields GuaHaoPayActivity reads: amount, hospital name, hospital code
                // (used to fetch pay channels), hospital bean and patient.
                yuYueSuccessBean.setPayMoney(sevevPanBanSourceBean.getDataBean().getRegAmt());
                yuYueSuccessBean.setJgmc(sevevPanBanSourceBean.getDocBean().getDeptBean().getHosBean().getJgmc());
                yuYueSuccessBean.setJgbm(sevevPanBanSourceBean.getDocBean().getDeptBean().getHosBean().getJgbm());
                yuYueSuccessBean.setHosBean(sevevPanBanSourceBean.getDocBean().getDeptBean().getHosBean());
                yuYueSuccessBean.setFamilyUserBean(familyUserBean);
                // The status extra is 102 when the doctor name is exactly 普通门诊 and 101 otherwise;
                // the pay screen forwards it on failure.
                IntentUtils.gotoActivity(mContext, GuaHaoPayActivity.class, yuYueSuccessBean, sevevPanBanSourceBean.getDocBean().getDrName().equals("普通门诊")?102:101);
                break;
        }
    }


    /**
     * Each tick writes the remaining time through TimeUtil.getTime. On finish it toasts the
     * timeout and, 500 ms later, clears back to MainActivity.
     */
    private class TimeCounts extends CountDownTimer {
        public TimeCounts(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_counts.setText(TimeUtil.getTime(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            ToastUtil.makeText(mContext, "本次挂号已超时，请重新进行挂号");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    IntentUtils.gotoActivityWithClearTop(mContext, MainActivity.class);
                }
            }, 500);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guahao_success;
    }

    @Override
    public void initModel() {

    }

    @Override
    public void initPresenter() {

    }

    /**
     * Does nothing when the timer was never created, e.g. when init failed before starting it.
     */
    public void cancelTimeCounts() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps onFinish from toasting and relaunching MainActivity after this
        // screen is gone.
        cancelTimeCounts();
    }
}
