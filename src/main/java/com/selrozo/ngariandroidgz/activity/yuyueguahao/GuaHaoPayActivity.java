/*
 * Confirms and pays a registration order through Alipay. initView reads the YuYueSuccessBean and a
 * status code from the intent and fills the summary, then initPresenter asks for the hospital's
 * pay channels and showPayTypeSucess lists the usable ones. Paying needs the agreement box ticked
 * and a dialog answered, after which postPay asks the presenter for order data that
 * showOrderPaydata hands to the Alipay SDK on a worker thread. The SDK result comes back through
 * mHandler, which reports the order to the presenter, and showOrderPayResultSucess then opens the
 * success or failure screen.
 */
package com.selrozo.ngariandroidgz.activity.yuyueguahao;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.MainActivity;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.WebActivity;
import com.selrozo.ngariandroidgz.adapter.PayWayListAdapter;
import com.selrozo.ngariandroidgz.alipay.PayResult;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.GuaHaoPayResultBean;
import com.selrozo.ngariandroidgz.bean.PayWayBean;
import com.selrozo.ngariandroidgz.bean.YuYueSuccessBean;
import com.selrozo.ngariandroidgz.model.GuaHaoPay_Model;
import com.selrozo.ngariandroidgz.presenter.GuaHaoPay_Presenter;
import com.selrozo.ngariandroidgz.update.Logger;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.GuaHaoPay_View;
import com.selrozo.ngariandroidgz.views.MyListView;
import com.selrozo.ngariandroidgz.views.dialog.CommomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GuaHaoPayActivity extends BaseActivity<GuaHaoPay_Presenter, GuaHaoPay_Model> implements GuaHaoPay_View, View.OnClickListener {
    /**
     * Status code read from the intent extra DATA1, 101 when absent; it is only forwarded to
     * YuYueFailActivity when payment fails.
     */
    private int type_status = 101;

    private YuYueSuccessBean yuYueSuccessBean;

    private MyListView mListView;

    private ImageView iv_check;

    /**
     * Index into functionBeanList of the selected channel, -1 while none is chosen; only the
     * list's item click changes it.
     */
    private int currentPos = -1;//当前选择支付的

    /**
     * Toggled by tapping iv_check; btn_to_pay refuses to continue while it is false.
     */
    private boolean isCheck = false;//是否勾选服务协议 false未勾选

    private static final int SDK_PAY_FLAG = 1;

    /**
     * 支付方式列表
     */
    private List<PayWayBean> functionBeanList = new ArrayList<>();


    /**
     * Created with the activity on the main thread, so the result that the alipay worker thread
     * posts is handled on the UI thread, where the toasts and presenter calls run.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only 6001 skips the server call. Both 9000 and every other status send the
                    // order number to postOrderPayResult, so the server reply decides which screen
                    // follows, and the toast is only a hint.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.makeText(mContext, "支付成功");
                        mPresenter.postOrderPayResult(yuYueSuccessBean.getOrderNm());

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.makeText(mContext, "用户取消");
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    } else {
                        mPresenter.postOrderPayResult(yuYueSuccessBean.getOrderNm());
                        ToastUtil.makeText(mContext, "支付失败");
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initModel() {
        mModel = new GuaHaoPay_Model();
    }

    @Override
    public void initPresenter() {
        // Needs initView to have run first, because postPayType reads the hospital code from
        // yuYueSuccessBean, which is null until then.
        mPresenter = new GuaHaoPay_Presenter(getClass().getName(), mContext, mModel, this);
        mPresenter.postPayType(yuYueSuccessBean.getJgbm());

    }

    @Override
    public void initView() {
        try {
            ImageView iv_top_back = (ImageView) findViewById(R.id.iv_top_back);
            if (iv_top_back != null) {
                iv_top_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
            setTopTitle("确认支付");
            setVisibleLine(true);

            yuYueSuccessBean = (YuYueSuccessBean) getIntent().getSerializableExtra(IntentUtils.DATA);
            type_status = getIntent().getIntExtra(IntentUtils.DATA1, 101);
            // init dereferences yuYueSuccessBean, so a missing extra throws there and is caught
            // below, leaving the summary unfilled.
            init();//初始化布局
        } catch (Exception e) {
            Logger.get().e("----error------:" + e.getMessage());
        }

    }

    /**
     * 初始化布局
     */
    private void init() {
        TextView tv_price = findViewById(R.id.tv_price);
        TextView tv_order = findViewById(R.id.tv_order);
        TextView tv_hos = findViewById(R.id.tv_hos);
        TextView tv_cost_type = findViewById(R.id.tv_cost_type);
        TextView tv_youhui = findViewById(R.id.tv_youhui);
        TextView tv_yu_e = findViewById(R.id.tv_yu_e);
        TextView tv_yu_zhi_fu = findViewById(R.id.tv_yu_zhi_fu);
        TextView tv_yu_zhi_fei = findViewById(R.id.tv_yu_zhi_fei);
        mListView = findViewById(R.id.mListView);
        iv_check = findViewById(R.id.iv_check);
        TextView tv_xieyi = findViewById(R.id.tv_xieyi);
        Button btn_to_pay = findViewById(R.id.btn_to_pay);
        btn_to_pay.setOnClickListener(this);
        tv_xieyi.setOnClickListener(this);
        iv_check.setOnClickListener(this);
        tv_order.setText("订单号: " + yuYueSuccessBean.getOrderNm());
        tv_hos.setText("收款机构: " + yuYueSuccessBean.getJgmc());
        // Both amount lines show the same getPayMoney value, which GuaHaoSuccessActivity sets from
        // the schedule's registration fee.
        tv_yu_zhi_fei.setText("自费费用金额: " + yuYueSuccessBean.getPayMoney() + "元");
        tv_price.setText("￥ " + yuYueSuccessBean.getPayMoney());
    }

    private PayWayListAdapter adapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_to_pay:
                // The agreement check comes before the dialog, so with the box unticked the refund
                // notice is never shown.
                if (!isCheck) {
                    ToastUtil.makeText(mContext, "请勾选在线支付协议");
                    return;
                }
                CommomDialog dialog = new CommomDialog(mContext, R.style.CustomDialogStyle, new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // postPay runs only when the listener receives confirm as false.
                        if (!confirm) {
                            postPay();
                        }
                    }
                });
                dialog.show();
                dialog.setTv_title("通知", "挂号成功后平台不能退款，若您退款则需要到医院门诊处进行咨询退款");

                break;
            case R.id.iv_check:
                isCheck = !isCheck;
                if (isCheck) {
                    iv_check.setImageResource(R.mipmap.pic_protectol_check);
                } else {
                    iv_check.setImageResource(R.mipmap.pic_protectol_uncheck);
                }
                break;
            case R.id.tv_xieyi:
                IntentUtils.gotoActivity(mContext, WebActivity.class, "https://weixin.health-portal.example/app/hlk-knowledgebase/H5/skip/22", "在线支付服务协议");
                break;
            default:
                break;
        }
    }

    /**
     * 支付方式请求
     */
    private void postPay() {
        Map map = ParamsUtil.getParams();
        map.put("orderNumber", yuYueSuccessBean.getOrderNm());
        // An empty list, or an index past its end, is reported as no online payment. With two
        // channels, currentPos 1 passes (1 < 1 is false) and currentPos 2 fails. An index of -1
        // passes this check and is caught by the next one.
        if (functionBeanList.size() == 0 || functionBeanList.size() - 1 < currentPos) {
            ToastUtil.makeText(mContext, "暂不支持在线支付");
            return;
        }
        if (currentPos < 0) {
            ToastUtil.makeText(mContext, "请选择支付方式");
            return;
        }
        map.put("payChannel", "" + functionBeanList.get(currentPos).getPayChannel());
        // The chosen channel's code is sent with payTerminal fixed at "3".
        map.put("payTerminal", "3");
        mPresenter.postOrderPayData(map);
    }


    /**
     * Runs the SDK's payV2 on a new thread because that call blocks until the user leaves the
     * payment flow. Its result map is posted to mHandler under SDK_PAY_FLAG.
     */
    public void alipay(final String data) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(GuaHaoPayActivity.this);
                Map<String, String> result = alipay.payV2(data, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showOrderPaydata(String result) {
        //调起支付宝
        alipay(result);
    }

    @Override
    public void showOrderPayResultSucess(GuaHaoPayResultBean guaHaoPayResultBean) {
        // A null bean, or any status other than the exact string "true", opens the failure screen
        // with the forwarded status code; a null status on a present bean would throw here.
        if (guaHaoPayResultBean == null || !guaHaoPayResultBean.getStatus().equals("true")) {
            IntentUtils.gotoActivity(mContext, YuYueFailActivity.class, "支付失败", type_status);
            return;
        }
        // Copies hospital and patient from the order onto the result so PaySuccessActivity
        // receives them together.
        guaHaoPayResultBean.setHosBean(yuYueSuccessBean.getHosBean());
        guaHaoPayResultBean.setFamilyUserBean(yuYueSuccessBean.getFamilyUserBean());
        IntentUtils.gotoActivity(mContext, PaySuccessActivity.class, guaHaoPayResultBean);

    }

    @Override
    public void showPayTypeSucess(List<PayWayBean> payWayBeans) {
        // Channels whose payStatus is "3" are dropped. The rest are appended to functionBeanList
        // without clearing it first and shown through PayWayListAdapter.
        for (int i = 0; i < payWayBeans.size(); i++) {
            if (!payWayBeans.get(i).getPayStatus().equals("3")) {//3不支持支付方式过滤
                functionBeanList.add(payWayBeans.get(i));
            }
        }
        adapter = new PayWayListAdapter(mContext, functionBeanList);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only status "1" can be selected, and other listed statuses show a
                // not-yet-enabled toast. Selecting clears the previous check, so at most one item
                // is checked: moving from 0 to 2 unchecks 0, checks 2 and redraws the list.
                if (functionBeanList.get(position).getPayStatus().equals("1")) {
                    if (currentPos != -1) {
                        functionBeanList.get(currentPos).setCheck(false);
                    }
                    functionBeanList.get(position).setCheck(true);
                    adapter.notifyDataSetChanged();
                    currentPos = position;

                } else {
                    ToastUtil.makeText(mContext, "暂未开通此支付方式");
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Going back, including through the top-bar arrow that calls this, returns to MainActivity
        // with clear-top instead of the previous screen.
        IntentUtils.gotoActivityWithClearTop(mContext, MainActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guahao_pay;
    }
}
