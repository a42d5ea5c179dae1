/*
 * Shows the confirmation for a booked appointment, built from four intent extras: the schedule
 * entry with its doctor, department and hospital, the chosen registration source, the booking
 * result with the order number, and the patient. It builds each display line from these beans. Its
 * buttons go home or, after returning home, open ChooseConditionActivity with the argument 1.
 */
package com.selrozo.ngariandroidgz.activity.yuyueguahao;

import android.os.Bundle;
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

public class YuYueSuccessActivity extends BaseActivity implements View.OnClickListener {
    private SevevPanBanSourceBean sevevPanBanSourceBean;
    /**
     * This may be null; init then shows the no-sequence text and leaves the medical time out of
     * the time line.
     */
    private SourceBean.RegSourceBean sourceBean;
    private YuYueSuccessBean yuYueSuccessBean;
    private FamilyUserBean familyUserBean;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // A missing extra other than sourceBean throws a NullPointerException inside init, which
        // is caught and logged here; labels after the failing one stay unset.
        try {
            setBack();
            setTopTitle("我的预约单");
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

    private void init() {
        TextView tv_order=findViewById(R.id.tv_order);
        TextView tv_patient=findViewById(R.id.tv_patient);
        TextView tv_time=findViewById(R.id.tv_time);
        TextView tv_doc=findViewById(R.id.tv_doc);
        TextView tv_hos=findViewById(R.id.tv_hos);
        TextView tv_dept=findViewById(R.id.tv_dept);
        TextView tv_haoxu=findViewById(R.id.tv_haoxu);
        TextView tv_price=findViewById(R.id.tv_price);
        TextView tv_quhao=findViewById(R.id.tv_quhao);
        TextView tv_jiuzhen=findViewById(R.id.tv_jiuzhen);
        TextView tv_xuzhi=findViewById(R.id.tv_xuzhi);
        Button btn_zhuye=findViewById(R.id.btn_zhuye);
        Button btn_yuyue_record=findViewById(R.id.btn_yuyue_record);
        btn_zhuye.setOnClickListener(this);
        btn_yuyue_record.setOnClickListener(this);
        tv_xuzhi.setOnClickListener(this);

        tv_order.setText("预约单号: "+yuYueSuccessBean.getOrderNm());

        tv_patient.setText("就  诊 人: "+familyUserBean.getPatientName());

        // The time line is built in pieces: with date D, source time T and day name N the result
        // is 就诊时间: D  T N, or 就诊时间: D N when sourceBean is null.
        String time="就诊时间: "+sevevPanBanSourceBean.getTimeDate();
        if(sourceBean!=null) {
            time+="  "+sourceBean.getMedTime();

            // A null or empty sequence number shows the no-sequence text; otherwise 号 is appended,
            // so 12 becomes 12号.
            tv_haoxu.setText("就诊号序: "+
                    (sourceBean.getSeqnum()==null||TextUtils.isEmpty(sourceBean.getSeqnum())?"暂无号序":sourceBean.getSeqnum()+"号"));
        }else {
            tv_haoxu.setText("就诊号序: 暂无号序 ");
        }

        time+=" "+sevevPanBanSourceBean.getDayName();
        tv_time.setText(time);

        // The doctor, hospital and department are all read through getDocBean() and its
        // department, so a schedule entry without either one stops init here.
        tv_doc.setText("就诊医生: "+sevevPanBanSourceBean.getDocBean().getDrName());
        tv_hos.setText("医院名称: "+sevevPanBanSourceBean.getDocBean().getDeptBean().getHosBean().getJgmc());
        tv_dept.setText("就诊科室: "+sevevPanBanSourceBean.getDocBean().getDeptBean().getDeptName());

        // The pick-up place is the hospital name plus a fixed registration-window suffix; the
        // visit place below joins the hospital and department names with no separator.
        tv_quhao.setText("取号地点: "+sevevPanBanSourceBean.getDocBean().getDeptBean().getHosBean().getJgmc()+"预约挂号窗口");
        tv_jiuzhen.setText("就诊地点: "+sevevPanBanSourceBean.getDocBean().getDeptBean().getHosBean().getJgmc()+
                sevevPanBanSourceBean.getDocBean().getDeptBean().getDeptName());

        // The reference fee comes from the schedule entry's data bean, not from yuYueSuccessBean.
        tv_price.setText("参考费用: "+sevevPanBanSourceBean.getDataBean().getRegAmt()+"元");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yuyue_success;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initModel() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_zhuye:
                IntentUtils.gotoActivityWithClearTop(mContext, MainActivity.class);
                break;
            case R.id.btn_yuyue_record:
                // Home is opened first, so the condition screen is started after it.
                IntentUtils.gotoActivityWithClearTop(mContext, MainActivity.class);
                IntentUtils.gotoActivity(mContext,ChooseConditionActivity.class,"1");

                break;
        }
    }
}
