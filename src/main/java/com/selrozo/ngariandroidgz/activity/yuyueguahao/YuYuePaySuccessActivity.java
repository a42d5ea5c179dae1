/*
 * Shows the outcome of an appointment payment from an optional GuaHaoPayResultBean extra. With the
 * bean it shows the order number and the creation and payment times; without it, it shows the
 * failure title and image. One button returns home; the other returns home and then opens the
 * appointment records list for a window from a week before today to a week after.
 */
package com.selrozo.ngariandroidgz.activity.yuyueguahao;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.MainActivity;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.record.YuYueRecordListActivity;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.GuaHaoPayResultBean;
import com.selrozo.ngariandroidgz.update.Logger;
import com.selrozo.ngariandroidgz.utils.IntentUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class YuYuePaySuccessActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This is null when the caller passed no DATA extra, which YuYuePayActivity does when the
     * order status is not true.
     */
    private GuaHaoPayResultBean bean;
    private TextView tv_order,tv_time_1,tv_time_2,tv_title;
    private Button btn_record;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        try {
            setBack();
            setTopTitle("支付成功");
            setVisibleLine(true);
            bean = (GuaHaoPayResultBean) getIntent().getSerializableExtra(IntentUtils.DATA);
            init();
        } catch (Exception e) {
            Logger.get().e("----error------:" + e.getMessage());
        }
    }

    private void init() {
        tv_order=findViewById(R.id.tv_order);
        tv_time_1=findViewById(R.id.tv_time_1);
        tv_time_2=findViewById(R.id.tv_time_2);
        tv_title=findViewById(R.id.tv_title);
        Button btn_main=findViewById(R.id.btn_main);
        ImageView iv_img=findViewById(R.id.iv_img);
        btn_record=findViewById(R.id.btn_record);
        btn_main.setOnClickListener(this);
        btn_record.setOnClickListener(this);

        // On failure there is no bean, so the order and time rows are hidden rather than left
        // blank.
        if(bean==null){
            tv_order.setVisibility(View.GONE);
            tv_time_1.setVisibility(View.GONE);
            tv_time_2.setVisibility(View.GONE);
            tv_title.setText("支付失败");
            iv_img.setImageResource(R.mipmap.pic_yuyue_fail);
        }else {
                tv_title.setText("支付成功");
                tv_order.setText("订单号: "+bean.getOrderNum());
                tv_time_1.setText("订单创建时间: "+bean.getCjrq());
                tv_time_2.setText("订单支付时间: "+bean.getZfrq());
                iv_img.setImageResource(R.mipmap.pic_yuyue_success);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_yuyue_pay_success;
    }

    /**
     * No presenter or model is set up; this screen only shows data from the intent.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initModel() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_main:
                IntentUtils.gotoActivityWithClearTop(mContext, MainActivity.class);
                break;
            case R.id.btn_record:
                Calendar c = Calendar.getInstance();
                // Calendar is lenient by default, so subtracting 604800 seconds (7*24*60*60) from
                // the SECOND field carries over minutes, hours and days to exactly seven days
                // earlier; the lines below add the same amount to get seven days ahead.
                c.set(Calendar.SECOND,c.get(Calendar.SECOND)- 7*24*60*60);
                Calendar e = Calendar.getInstance();
                e.set(Calendar.SECOND,e.get(Calendar.SECOND)+ 7*24*60*60);
                // Only the date part is kept, so the window runs from the date a week ago to the
                // date a week ahead, whatever the current time.
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                String sCurrent = f.format(c.getTime());
                String sNextWeek = f.format(e.getTime());
                // Home is opened first and the records list after it; with a null bean only the
                // home screen opens and the computed dates go unused.
                IntentUtils.gotoActivityWithClearTop(mContext, MainActivity.class);
                if (bean != null) {
                    IntentUtils.gotoActivity(mContext, YuYueRecordListActivity.class,bean.getHosBean(),bean.getFamilyUserBean(),sCurrent,sNextWeek);
                }

                break;
        }
    }
}
