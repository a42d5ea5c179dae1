/*
 * Shows the detail of one registration order and lets the user pay for it or go on to the receipt
 * and review screens. initView reads a list-row bean and a hospital bean from the launching
 * intent; onResume asks the presenter for the detail by order number, and
 * showGuaHaoRecordDetailResult fills the labels, picks the status badge and decides which buttons
 * show. The detail bean and the type flag stored by that callback are what onClick later reads.
 * For unpaid orders a one-second CountDownTimer lowers the detail bean's residue time in place,
 * and the pay click checks that same value.
 */
package com.selrozo.ngariandroidgz.activity.record;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.HosCommentActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.GuaHaoPayActivity;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;
import com.selrozo.ngariandroidgz.bean.YuGuaRecordBean;
import com.selrozo.ngariandroidgz.bean.YuGuaRecordDetailBean;
import com.selrozo.ngariandroidgz.bean.YuYueRecordDetailBean;
import com.selrozo.ngariandroidgz.bean.YuYueSuccessBean;
import com.selrozo.ngariandroidgz.model.YuYueGuaHaoRecordDetail_Model;
import com.selrozo.ngariandroidgz.presenter.YuYueGuaHaoRecordDetail_Presenter;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.TimeUtil;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.YuYueGuaHaoRecordDetail_View;

public class GuaHaoRecordDetailActivity extends BaseActivity<YuYueGuaHaoRecordDetail_Presenter, YuYueGuaHaoRecordDetail_Model> implements YuYueGuaHaoRecordDetail_View, View.OnClickListener {

    private TextView tv_hos_info, tv_date_info, tv_status, tv_order, tv_pay_type, tv_last_time, tv_price,
            tv_order_time, tv_pay_time, tv_hos, tv_dept, tv_doc, tv_patient, tv_jiuzhen_time, tv_haoxu,
            tv_quhao, tv_jiuzhen, tv_flag;
    private LinearLayout ll_info;
    /**
     * Never null after initView; it supplies the order number for the request and the fee shown on
     * screen.
     */
    private YuGuaRecordBean yuGuaRecordBean;
    private Button btn_cancel, btn_submit;
    /**
     * Read from the intent without a null check and passed on unchanged to the receipt, review and
     * pay screens.
     */
    private HosBean hosBean;
    /**
     * Stays null until the first non-null result arrives; the timer then rewrites its residue time
     * once per second.
     */
    private YuGuaRecordDetailBean guaRecordDetailBean;
    /**
     * Chooses what btn_submit does: 0 until a result sets it, 1 opens the review screen and 2
     * opens the pay screen.
     */
    private int type = 0;
    /**
     * Holds the running countdown, if any, so that it can be cancelled before it is replaced and
     * again on destroy.
     */
    public TimeCounts timer;
    @Override
    public void initModel() {
        mModel = new YuYueGuaHaoRecordDetail_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new YuYueGuaHaoRecordDetail_Presenter(getClass().getName(), mContext, mModel, GuaHaoRecordDetailActivity.this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the pay screen reloads the status. It relies
        // on initView having already replaced a missing intent bean.
        mPresenter.postGuahaoRecordDetail(yuGuaRecordBean.getOrderNum());

    }
    @Override
    public void initView() {
        setBack();
        setTopTitle("挂号记录详情");
        setVisibleLine(true);
        yuGuaRecordBean = (YuGuaRecordBean) getIntent().getSerializableExtra(IntentUtils.DATA);
        hosBean = (HosBean) getIntent().getSerializableExtra(IntentUtils.DATA1);
        // An empty bean stands in so that onResume and the fee label can call its getters without
        // a null check.
        if (yuGuaRecordBean == null) {
            yuGuaRecordBean = new YuGuaRecordBean();
        }
        init();
    }
    private void init() {
        tv_hos_info = (TextView) findViewById(R.id.tv_hos_info);
        tv_date_info = (TextView) findViewById(R.id.tv_date_info);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_order = (TextView) findViewById(R.id.tv_order);
        tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
        tv_last_time = (TextView) findViewById(R.id.tv_last_time);
        ll_info = (LinearLayout) findViewById(R.id.ll_info);
        tv_flag = (TextView) findViewById(R.id.tv_flag);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_pay_time = (TextView) findViewById(R.id.tv_pay_time);
        tv_hos = (TextView) findViewById(R.id.tv_hos);
        tv_dept = (TextView) findViewById(R.id.tv_dept);
        tv_doc = (TextView) findViewById(R.id.tv_doc);
        tv_patient = (TextView) findViewById(R.id.tv_patient);
        tv_jiuzhen_time = (TextView) findViewById(R.id.tv_jiuzhen_time);
        tv_haoxu = (TextView) findViewById(R.id.tv_haoxu);
        tv_quhao = (TextView) findViewById(R.id.tv_quhao);
        tv_jiuzhen = (TextView) findViewById(R.id.tv_jiuzhen);

        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_cancel.setOnClickListener(this);
        btn_submit.setOnClickListener(this);


    }

    /**
     * Both buttons act on state stored by showGuaHaoRecordDetailResult, so clicks only make sense
     * after a result has been shown.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Only reachable when the status is "8", because btn_cancel is hidden for every
                // other status.
                IntentUtils.gotoActivity(mContext, GuaHaoPiaoJuActivity.class, hosBean, guaRecordDetailBean);
                break;
            case R.id.btn_submit:
                if (type == 1) {
                    // The trailing tag is passed along with the hospital and list-row beans to the
                    // review screen.
                    IntentUtils.gotoActivity(mContext, HosCommentActivity.class, hosBean, null, yuGuaRecordBean, "JZPJ");
                } else if (type == 2) {
                    // guaRecordDetailBean is non-null here because type is set only after a result
                    // has been stored. A null residue time counts as expired; Long.valueOf throws
                    // NumberFormatException on a non-numeric one. Below 1000 ms the order counts as
                    // expired and the pay screen is not opened.
                    if (guaRecordDetailBean.getResidueTime() == null || Long.valueOf(guaRecordDetailBean.getResidueTime()) < 1000) {
                        ToastUtil.makeText(mContext, "订单支付超时，请重新挂号支付");
                        return;
                    }
                    Log.e("123456","time:" + guaRecordDetailBean.getResidueTime());
                    // The pay screen gets a fresh bean built from the detail result, plus the
                    // organisation code from the hospital bean.
                    YuYueSuccessBean yuYueSuccessBean = new YuYueSuccessBean();
                    yuYueSuccessBean.setOrderNm(guaRecordDetailBean.getOrderNum());
                    yuYueSuccessBean.setYydjh(guaRecordDetailBean.getDdbh());
                    yuYueSuccessBean.setJgmc(guaRecordDetailBean.getJzyy());
                    yuYueSuccessBean.setJgbm(hosBean.getJgbm());
                    yuYueSuccessBean.setPayMoney(guaRecordDetailBean.getZffy());
                    // The value 103 is passed to IntentUtils together with the bean.
                    IntentUtils.gotoActivity(mContext, GuaHaoPayActivity.class, yuYueSuccessBean, 103);
                }
                break;
        }
    }

    @Override
    public void showGuaHaoRecordDetailResult(YuGuaRecordDetailBean item) {
        if (item != null) {
            guaRecordDetailBean = item;
            // Missing parts become empty strings; for example a hospital "A" with a null
            // department gives "A" followed by three spaces.
            String hos_info_s = (item.getJzyy() == null ? "" : item.getJzyy()) + "" + "   " + (item.getJzks() == null ? "" : item.getJzks());
            tv_hos_info.setText(hos_info_s);
            String date_info_data = "";
            String date = item.getJzsj() == null ? "" : item.getJzsj();
            String weekday = item.getMedtime() == null ? "" : item.getMedtime();
            String ampm = "";
            // Codes "0" to "3" each map to a label; any other value or a null leaves the
            // time-of-day part empty.
            if (item.getDaySection() != null) {
                if (item.getDaySection().equals("0")) {
                    ampm = "全天";
                } else if (item.getDaySection().equals("1")) {
                    ampm = "上午";
                } else if (item.getDaySection().equals("2")) {
                    ampm = "下午";
                } else if (item.getDaySection().equals("3")) {
                    ampm = "夜间";
                }
            }
            date_info_data = date + "" + "   " + weekday + "" + "  " + ampm;
            tv_date_info.setText(date_info_data);

            // A null status hides both the status text and the countdown row.
            if (item.getZfzt() == null) {
                tv_status.setVisibility(View.GONE);
                ll_info.setVisibility(View.INVISIBLE);
            } else {
                // The countdown row starts hidden here, and only the unpaid branch below can show
                // it.
                ll_info.setVisibility(View.INVISIBLE);
                tv_status.setVisibility(View.VISIBLE);
                if (item.getZfzt().equals("0")) {//已失败
                    tv_status.setText("已失败");
                    tv_flag.setText("已失败");
                    tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_777777));
                    tv_flag.setBackgroundResource(R.drawable.shape_f1f1f1_round);
                } else if (item.getZfzt().equals("8")) {//成功
                    tv_status.setText("挂号成功");
                    tv_flag.setText("已支付");
                    tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_00A98D));
                    tv_flag.setBackgroundResource(R.drawable.shape_e4f4f9_round);
                } else if (item.getZfzt().equals("2")) {//已取消
                    tv_status.setText("已取消");
                    tv_flag.setText("已取消");
                    tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_777777));
                    tv_flag.setBackgroundResource(R.drawable.shape_f1f1f1_round);
                } else if (item.getZfzt().equals("14")) {//已过期
                    tv_status.setText("已过期");
                    tv_flag.setText("已过期");
                    tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_777777));
                    tv_flag.setBackgroundResource(R.drawable.shape_f1f1f1_round);
                } else if (item.getZfzt().equals("1") || item.getZfzt().equals("3")) {
                    tv_status.setText("未支付");
                    tv_flag.setText("未支付");
                    tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_FF2A00));
                    tv_flag.setBackgroundResource(R.drawable.shape_f1f1f1_round);

                    ll_info.setVisibility(View.VISIBLE);
                    // Residue time is read as milliseconds. A null value or one of 1000 or less
                    // clears and hides the countdown instead of starting it.
                    if (item.getResidueTime() == null || Long.parseLong(item.getResidueTime()) <= 1000) {
                        tv_last_time.setText("");
                        ll_info.setVisibility(View.INVISIBLE);
                    } else {
                        ll_info.setVisibility(View.VISIBLE);
                        String LastTime = TimeUtil.getTime(Long.valueOf(item.getResidueTime()));
                        tv_last_time.setText("" + LastTime);
                        // Every unpaid result cancels any running timer before starting a new one
                        // and storing it in the field.
                        cancelTimeCounts();
                        // The timer always runs for five minutes at one-second steps, whatever the
                        // residue time is; onTick decides when to stop. For example, 120000 ms
                        // drops to 1000 after 119 ticks, and the next tick sets it to "0" and
                        // cancels the timer. A residue above 300000 ms stops counting when the
                        // five minutes end.
                        timer = new TimeCounts(5 * 60 * 1000, 1000);
                        timer.start();
                    }
                } else {
                    tv_status.setText("其他");
                    tv_flag.setText("其他");
                    tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_777777));
                    tv_flag.setBackgroundResource(R.drawable.shape_f1f1f1_round);
                }
            }
            // Html.fromHtml turns the font tag into a colour span, so only the value after the
            // label appears in the darker colour.
            String ordersone = "订单编号: " + "<font color='#333333'>" + (item.getOrderNum() == null ? "" : item.getOrderNum()) + "</font>";
            tv_order.setText(Html.fromHtml(ordersone));
            String pay_type = "支付类型: " + "<font color='#333333'>" + "自费" + "</font>";
            tv_pay_type.setText(Html.fromHtml(pay_type));

            // The fee comes from the list-row bean and not from the detail result, while the pay
            // screen is given the detail's own amount.
            String payfee = "支付费用: " + "<font color='#333333'>" + "￥" + (yuGuaRecordBean.getRegAmt() == null ? "" : yuGuaRecordBean.getRegAmt()) + "</font>";
            tv_price.setText(Html.fromHtml(payfee));

            String placetime = "订单时间: " + "<font color='#333333'>" + (item.getCjsj() == null ? "" : item.getCjsj()) + "</font>";
            String paytime = "支付时间: " + "<font color='#333333'>" + (item.getZfsj() == null ? "" : item.getZfsj()) + "</font>";
            tv_order_time.setText(Html.fromHtml(placetime));
            tv_pay_time.setText(Html.fromHtml(paytime));

            // A null or empty hospital name leaves the value blank.
            String hos = "就诊医院: " + "<font color='#333333'>" + ((item.getJzyy() != null && !TextUtils.isEmpty(item.getJzyy())) ? item.getJzyy() : "") + "</font>";
            tv_hos.setText(Html.fromHtml(hos));
            String dept = "就诊科室: " + "<font color='#333333'>" + (item.getJzks() == null ? "" : item.getJzks()) + "</font>";
            tv_dept.setText(Html.fromHtml(dept));
            // A missing or empty doctor name falls back to the general-outpatient label.
            String doc = "就诊医生: " + "<font color='#333333'>" + ((item.getJzys() != null && !TextUtils.isEmpty(item.getJzys())) ? item.getJzys() : "普通门诊") + "</font>";
            tv_doc.setText(Html.fromHtml(doc));
            String patient = "就 诊 人: " + "<font color='#333333'>" + (item.getZjr() != null ? item.getZjr() : "") + "</font>";//就诊人
            tv_patient.setText(Html.fromHtml(patient));
            String jiuzhen_time = "就诊时间: " + "<font color='#333333'>" + date + "" + "   " + weekday + "" + "  " + ampm + "</font>";
            tv_jiuzhen_time.setText(Html.fromHtml(jiuzhen_time));
            // A number gets a unit suffix appended; a missing or empty one shows the no-sequence
            // text instead.
            String hao_xu = "就诊号序: " + "<font color='#FFA300'>" + ((item.getJzhx() != null && !TextUtils.isEmpty(item.getJzhx())) ? item.getJzhx() + "号" : "暂无号序") + "</font>";
            tv_haoxu.setText(Html.fromHtml(hao_xu));

            // These two lines use plain concatenation with no null checks, so a null field appears
            // as the text "null".
            tv_quhao.setText("取号地点: " + item.getJzyy() + "预约挂号窗口");
            tv_jiuzhen.setText("就诊地点: " + item.getJzyy() + item.getJzks());

            // The receipt button is shown only for status "8".
            if (item.getZfzt() != null && item.getZfzt().equals("8")) {
                btn_cancel.setVisibility(View.VISIBLE);
            } else{
                btn_cancel.setVisibility(View.GONE);
            }

            // type is set only in this branch. For other statuses btn_submit is hidden, so a type
            // left over from an earlier result cannot be clicked.
            if (item.getZfzt() != null && (item.getZfzt().equals("8") || item.getZfzt().equals("1") || item.getZfzt().equals("3"))) {
                btn_submit.setVisibility(View.VISIBLE);
                if (item.getZfzt().equals("8")) {
                    btn_submit.setText("就医评价");
                    type = 1;
                } else {
                    btn_submit.setText("去支付");
                    type = 2;
                }
            } else {
                btn_submit.setVisibility(View.GONE);
            }
        } else {
            // A null result keeps the earlier detail bean, labels and type, and shows the
            // empty-data layout.
            showNoDataLayout();
        }



    }

    @Override
    public void showYuyueCancelResult(String item) {
        // Shows the server's message and then closes the screen.
        ToastUtil.makeText(mContext, item);
        postFinish();
    }

    /**
     * Left empty because this screen has no use for the module-control result.
     */
    @Override
    public void showModuleControl(ModuleControlBean item) {

    }

    /**
     * Left empty because this screen only handles registration detail.
     */
    @Override
    public void showYuYueRecordDetailResult(YuYueRecordDetailBean item) {

    }

    /**
     * Left empty because this screen does not handle this result.
     */
    @Override
    public void showYuyueToGuahaoResult(YuYueSuccessBean item) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guahao_record_detail;
    }
    /**
     * A non-static inner class, so each tick reads and writes the activity's detail bean and views
     * directly.
     */
    private class TimeCounts extends CountDownTimer {
        public TimeCounts(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long l) {
            // The tick ignores the time left on the timer and counts down the bean's own residue
            // time, 1000 ms per tick.
            if (guaRecordDetailBean.getResidueTime() != null && Long.parseLong(guaRecordDetailBean.getResidueTime()) > 1000) {
                ll_info.setVisibility(View.VISIBLE);
                guaRecordDetailBean.setResidueTime("" + (Long.valueOf(guaRecordDetailBean.getResidueTime()) - 1000));
                String LastTime = TimeUtil.getTime(Long.valueOf(guaRecordDetailBean.getResidueTime()));
                tv_last_time.setText("" + LastTime);
            } else {
                // Setting "0" makes a later pay click show the timeout message rather than open
                // the pay screen.
                guaRecordDetailBean.setResidueTime("0");
                tv_last_time.setText("");
                ll_info.setVisibility(View.INVISIBLE);
                // Cancelling from inside onTick stops any further ticks for this timer.
                cancelTimeCounts();
            }
            Log.e("123456","time:" + guaRecordDetailBean.getResidueTime());
        }

        @Override
        public void onFinish() {

        }
    }
    /**
     * 取消定时器
     */
    public void cancelTimeCounts() {
        // timer stays null until an unpaid result with enough time starts one.
        if (timer != null) {
            timer.cancel();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they no longer update views after the activity is destroyed.
        cancelTimeCounts();
    }

}
