/*
 * Shows the result of a completed payment: order number, amount, creation time and payment time,
 * all read from the GuaHaoPayResultBean in the launching intent. An int extra, 101 when absent,
 * selects the second button's label and where it leads. The first button always clears back to
 * MainActivity. For 101 the second button opens GuaHaoRecordListActivity with a window of seven
 * days either side of today.
 */
package com.selrozo.ngariandroidgz.activity.yuyueguahao;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.MainActivity;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.record.GuaHaoRecordListActivity;
import com.selrozo.ngariandroidgz.activity.record.MenZhenRecordListActivity;
import com.selrozo.ngariandroidgz.activity.yjj.ZYYJJActivity;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.GuaHaoPayResultBean;
import com.selrozo.ngariandroidgz.update.Logger;
import com.selrozo.ngariandroidgz.utils.IntentUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PaySuccessActivity extends BaseActivity  implements View.OnClickListener{

    private TextView tv_order, tv_price, tv_time_1, tv_time_2;
    private Button btn_record;
    private GuaHaoPayResultBean bean;
    /**
     * Screen variant from the intent. Values 101, 201, 501 and 502 are handled; any other value
     * keeps the layout's button label and makes that button do nothing.
     */
    private int type = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initModel() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Any exception while reading the extras or filling the views is logged instead of
        // propagated, so the page still opens.
        try {
            setBack();
            setTopTitle("支付成功");
            setVisibleLine(true);
            bean = (GuaHaoPayResultBean) getIntent().getSerializableExtra(IntentUtils.DATA);
            type = getIntent().getIntExtra(IntentUtils.DATA1,101);
            init();
        }catch (Exception e){
            Logger.get().e("----error------:"+e.getMessage());
        }

    }

    private void init() {
        tv_order = (TextView) findViewById(R.id.tv_order);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_time_1 = (TextView) findViewById(R.id.tv_time_1);
        tv_time_2 = (TextView) findViewById(R.id.tv_time_2);
        Button btn_main = (Button) findViewById(R.id.btn_main);
        btn_record = (Button) findViewById(R.id.btn_record);
        btn_main.setOnClickListener(this);
        btn_record.setOnClickListener(this);
        tv_order.setText("订单号: " + bean.getOrderNum());
        // Html.fromHtml renders the amount after the ￥ sign in colour EA6C7C.
        String price = "支付金额: " + "<font color='#EA6C7C'>￥" + bean.getZfje() + "</font>";
        tv_price.setText(Html.fromHtml(price));
        tv_time_1.setText("订单创建时间: " + bean.getCjrq());
        tv_time_2.setText("订单支付时间: " + bean.getZfrq());
        // 501 and 502 share one label here and one target in onClick.
        if (type == 201){
            btn_record.setText("返回住院预缴金页");
        }else if (type == 501){
            btn_record.setText("返回门诊缴费列表");
        }else if (type == 502){
            btn_record.setText("返回门诊缴费列表");
        }else if (type == 101){
            btn_record.setText("挂号记录");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回首页
            case R.id.btn_main:
                IntentUtils.gotoActivityWithClearTop(mContext, MainActivity.class);
                break;
            //挂号记录
            case R.id.btn_record:
                if (type == 201){
                    //返回住院预缴金页
                    IntentUtils.gotoActivityWithClearTop(mContext, ZYYJJActivity.class);
                }else if (type == 101){
                    //挂号记录
                    Calendar beforeTime = Calendar.getInstance();
                    // Calendar is lenient by default, so subtracting 604800 seconds from the
                    // SECOND field moves the date back exactly 7 days: 10:00:30 minus 604800
                    // seconds normalizes to 10:00:30 a week earlier.
                    beforeTime.set(Calendar.SECOND, beforeTime.get(Calendar.SECOND) - 7 * 24 * 60 * 60);// 7天

                    Calendar afterTime = Calendar.getInstance();
                    afterTime.set(Calendar.SECOND, afterTime.get(Calendar.SECOND) + 7 * 24 * 60 * 60);// 7天

                    // Only the day part of each bound is kept.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

                    String startDate = formatter.format(beforeTime.getTime());
                    String endDate = formatter.format(afterTime.getTime());

                    // MainActivity is opened with clear-top first, then the record list on top of
                    // it. The list receives the hospital and family-member beans from the payment
                    // result and the two dates.
                    IntentUtils.gotoActivityWithClearTop(mContext, MainActivity.class);
                    IntentUtils.gotoActivity(mContext, GuaHaoRecordListActivity.class,
                            bean.getHosBean(), bean.getFamilyUserBean(), startDate, endDate);
                }else if (type == 501){
                    //返回门诊缴费列表
                    IntentUtils.gotoActivityWithClearTop(mContext, MenZhenRecordListActivity.class);
                }else if (type == 502){
                    //返回门诊缴费列表
                    IntentUtils.gotoActivityWithClearTop(mContext, MenZhenRecordListActivity.class);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }
}
