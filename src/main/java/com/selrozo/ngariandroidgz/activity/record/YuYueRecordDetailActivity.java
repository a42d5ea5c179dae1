/*
 * Shows the details of one appointment record and offers the actions that its status allows.
 * initView reads the record and hospital beans from the intent, and initPresenter asks the
 * presenter for the detail by order number. The presenter then calls showYuYueRecordDetailResult,
 * which fills the text views, shows or hides the cancel button and sets type to decide what the
 * submit button does. Cancelling and converting to a registration both pass through a confirmation
 * dialog. Conversion first queries module control and asks the presenter to convert only when that
 * query answers "true", after which the registration pay screen opens.
 */
package com.selrozo.ngariandroidgz.activity.record;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.HosCommentActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.GuaHaoPayActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.YuYuePayActivity;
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
import com.selrozo.ngariandroidgz.views.dialog.CommomDialog;
import com.selrozo.ngariandroidgz.views.dialog.ModuleControlDialog;

import java.util.Date;
import java.util.Map;

/**
 * 预约记录详情
 */
public class YuYueRecordDetailActivity extends BaseActivity<YuYueGuaHaoRecordDetail_Presenter, YuYueGuaHaoRecordDetail_Model> implements YuYueGuaHaoRecordDetail_View, View.OnClickListener {

    private TextView tv_hos_info;//预约医院和科室
    private TextView tv_date_info;//预约的时间
    private TextView tv_status;//预约状态
    private TextView tv_order;//预约单号
    private TextView tv_pay_type;//支付类型
    private TextView tv_all_price;//总金额
    private TextView tv_youhui;//优惠
    private TextView tv_zhifu;//支付
    private TextView tv_time;//订单时间
    private TextView tv_hos;//就诊医院
    private TextView tv_dept;//就诊科室
    private TextView tv_doc;//就诊医生
    private TextView tv_patient;//就诊人
    private TextView tv_jiuzhen_time;//就诊时间
    private TextView tv_haoxu;//就诊号序
    private TextView tv_quhao;//取号地点
    private TextView tv_jiuzhen;//就诊地点
    private Button btn_cancel;//取消预约
    private Button btn_submit;//评价/转挂号/支付
    /**
     * Comes from the intent in initView and is replaced by an empty bean when absent, so later
     * reads of its order number and amount do not hit a null bean, although the values themselves
     * may still be null.
     */
    private YuGuaRecordBean yuGuaRecordBean;//挂号记录参数
    /**
     * Stays null until the presenter returns a non-null detail, so the cancel click does nothing
     * before then.
     */
    private YuYueRecordDetailBean yueRecordDetailBean;//预约记录详情
    /**
     * Selects the submit action: 1 goes to the review screen, 2 converts the appointment to a
     * registration, and 3 opens payment. Only showYuYueRecordDetailResult sets it; 0 means nothing
     * has been chosen yet.
     */
    private int type = 0;
    /**
     * Hospital bean passed in the intent, used for the hospital code and name in the module check,
     * the conversion and payment; unlike the record bean it gets no default.
     */
    private HosBean hosBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initModel() {
        mModel = new YuYueGuaHaoRecordDetail_Model();
    }

    @Override
    public void initPresenter() {
        // Passes this activity as the view, so the presenter's results come back through the show
        // methods below.
        mPresenter = new YuYueGuaHaoRecordDetail_Presenter(getClass().getName(), mContext, mModel, this);
        // Needs yuGuaRecordBean to be already read from the intent, which initView does; with the
        // empty default bean the order number sent is whatever that bean holds.
        mPresenter.postYuyueRecordDetail(yuGuaRecordBean.getOrderNum());
    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("预约记录详情");
        setVisibleLine(true);
        // The record bean arrives under IntentUtils.DATA and the hospital bean under DATA1; both
        // must be Serializable for this cast.
        yuGuaRecordBean = (YuGuaRecordBean) getIntent().getSerializableExtra(IntentUtils.DATA);
        hosBean = (HosBean) getIntent().getSerializableExtra(IntentUtils.DATA1);
        if (yuGuaRecordBean == null) {
            yuGuaRecordBean = new YuGuaRecordBean();
        }
        init();
    }

    /**
     * Binds every view from the layout, so it must run before any show method writes to the text
     * views.
     */
    private void init() {
        tv_hos_info = findViewById(R.id.tv_hos_info);
        tv_date_info = findViewById(R.id.tv_date_info);
        tv_status = findViewById(R.id.tv_status);
        tv_order = findViewById(R.id.tv_order);
        tv_pay_type = findViewById(R.id.tv_pay_type);
        tv_all_price = findViewById(R.id.tv_all_price);
        tv_youhui = findViewById(R.id.tv_youhui);
        tv_zhifu = findViewById(R.id.tv_zhifu);
        tv_time = findViewById(R.id.tv_time);
        tv_hos = findViewById(R.id.tv_hos);
        tv_dept = findViewById(R.id.tv_dept);
        tv_doc = findViewById(R.id.tv_doc);
        tv_patient = findViewById(R.id.tv_patient);
        tv_jiuzhen_time = findViewById(R.id.tv_jiuzhen_time);
        tv_haoxu = findViewById(R.id.tv_haoxu);
        tv_quhao = findViewById(R.id.tv_quhao);
        tv_jiuzhen = findViewById(R.id.tv_jiuzhen);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_submit = findViewById(R.id.btn_submit);
        // Both buttons share this activity's onClick, which tells them apart by view id.
        btn_cancel.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yuyue_record_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel://取消预约
                // Cancelling is allowed only for status 1, 8 or 18, the same set for which
                // showYuYueRecordDetailResult makes the cancel button visible; the null check
                // ignores clicks that arrive before the detail has loaded.
                if (yueRecordDetailBean != null && (yueRecordDetailBean.getYyzt().equals("1") || yueRecordDetailBean.getYyzt().equals("8") || yueRecordDetailBean.getYyzt().equals("18"))) {
                    CommomDialog commomdialog = new CommomDialog(mContext, R.style.CustomDialogStyle, new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            // The cancel request is sent when the listener reports confirm as
                            // false, so the dialog's button mapping decides which label triggers
                            // it.
                            if (!confirm) {
                                mPresenter.postYuyueCancel(yuGuaRecordBean.getOrderNum());
                            }
                        }
                    });
                    commomdialog.show();
                    commomdialog.getTitleTextView().setVisibility(View.VISIBLE);
                    // The title view is made visible after show(), once the dialog's views exist,
                    // and before the title and texts are set.
                    commomdialog.setTv_title("温馨提示", "取消预约后，号源会立即释放，如需 就诊需重新预约挂号，确定要取消吗？", "取消", "确定");
                }
                break;
            case R.id.btn_submit:
                // type reflects the last detail loaded; for example status "4" sets type 1, so
                // this opens the review screen tagged "JZPJ" with the hospital and record beans.
                if (type == 1) {//去评价
                    IntentUtils.gotoActivity(mContext, HosCommentActivity.class, hosBean, null, yuGuaRecordBean, "JZPJ");
                } else if (type == 2) {//预约转挂号
                    // Conversion is not requested here directly; confirming first runs the
                    // module-control check whose answer arrives in showModuleControl.
                    CommomDialog commomdialog = new CommomDialog(mContext, R.style.CustomDialogStyle, new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            if (!confirm) {
                                // Starts from the shared base parameters of ParamsUtil and adds
                                // the hospital code and module id "404" for the module-control
                                // query.
                                Map<String, String> paramMap = ParamsUtil.getParams();
                                paramMap.put("jgbm", hosBean.getJgbm());
                                paramMap.put("moduleId", "404");
                                mPresenter.postModuleControl(paramMap);
                            }
                        }
                    });
                    commomdialog.show();
                    commomdialog.getTitleTextView().setVisibility(View.VISIBLE);
                    commomdialog.setTv_title("温馨提示", "您确定要预约转挂号吗？预约转挂号成功后请在5分钟内完成支付，否则医院将把该号源释放！", "取消", "确定");
                } else if (type == 3) {//去支付
                    // Builds the payment bean from the intent's record and hospital beans rather
                    // than from the loaded detail; the paid amount and the registration amount are
                    // both set to getRegAmt().
                    YuYueSuccessBean successBean = new YuYueSuccessBean();
                    successBean.setPayMoney(yuGuaRecordBean.getRegAmt());
                    successBean.setRegAmt(yuGuaRecordBean.getRegAmt());
                    successBean.setOrderNm(yuGuaRecordBean.getOrderNum());
                    successBean.setJgmc(hosBean.getJgmc());
                    successBean.setJgbm(hosBean.getJgbm());
                    successBean.setHosBean(hosBean);
                    IntentUtils.gotoActivity(mContext, YuYuePayActivity.class, successBean);
                }
                break;
        }
    }

    /**
     * A null detail shows the no-data layout and leaves the stored detail and type unchanged.
     */
    @Override//预约状态（1成功；0失败；2已取消；3停诊；4过期)
    public void showYuYueRecordDetailResult(YuYueRecordDetailBean yueRecordDetailBean) {
        if (yueRecordDetailBean != null) {
            this.yueRecordDetailBean = yueRecordDetailBean;
            // Null parts become empty strings, so a missing hospital still gives "   department".
            tv_hos_info.setText((yueRecordDetailBean.getJzyy() == null ? "" : yueRecordDetailBean.getJzyy()) + "   " + (yueRecordDetailBean.getJzks() == null ? "" : yueRecordDetailBean.getJzks()));
            String time = "";
            if (yueRecordDetailBean.getJzsj() != null) {
                time += yueRecordDetailBean.getJzsj();
            }
            // The visit date and time are joined with three spaces; with both null the result is
            // just "   ".
            time += "   " + (yueRecordDetailBean.getMedtime() == null ? "" : yueRecordDetailBean.getMedtime());
            String time1 = "";
            // Maps daySection "0" to "3" to whole day, morning, afternoon or night; any other
            // value leaves time1 empty. For example, date D, time T and "1" give "D   T  上午".
            if (yueRecordDetailBean.getDaySection() != null) {
                if (yueRecordDetailBean.getDaySection().equals("0")) {
                    time1 = "全天";
                } else if (yueRecordDetailBean.getDaySection().equals("1")) {
                    time1 = "上午";
                } else if (yueRecordDetailBean.getDaySection().equals("2")) {
                    time1 = "下午";
                } else if (yueRecordDetailBean.getDaySection().equals("3")) {
                    time1 = "夜间";
                }
            }
            tv_date_info.setText(time + "  " + time1);
            // A null status hides the status label altogether, while an unknown non-null code
            // shows "其他".
            if (yueRecordDetailBean.getYyzt() == null) {
                tv_status.setVisibility(View.GONE);
            } else {
                tv_status.setVisibility(View.VISIBLE);
                if (yueRecordDetailBean.getYyzt().equals("0")) {
                    tv_status.setText("预约失败");
                } else if (yueRecordDetailBean.getYyzt().equals("1")) {
                    tv_status.setText("预约成功");
                } else if (yueRecordDetailBean.getYyzt().equals("2")) {
                    tv_status.setText("预约取消");
                } else if (yueRecordDetailBean.getYyzt().equals("3")) {
                    tv_status.setText("预约停诊");
                } else if (yueRecordDetailBean.getYyzt().equals("4")) {
                    tv_status.setText("预约过期");
                } else if (yueRecordDetailBean.getYyzt().equals("8")) {
                    tv_status.setText("预约成功已支付");
                } else if (yueRecordDetailBean.getYyzt().equals("16")) {
                    tv_status.setText("已取消-退款失败");
                } else if (yueRecordDetailBean.getYyzt().equals("17")) {
                    tv_status.setText("已取消");
                } else if (yueRecordDetailBean.getYyzt().equals("18")) {
                    tv_status.setText("预约成功待支付");
                }else {
                    tv_status.setText("其他");
                }
            }
            // Html.fromHtml lets each label keep its default colour while the value is drawn in
            // the grey given by the font tag.
            String order = ("预约单号: <font color='#333333'>" + (yueRecordDetailBean.getOrderNum() == null ? "" : yueRecordDetailBean.getOrderNum()) + "</font>");
            tv_order.setText(Html.fromHtml(order));
            String pay = ("支付类型: <font color='#333333'>自费" + "</font>");
            tv_pay_type.setText(Html.fromHtml(pay));
            String time2 = ("订单时间: <font color='#333333'>" + (yueRecordDetailBean.getDdsj() == null ? "" : yueRecordDetailBean.getDdsj()) + "</font>");
            tv_time.setText(Html.fromHtml(time2));
            // The total comes from the intent's record bean, not the detail, and the paid line
            // reuses this same string because the discount shown is a fixed zero.
            String price = ("总金额: <font color='#333333'>" + (yuGuaRecordBean.getRegAmt() == null ? "" : yuGuaRecordBean.getRegAmt()) + "</font>");
            tv_all_price.setText(Html.fromHtml(price));
            tv_youhui.setText(Html.fromHtml("优惠金额: <font color='#333333'>" + "-\uffe50.00" + "</font>"));
            tv_zhifu.setText(Html.fromHtml(price));
            String hos = ("就诊医院: <font color='#333333'>" + (yueRecordDetailBean.getJzyy() == null ? "" : yueRecordDetailBean.getJzyy()) + "</font>");
            tv_hos.setText(Html.fromHtml(hos));
            String dept = ("就诊科室: <font color='#333333'>" + (yueRecordDetailBean.getJzks() == null ? "" : yueRecordDetailBean.getJzks()) + "</font>");
            tv_dept.setText(Html.fromHtml(dept));
            // An empty or null doctor name is shown as the general clinic text instead.
            String doc = ("就诊医生: <font color='#333333'>" + ((yueRecordDetailBean.getJzys() != null && !TextUtils.isEmpty(yueRecordDetailBean.getJzys())) ? yueRecordDetailBean.getJzys() : "普通门诊") + "</font>");
            tv_doc.setText(Html.fromHtml(doc));
            String patient = ("就 诊 人: <font color='#333333'>" + (yueRecordDetailBean.getZjr() != null ? yueRecordDetailBean.getZjr() : "") + "</font>");
            tv_patient.setText(Html.fromHtml(patient));
            String jiuzhen_time = ("就诊时间: <font color='#333333'>" + time + "  " + time1 + "</font>");
            tv_jiuzhen_time.setText(Html.fromHtml(jiuzhen_time));
            // The queue number gets the suffix "号" and the orange font colour; when it is missing
            // a no-number text is shown.
            String haoxu = ("就诊号序: <font color='#FFA300'>" + (((yueRecordDetailBean.getJzhx() != null && !TextUtils.isEmpty(yueRecordDetailBean.getJzhx())) ? (yueRecordDetailBean.getJzhx() + "号") : ("暂无号序"))) + "</font>");
            tv_haoxu.setText(Html.fromHtml(haoxu));
            tv_quhao.setText("取号地点: " + yueRecordDetailBean.getJzyy() + "预约挂号窗口");
            tv_jiuzhen.setText("就诊地点: " + yueRecordDetailBean.getJzyy() + yueRecordDetailBean.getJzks());
            // Same status set as the cancel check in onClick, so the button is shown only when a
            // click on it can act.
            if (yueRecordDetailBean.getYyzt() != null && (yueRecordDetailBean.getYyzt().equals("1") || yueRecordDetailBean.getYyzt().equals("8") || yueRecordDetailBean.getYyzt().equals("18"))) {
                btn_cancel.setVisibility(View.VISIBLE);
            } else {
                btn_cancel.setVisibility(View.GONE);
            }
            // Conversion is offered only when the current time, formatted by TimeUtil, equals the
            // visit date string from the detail, so the two formats must match exactly.
            String time3 = TimeUtil.getTimeFromDate(new Date());
            btn_submit.setVisibility(View.VISIBLE);
            // Status checks go in this order, so status "4" always gives review, status "1" on the
            // visit day gives conversion, and status "18" gives payment.
            if ("4".equals(yueRecordDetailBean.getYyzt())) {
                btn_submit.setText("就医评价");
                type = 1;
            } else if ("1".equals(yueRecordDetailBean.getYyzt()) && time3.equals(yueRecordDetailBean.getJzsj())) {
                btn_submit.setText("预约转挂号");
                type = 2;
            } else if ("18".equals(yueRecordDetailBean.getYyzt())) {
                btn_submit.setText("去支付");
                type = 3;
            } else {
                // Any other case hides the button; type keeps its earlier value, but a hidden
                // button cannot be clicked.
                btn_submit.setVisibility(View.GONE);
            }
        } else {
            showNoDataLayout();
        }
    }

    /**
     * This screen requests appointment details only, so the registration-detail callback has
     * nothing to do.
     */
    @Override
    public void showGuaHaoRecordDetailResult(YuGuaRecordDetailBean yuGuaRecordDetailBean) {

    }

    /**
     * Reached after the module check passed and the presenter converted the appointment; the
     * returned bean gets the amount from the record bean and the hospital name before the pay
     * screen opens.
     */
    @Override//预约转挂号
    public void showYuyueToGuahaoResult(YuYueSuccessBean successBean) {
        ToastUtil.makeText(mContext, "操作成功");
        successBean.setPayMoney(yuGuaRecordBean.getRegAmt());
        successBean.setJgmc(hosBean.getJgmc());
        IntentUtils.gotoActivity(mContext, GuaHaoPayActivity.class, successBean, 104);
    }

    /**
     * After a successful cancel, the server's message is shown and postFinish closes this detail
     * screen.
     */
    @Override//取消预约
    public void showYuyueCancelResult(String s) {
        ToastUtil.makeText(mContext, s);
        postFinish();
    }

    @Override
    public void showModuleControl(ModuleControlBean moduleControlBean) {
        // Only a non-null bean whose type is exactly the string "true" lets conversion go ahead; a
        // null bean or any other value shows the blocking dialog instead.
        if (moduleControlBean != null && moduleControlBean.getType() != null && moduleControlBean.getType().equals("true")) {//模块没问题
            mPresenter.postYuyueToGauhao(yuGuaRecordBean.getOrderNum(), hosBean.getJgbm());
        } else {
            ModuleControlDialog moduleControlDialog = new ModuleControlDialog(mContext, R.style.CustomDialogStyle);
            moduleControlDialog.show();
            // Shows the server's message when there is one, and falls back to a generic
            // service-error text.
            moduleControlDialog.setTv_title(moduleControlBean != null && moduleControlBean.getMessage() != null ? moduleControlBean.getMessage() : "服务异常");
            // The dialog closes itself after 3000 ms; the check skips dismissing when the activity
            // is finishing or when the user has already closed the dialog.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && moduleControlDialog.isShowing()) {
                        moduleControlDialog.dismiss();
                    }
                }
            }, 3000);
        }
    }
}
