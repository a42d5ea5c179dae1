/*
 * Collects the search conditions for one of seven record screens: hospital, patient and a date
 * range. The intent's DATA extra gives the type, which sets the titles and the screen opened at
 * the end. onCreate calls initView before init, because init reads type to label the button. The
 * hospital is preloaded from shared preferences, and a newly picked one is saved back. The patient
 * is chosen through a result from the family member list. On commit, types 1 and 2 open their list
 * right away. The other types first ask the presenter for module control, and showModuleControl
 * then either shows an auto-closing dialog or opens the matching list.
 */
package com.selrozo.ngariandroidgz.activity.yuyueguahao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.jtcy.FamilyMemBerListActivity;
import com.selrozo.ngariandroidgz.activity.record.GuaHaoRecordListActivity;
import com.selrozo.ngariandroidgz.activity.record.JCBGListActivity;
import com.selrozo.ngariandroidgz.activity.record.JYBGListActivity;
import com.selrozo.ngariandroidgz.activity.record.MenZhenRecordListActivity;
import com.selrozo.ngariandroidgz.activity.record.YuYueRecordListActivity;
import com.selrozo.ngariandroidgz.activity.record.ZhuyuanRecordListActivity;
import com.selrozo.ngariandroidgz.activity.yjj.ZYYJJActivity;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.CityBean;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;
import com.selrozo.ngariandroidgz.model.HosList_Model;
import com.selrozo.ngariandroidgz.presenter.HosList_Presenter;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.TimeUtil;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.HosList_View;
import com.selrozo.ngariandroidgz.views.dialog.ModuleControlDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ChooseConditionActivity extends BaseActivity<HosList_Presenter, HosList_Model> implements View.OnClickListener, HosList_View {
    private TextView tv_hos;
    private TextView tv_patient;
    private TextView tv_start_time;
    private TextView tv_end_time;

    private HosBean hosBean;
    private FamilyUserBean familyUserBean;
    private String startTime;
    private String endTime;
    private Calendar calendar;
    /**
     * Defaults to 1 (appointment records). initView overwrites it from the intent.
     */
    private int type = 1;//1,预约记录 2，挂号记录 3，门诊缴费 4，住院预缴金 5，检验报告 6，检查报告 7,住院记录

    public static final int YYJL = 1;
    public static final int GHJL = 2;
    public static final int MZJF = 3;
    public static final int ZYYJJ = 4;
    public static final int JYBG = 5;
    public static final int JCBG = 6;
    public static final int ZYJL = 7;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        init();
    }

    @Override
    public void initModel() {
        mModel = new HosList_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new HosList_Presenter(this.getClass().getName(), mContext, mModel, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_condition;
    }

    private void init(){
        Calendar start = Calendar.getInstance();
        // Calendar is lenient, so an out-of-range second rolls into other fields. For example,
        // second 30 becomes 30 - 604800 = -604770, which moves the date back exactly seven days.
        // The end date below moves forward seven days the same way.
        start.set(Calendar.SECOND, start.get(Calendar.SECOND)-7*24*60*60);
        Calendar end = Calendar.getInstance();
        end.set(Calendar.SECOND, end.get(Calendar.SECOND)+7*24*60*60);

        tv_start_time = (TextView)findViewById(R.id.tv_start_time);
        tv_end_time = (TextView)findViewById(R.id.tv_end_time);
        tv_hos = (TextView)findViewById(R.id.tv_hos);
        tv_patient = (TextView)findViewById(R.id.tv_patient);
        Button btn_commit = (Button)findViewById(R.id.btn_commit);

        btn_commit.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        tv_hos.setOnClickListener(this);
        tv_patient.setOnClickListener(this);

        // The default dates use yyyy-MM-dd. Picker results are written by TimeUtil.getTimeFromDate
        // instead, and commitData parses both with TimeUtil.getTime, so both forms must be ones it
        // accepts.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        tv_start_time.setText(sdf.format(start.getTime()));
        tv_end_time.setText(sdf.format(end.getTime()));

        // Preloads the hospital last saved in onActivityResult. If none is stored, the field stays
        // blank and commitData refuses to continue until one is picked.
        hosBean = AppSharedPreferencesUtils.getInstance().getHosInfoData();
        if(hosBean != null){
            tv_hos.setText(hosBean.getJgmc());
        }

        if(type == YYJL){
            btn_commit.setText("查询预约记录");
        }else if(type == GHJL){
            btn_commit.setText("查询挂号记录");
        }else if(type == MZJF){
            btn_commit.setText("查询门诊缴费");
        }else if(type == ZYYJJ){
            btn_commit.setText("住院预缴金");
        }else if(type == JYBG){
            btn_commit.setText("查询检验报告");
        }else if(type == JCBG){
            btn_commit.setText("查询检查报告");
        }else if(type == ZYJL){
            btn_commit.setText("查询住院记录");
        }
    }

    @Override
    public void initView() {
        setBack();
        // This generic title stays only when type is outside 1 to 7. Each known type replaces it
        // below.
        setTopTitle("请选择您需要查询的医院");
        setVisibleLine(false);

        // With no DATA extra, type falls back to 1.
        type = getIntent().getIntExtra(IntentUtils.DATA, 1);

        if(type == YYJL){
            setTopTitle("预约记录");
        }else if(type == GHJL){
            setTopTitle("挂号记录");
        }else if(type == MZJF){
            setTopTitle("门诊缴费");
        }else if(type == ZYYJJ){
            setTopTitle("住院预缴金");
        }else if(type == JYBG){
            setTopTitle("检验报告");
        }else if(type == JCBG){
            setTopTitle("检查报告");
        }else if(type == ZYJL){
            setTopTitle("住院记录");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_commit:
                commitData();
                break;

            case R.id.tv_start_time:
                // The picker always opens seven days before now, not at the date currently shown.
                calendar = Calendar.getInstance();
                calendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND)-7*24*60*60);
                // The boolean array enables only year, month and day. Hour, minute and second are
                // hidden.
                TimePickerView build = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_start_time.setText(TimeUtil.getTimeFromDate(date));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确认")
                        .setCancelColor(getResources().getColor(R.color.color_00A98D))
                        .setSubmitColor(getResources().getColor(R.color.color_00A98D))
                        .build();
                build.setDate(calendar);
                build.show();
                break;

            case R.id.tv_end_time:
                // The end picker always opens seven days after now.
                calendar = Calendar.getInstance();
                calendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND)+7*24*60*60);
                TimePickerView build1 = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_end_time.setText(TimeUtil.getTimeFromDate(date));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确认")
                        .setCancelColor(getResources().getColor(R.color.color_00A98D))
                        .setSubmitColor(getResources().getColor(R.color.color_00A98D))
                        .build();
                build1.setDate(calendar);
                build1.show();
                break;

            case R.id.tv_hos:
                // Request code 101 marks the hospital pick, and 102 below marks the patient pick.
                // onActivityResult tells the two apart by these codes.
                IntentUtils.gotoActivityForResult((Activity)mContext, HosListActivity.class, "1", 101);
                break;

            case R.id.tv_patient:
                IntentUtils.gotoActivityForResult((Activity)mContext, FamilyMemBerListActivity.class, "1", 102);
                break;
        }
    }

    /**
     * Checks run in order: start date, end date, start not after end, hospital, patient. The first
     * failure shows a toast and stops. Equal start and end dates pass, because only a strictly
     * later start is rejected.
     */
    private void commitData(){
        startTime = tv_start_time.getText().toString().trim();
        endTime = tv_end_time.getText().toString().trim();
        String hos = tv_hos.getText().toString().trim();
        String patient = tv_patient.getText().toString().trim();

        if(TextUtils.isEmpty(startTime)){
            ToastUtil.makeText(mContext, "请选择开始时间");
            return;
        }else if(TextUtils.isEmpty(endTime)){
            ToastUtil.makeText(mContext, "请选择开结束时间");
            return;
        }else if(TimeUtil.getTime(startTime) > TimeUtil.getTime(endTime)){
            ToastUtil.makeText(mContext, "开始时间不能大于结束时间");
            return;
        }else if(hosBean == null){
            ToastUtil.makeText(mContext, "请选择您需要查询的医院");
            return;
        }else if(familyUserBean == null){
            ToastUtil.makeText(mContext, "请选择就诊人");
            return;
        }

        // Record types 1 and 2 skip the module check and open their list at once.
        if(type == YYJL){
            IntentUtils.gotoActivity(mContext, YuYueRecordListActivity.class, hosBean, familyUserBean, startTime, endTime);
        }else if(type == GHJL){
            IntentUtils.gotoActivity(mContext, GuaHaoRecordListActivity.class, hosBean, familyUserBean, startTime, endTime);
        }else{
            // A type outside 3 to 7 reaching this branch sends an empty moduleId.
            String moduleId = "";
            if(type == MZJF){
                moduleId = "201";
            }else if(type == ZYYJJ){
                moduleId = "102";
            }else if(type == JYBG){
                moduleId = "302";
            }else if(type == JCBG){
                moduleId = "301";
            }else if(type == ZYJL){
                moduleId = "100";
            }

            Map<String, String> params = ParamsUtil.getParams();
            params.put("jgbm", hosBean.getJgbm());
            params.put("moduleId", moduleId);
            // The answer comes back asynchronously in showModuleControl.
            mPresenter.postModuleControl(params);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, for example when the picker is closed with no result, changes
        // nothing. Only a non-null hospital is persisted and shown.
        if(requestCode == 101 && data != null){
            hosBean = (HosBean)data.getSerializableExtra(IntentUtils.DATA);
            if(hosBean == null){
                return;
            }
            // Persisting the hospital lets init preload it the next time this screen opens.
            AppSharedPreferencesUtils.getInstance().saveHosInfoData(hosBean);
            tv_hos.setText(hosBean.getJgmc());
        }else if(requestCode == 102 && data != null){
            // The patient is kept only in memory, so it must be picked again on each visit.
            familyUserBean = (FamilyUserBean)data.getSerializableExtra(IntentUtils.DATA);
            if(familyUserBean == null){
                return;
            }
            tv_patient.setText(familyUserBean.getPatientName());
        }
    }

    @Override
    public void showModuleControl(ModuleControlBean moduleControlBean) {
        // The presenter may answer after the activity is closing, so nothing is shown then.
        if(isFinishing())
            return ;

        // Anything other than a type of exactly "true" counts as the service being unavailable.
        // That includes a null bean or a null type.
        if(moduleControlBean == null || moduleControlBean.getType() == null || !moduleControlBean.getType().equals("true")){
            ModuleControlDialog moduleControlDialog = new ModuleControlDialog(mContext, R.style.CustomDialogStyle);
            moduleControlDialog.show();
            // When no message is given, the dialog shows the fixed "service error" text.
            moduleControlDialog.setTv_title(moduleControlBean == null || moduleControlBean.getMessage() == null
                    ? "服务异常" : moduleControlBean.getMessage());

            final ModuleControlDialog finalCommomDialog = moduleControlDialog;
            // Closes the dialog after 3000 ms, but only if the activity is still alive and the
            // dialog is still showing. A dialog the user already closed, or one belonging to a
            // finishing activity, is left alone.
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    if (!isFinishing() && finalCommomDialog.isShowing()) {
                        finalCommomDialog.dismiss();
                    }
                }
            }, 3000);

        }else {
            // Every record screen gets the same four values: hospital, patient, start date and end
            // date.
            if(type == YYJL){
                IntentUtils.gotoActivity(mContext, YuYueRecordListActivity.class, hosBean, familyUserBean, startTime, endTime);
            }else if(type == GHJL){
                IntentUtils.gotoActivity(mContext, GuaHaoRecordListActivity.class, hosBean, familyUserBean, startTime, endTime);
            }else if(type == MZJF){
                IntentUtils.gotoActivity(mContext, MenZhenRecordListActivity.class, hosBean, familyUserBean, startTime, endTime);
            }else if(type == ZYYJJ){
                IntentUtils.gotoActivity(mContext, ZYYJJActivity.class, hosBean, familyUserBean, startTime, endTime);
            }else if(type == JYBG){
                IntentUtils.gotoActivity(mContext, JYBGListActivity.class, hosBean, familyUserBean, startTime, endTime);
            }else if(type == JCBG){
                IntentUtils.gotoActivity(mContext, JCBGListActivity.class, hosBean, familyUserBean, startTime, endTime);
            }else if(type == ZYJL){
                IntentUtils.gotoActivity(mContext, ZhuyuanRecordListActivity.class, hosBean, familyUserBean, startTime, endTime);
            }
        }
    }

    /**
     * Required by HosList_View. This screen needs no hospital or city lists, so both callbacks do
     * nothing.
     */
    @Override
    public void showHosList(List<HosBean> hosBeans) {

    }

    @Override
    public void showCityList(List<CityBean> cityBeans) {

    }
}
