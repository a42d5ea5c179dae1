/*
 * Shows a confirmation screen for booking a doctor's slot and submits the booking. initView reads
 * the schedule and optional slot beans from the Intent, decides between appointment (type 1) and
 * same-day registration (type 2) by comparing the schedule date with today, and then fills the
 * views. Pressing submit first posts a module-control check; showModuleControl calls
 * postYuYueCommit only when the server answers "true", and the presenter's result then reaches
 * showYuYueResult, which opens the pay, success or fail screen. The patient comes back through
 * onActivityResult, and the first/return-visit choice is kept in zhenduanType.
 */
package com.selrozo.ngariandroidgz.activity.yuyueguahao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.jtcy.FamilyMemBerListActivity;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;
import com.selrozo.ngariandroidgz.bean.SevevPanBanSourceBean;
import com.selrozo.ngariandroidgz.bean.SourceBean;
import com.selrozo.ngariandroidgz.bean.YuYueSuccessBean;
import com.selrozo.ngariandroidgz.model.YuYueGuaHaoInfo_Model;
import com.selrozo.ngariandroidgz.presenter.YuYueGuaHaoInfo_Presenter;
import com.selrozo.ngariandroidgz.update.Logger;
import com.selrozo.ngariandroidgz.utils.GlideUtil;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.TimeUtil;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.YuYueGuaHaoInfo_View;
import com.selrozo.ngariandroidgz.views.dialog.ModuleControlDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 预约挂号信息
 */
public class YuYueGuaHaoInfoActivity extends BaseActivity<YuYueGuaHaoInfo_Presenter, YuYueGuaHaoInfo_Model> implements YuYueGuaHaoInfo_View, View.OnClickListener {
    private ImageView img_head;
    private TextView tv_name, tv_zc, tv_time, tv_hos, tv_dept, tv_patient,
            tv_haoxu, tv_price, tv_quhao, tv_zhenduan, tv_jiuzhen;
    private Button btn_submit;

    /**
     * Schedule bean from the Intent's DATA extra; nearly every label and request parameter is read
     * from it.
     */
    private SevevPanBanSourceBean sevevPanBanSourceBean;
    /**
     * Optional slot bean from the DATA1 extra; when it is null, medTime and seqnum are sent empty
     * and the number line shows "暂无号序".
     */
    private SourceBean.RegSourceBean sourceBean;

    /**
     * Null until a patient is returned from the family-member list; submit is refused while it is
     * null.
     */
    private FamilyUserBean familyUserBean;
    private int type = 1;//1--预约 2--挂号

    /**
     * Picker options; their order matters because the picked index plus one becomes zhenduanType.
     */
    List<String> jiuZhenType = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initModel() {
        mModel = new YuYueGuaHaoInfo_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new YuYueGuaHaoInfo_Presenter(this.getClass().getName(), mContext, mModel, this);
    }


    @Override
    public void initView() {
        try {
            setBack();
            setVisibleLine(true);

            // A missing DATA extra makes the date check below throw, and the catch only logs it.
            sevevPanBanSourceBean = (SevevPanBanSourceBean) getIntent().getSerializableExtra(IntentUtils.DATA);
            sourceBean = (SourceBean.RegSourceBean) getIntent().getSerializableExtra(IntentUtils.DATA1);

            jiuZhenType.add("初诊(没在该医院就诊过)");
            jiuZhenType.add("复诊(已在该医院就诊过)");

            // The schedule date string is compared with today's date formatted by TimeUtil; equal
            // strings mean a same-day slot, so it is treated as registration (type 2), and any
            // other date is an appointment (type 1).
            if (sevevPanBanSourceBean.getTimeDate().equals(TimeUtil.getTimeFromDate(new Date()))) {
                type = 2;//挂号
                setTopTitle("挂号信息");

            } else {
                type = 1;//预约
                setTopTitle("预约信息");
            }
            // init reads type, so it must run after type is set above.
            init();

        } catch (Exception e) {
            Logger.get().e("----error------:" + e.getMessage());
        }
    }

    private void init() {
        img_head = findViewById(R.id.img_head);
        tv_name = findViewById(R.id.tv_name);
        tv_zc = findViewById(R.id.tv_zc);
        tv_time = findViewById(R.id.tv_time);
        tv_hos = findViewById(R.id.tv_hos);
        tv_dept = findViewById(R.id.tv_dept);
        tv_haoxu = findViewById(R.id.tv_haoxu);
        tv_price = findViewById(R.id.tv_price);
        tv_quhao = findViewById(R.id.tv_quhao);
        tv_jiuzhen = findViewById(R.id.tv_jiuzhen);
        tv_patient = findViewById(R.id.tv_patient);//就诊人
        tv_zhenduan = findViewById(R.id.tv_zhenduan);//初复诊

        btn_submit = findViewById(R.id.btn_submit);
        tv_zhenduan.setOnClickListener(this);
        tv_patient.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        if (type == 2) {//挂号
            btn_submit.setText("确认挂号");
        } else {//预约
            btn_submit.setText("确认预约");
        }
        if (sevevPanBanSourceBean != null) {
            GlideUtil.setDocIcon(mContext, sevevPanBanSourceBean.getDocBean().getYsImge(), img_head);
            tv_name.setText(sevevPanBanSourceBean.getDocBean().getDrName());
            // A doctor named "普通门诊" has its title view hidden; INVISIBLE keeps its space in the
            // layout.
            if (sevevPanBanSourceBean.getDocBean().getDrName().equals("普通门诊")) {
                tv_zc.setVisibility(View.INVISIBLE);
            } else {
                tv_zc.setText(sevevPanBanSourceBean.getDocBean().getDrTitle());
            }
            tv_quhao.setText("取号地点: " + sevevPanBanSourceBean.getDocBean().getDeptBean().getHosBean().getJgmc() + "预约挂号窗口");
            tv_jiuzhen.setText("就诊地点: " + sevevPanBanSourceBean.getDocBean().getDeptBean().getHosBean().getJgmc() + sevevPanBanSourceBean.getDocBean().getDeptBean().getDeptName());
        }

        // The two extra characters are rendered in white between the label's two characters, so
        // this two-character label takes the same width as four-character labels such as "预约时间".
        String hosStr = "医<font color='#FFFFFF'>科室</font>院: " + sevevPanBanSourceBean.getDocBean().getDeptBean().getHosBean().getJgmc();
        String deptStr = "科<font color='#FFFFFF'>科室</font>室: " + sevevPanBanSourceBean.getDocBean().getDeptBean().getDeptName();
        String haoStr = "";
        String timeTitle = "", haoTitle = "";
        // Only the label words differ between appointment and registration; the values come from
        // the same fields.
        if (type == 1) {
            timeTitle = "预约时间: ";
            haoTitle = "预约号序: ";
        } else {
            timeTitle = "挂号时间: ";
            haoTitle = "挂号号序: ";
        }
        String timeStr = timeTitle + sevevPanBanSourceBean.getTimeDate();
        if (sourceBean != null) {
            timeStr = timeStr + "  " + sourceBean.getMedTime();
            // A null or empty sequence number falls back to "暂无号序", the same text used when no
            // slot bean was passed.
            if (sourceBean.getSeqnum() != null && !TextUtils.isEmpty(sourceBean.getSeqnum())) {
                haoStr = haoTitle + "<font color='#FFA300'>" + sourceBean.getSeqnum() + "号" + "</font>";
            } else {
                haoStr = haoTitle + "<font color='#FFA300'>" + "暂无号序" + "</font>";
            }
        } else {
            haoStr = haoTitle + "<font color='#FFA300'>" + "暂无号序" + "</font>";
        }
        String priceStr = "参考费用: " + "<font color='#FF3D33'>" + sevevPanBanSourceBean.getDataBean().getRegAmt() + "元" + "</font>";

        // With a slot bean, the final text is title, date, two spaces, medTime, one space, day
        // name; without one, the day name follows the date directly.
        timeStr = timeStr + " " + sevevPanBanSourceBean.getDayName();
        tv_time.setText(timeStr);
        tv_hos.setText(Html.fromHtml(hosStr));
        tv_dept.setText(Html.fromHtml(deptStr));
        tv_haoxu.setText(Html.fromHtml(haoStr));
        tv_price.setText(Html.fromHtml(priceStr));

        // The label starts on the first option, matching zhenduanType's default of 1, so a user
        // who never opens the picker still submits a consistent value.
        tv_zhenduan.setText("初诊(没在该医院就诊过)");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit://提交预约挂号
                // The patient check runs before any request is made.
                if (familyUserBean == null) {
                    ToastUtil.makeText(mContext, "请选择就诊人");
                    return;
                }
                // init sets this label before any click can arrive, so in the shown flow the check
                // always passes.
                if (TextUtils.isEmpty(tv_zhenduan.getText().toString().trim())) {
                    ToastUtil.makeText(mContext, "请选择初/复诊");
                    return;
                }
                // The module id sent to the control check depends only on type: 402 for an
                // appointment, 403 for registration.
                String moduleId = type == 1 ? "402" : "403";//1--预约 402  2--挂号 403
                Map<String, String> params1 = ParamsUtil.getParams();
                params1.put("jgbm", sevevPanBanSourceBean.getDocBean().getDeptBean().getHosBean().getJgbm());
                params1.put("moduleId", moduleId);
                // Only the control check is sent here; the booking itself is posted from
                // showModuleControl once the check succeeds.
                mPresenter.postModuleControl(params1);
                break;
            case R.id.tv_patient://就诊人
                // Request code 101 must match the check in onActivityResult.
                IntentUtils.gotoActivityForResult((Activity) mContext, FamilyMemBerListActivity.class, "1", 101);
                break;
            case R.id.tv_zhenduan://初复诊
                OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // For example, picking "复诊" gives options1 = 1, so zhenduanType becomes 2
                        // and is later sent as zljd.
                        tv_zhenduan.setText(jiuZhenType.get(options1));
                        zhenduanType = options1 + 1;
                    }
                }).build();

                pvCustomOptions.setPicker(jiuZhenType);//添加数据
                pvCustomOptions.show();
                break;
        }
    }

    /**
     * Builds the booking request from the schedule bean, the optional slot bean, the chosen
     * patient and zhenduanType, then hands it to the presenter.
     */
    private void postYuYueCommit() {
        Map<String, String> params = ParamsUtil.getParams();
        params.put("deptId", sevevPanBanSourceBean.getDocBean().getDeptBean().getDeptId() + "");
        params.put("deptName", sevevPanBanSourceBean.getDocBean().getDeptBean().getDeptName() + "");
        params.put("daySection", sevevPanBanSourceBean.getDaySection() + "");

        // drId and drName are added only when non-empty, so a request without a doctor id leaves
        // out the key instead of sending an empty value.
        if (sevevPanBanSourceBean.getDocBean().getDrId() != null && !TextUtils.isEmpty(sevevPanBanSourceBean.getDocBean().getDrId())) {
            params.put("drId", sevevPanBanSourceBean.getDocBean().getDrId() + "");
        }
        if (sevevPanBanSourceBean.getDocBean().getDrName() != null && !TextUtils.isEmpty(sevevPanBanSourceBean.getDocBean().getDrName())) {
            params.put("drName", sevevPanBanSourceBean.getDocBean().getDrName() + "");
        }

        // When familyUserBean is null a toast is shown, but the request is still built and posted
        // without "id".
        if (familyUserBean != null) {
            params.put("id", familyUserBean.getId());
        } else {
            ToastUtil.makeText(mContext, "请选择就诊人");
        }
        params.put("jgbm", sevevPanBanSourceBean.getDocBean().getDeptBean().getHosBean().getJgbm() + "");
        if (sourceBean != null) {
            params.put("medTime", sourceBean.getMedTime());
            params.put("seqnum", sourceBean.getSeqnum());
        } else {
            params.put("medTime", "");
            params.put("seqnum", "");
        }
        // String concatenation turns null getter results into the text "null" in these values
        // rather than throwing.
        params.put("regType", sevevPanBanSourceBean.getDataBean().getRegType() + "");
        params.put("tscid", sevevPanBanSourceBean.getDataBean().getTscid() + "");
        params.put("tscdate", sevevPanBanSourceBean.getTimeDate() + "");
        // The value "3" is fixed for every request from this screen.
        params.put("yyqd", "3");
        params.put("zljd", zhenduanType + "");
        mPresenter.postYuYueCommit(params);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode and a non-null Intent are checked; resultCode is not, so any returned
        // data replaces the current patient.
        if (requestCode == 101 && data != null) {
            familyUserBean = (FamilyUserBean) data.getSerializableExtra(IntentUtils.DATA);
            tv_patient.setText(familyUserBean.getPatientName());
        }
    }

    /**
     * Sent as zljd; 1 or 2, matching the picker position plus one.
     */
    private int zhenduanType = 1;//诊断类型

    @Override
    public void showYuYueResult(YuYueSuccessBean yuYueSuccessBean, String message) {
        // Routing depends on type and on whether a result bean came back; a null bean is treated
        // as failure and the message is passed to the fail screen.
        if (type == 1) {//预约
            if (yuYueSuccessBean != null) {
                // 预约成功并且支付状态是未支付时需跳转到预约支付界面调起支付
                if (yuYueSuccessBean.getYyzfzt() != null && yuYueSuccessBean.getYyzfzt().equals("1")) {
                    // 设置支付金额
                    yuYueSuccessBean.setPayMoney(sevevPanBanSourceBean.getDataBean().getRegAmt());
                    // 设置医院名称
                    yuYueSuccessBean.setJgmc(sevevPanBanSourceBean.getDocBean().getDeptBean().getHosBean().getJgmc());
                    // 设置机构编码
                    yuYueSuccessBean.setJgbm(sevevPanBanSourceBean.getDocBean().getDeptBean().getHosBean().getJgbm());

                    // 设置支付医院信息
                    yuYueSuccessBean.setHosBean(sevevPanBanSourceBean.getDocBean().getDeptBean().getHosBean());

                    // 设置就诊人信息
                    yuYueSuccessBean.setFamilyUserBean(familyUserBean);
                    // The bean takes the fee, hospital name, code and bean, and the patient from
                    // this screen before it is handed to the pay screen.
                    IntentUtils.gotoActivity(mContext, YuYuePayActivity.class, yuYueSuccessBean);
                } else {
                    // 预约成功并且支付状态不是未支付时需跳转到预约成功界面.
                    IntentUtils.gotoActivity(mContext, YuYueSuccessActivity.class, sevevPanBanSourceBean, sourceBean, yuYueSuccessBean, familyUserBean);
                }
            } else {//失败
                // 预约失败的界面提示
                IntentUtils.gotoActivity(mContext, YuYueFailActivity.class, message, sevevPanBanSourceBean.getDocBean().getDrName().equals("普通门诊") ? 402 : 401);
            }
        } else {//挂号
            if (yuYueSuccessBean != null) {//成功
                // The success screen receives the same four objects as the appointment success
                // path.
                IntentUtils.gotoActivity(mContext, GuaHaoSuccessActivity.class, sevevPanBanSourceBean, sourceBean, yuYueSuccessBean, familyUserBean);
            } else {//失败
                // The fail screen gets a code chosen from two pairs: 401/402 for appointments and
                // 101/102 for registrations, with the second of each pair used when the doctor
                // name is "普通门诊".
                IntentUtils.gotoActivity(mContext, YuYueFailActivity.class, message, sevevPanBanSourceBean.getDocBean().getDrName().equals("普通门诊") ? 102 : 101);
            }
        }

    }

    @Override
    public void showModuleControl(ModuleControlBean moduleControlBean) {
        // The callback can arrive after the user has left, so nothing is submitted or shown on a
        // finishing activity.
        if (isFinishing()) return;
        // Only the exact string "true" allows submission; a null bean, a null type or any other
        // value shows the dialog instead.
        if (moduleControlBean != null && moduleControlBean.getType() != null && moduleControlBean.getType().equals("true")) {
            //提交
            postYuYueCommit();
        } else {
            // The dialog shows the server message, or "服务异常" when none is given.
            final ModuleControlDialog commomDialog = new ModuleControlDialog(mContext, R.style.CustomDialogStyle);
            commomDialog.show();
            if (moduleControlBean != null && moduleControlBean.getMessage() != null) {
                commomDialog.setTv_title(moduleControlBean.getMessage());
            } else {
                commomDialog.setTv_title("服务异常");
            }
            //3秒钟后消失
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // The delayed task checks again that the activity is alive and the dialog
                    // still open before dismissing it, because the user may have closed either
                    // during the 3000 ms delay.
                    if (!isFinishing() && commomDialog.isShowing()) {
                        commomDialog.dismiss();
                    }
                }
            }, 1000 * 3);
        }
    }

    @Override
    public int getLayoutId() {
        // BaseActivity inflates this layout, so the ids looked up in init must exist in it.
        return R.layout.activity_yuyue_guahao_info;
    }
}
