/*
 * Runs the checkout screen for a booked appointment. It shows the institution and amount from the
 * YuYueSuccessBean in the intent, loads that institution's payment methods through the presenter,
 * and lets the user pick one and tick the agreement. Paying posts the order number and channel,
 * then passes the returned order string to the Alipay SDK on a worker thread. The SDK result comes
 * back through mHandler, which asks the presenter for the server-side order result; that result
 * decides what the success screen shows.
 */
package com.selrozo.ngariandroidgz.activity.yuyueguahao;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YuYuePayActivity extends BaseActivity<GuaHaoPay_Presenter, GuaHaoPay_Model> implements GuaHaoPay_View, View.OnClickListener {
    private ImageView iv_check;
    /**
     * Index into functionBeanList of the chosen payment method; -1 means nothing is chosen yet.
     * Both postPay and the item click listener read it, and only the click listener changes it.
     */
    private int currentPos = -1;
    /**
     * Agreement checkbox state; while it is false the pay button only shows a prompt.
     */
    private boolean isCheck = false;
    private MyListView mListView;
    private PayWayListAdapter adapter;
    /**
     * Payment methods left after filtering in showPayTypeSucess; its positions match the adapter
     * rows, so currentPos indexes it directly.
     */
    private List<PayWayBean> functionBeanList=new ArrayList<>();
    private YuYueSuccessBean yuYueSuccessBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Any exception while reading the intent or filling the views, such as a missing DATA
        // extra, is only logged, which leaves the screen partly filled.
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
            setTopTitle("收银台");
            setVisibleLine(true);
            yuYueSuccessBean = (YuYueSuccessBean) getIntent().getSerializableExtra(IntentUtils.DATA);
            init();
        } catch (Exception e) {
            Logger.get().e("----error------:" + e.getMessage());
        }
    }


    private void init() {
        TextView tv_hos =findViewById(R.id.tv_hos);
        TextView tv_all_price =findViewById(R.id.tv_all_price);
        TextView tv_youhui =findViewById(R.id.tv_youhui);
        TextView tv_yu_zhi_fei =findViewById(R.id.tv_yu_zhi_fei);
        mListView=findViewById(R.id.mListView);
        iv_check=findViewById(R.id.iv_check);
        TextView tv_xieyi=findViewById(R.id.tv_xieyi);
        Button btn_to_pay=findViewById(R.id.btn_to_pay);
        btn_to_pay.setOnClickListener(this);
        tv_xieyi.setOnClickListener(this);
        iv_check.setOnClickListener(this);

        tv_hos.setText("收款机构: "+yuYueSuccessBean.getJgmc());
        tv_all_price.setText("总金额: ￥"+yuYueSuccessBean.getRegAmt());
        // The discount is fixed at zero, so the self-pay line repeats the total RegAmt.
        tv_youhui.setText("优惠金额: -￥0.00");
        tv_yu_zhi_fei.setText("自付金额: ￥"+yuYueSuccessBean.getRegAmt());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_to_pay:
                if(isCheck){
                    postPay();
                }else {
                    ToastUtil.makeText(mContext,"请勾选在线支付协议");
                }
                break;
            case R.id.iv_check:
                // Flips the flag and swaps the image, so the icon always matches isCheck.
                isCheck=isCheck?false:true;
                if(isCheck){
                    iv_check.setImageResource(R.mipmap.pic_protectol_check);
                }else {
                    iv_check.setImageResource(R.mipmap.pic_protectol_uncheck);
                }
                break;
            case R.id.tv_xieyi:
                IntentUtils.gotoActivity(mContext, WebActivity.class,"https://weixin.health-service.example/app/hlk-knowledgebase/H5/skip/22","在线支付服务协议");
                break;
        }
    }

    private void postPay() {
        Map<String, String> params = ParamsUtil.getParams();
        params.put("orderNumber",yuYueSuccessBean.getOrderNm());
        // There are two checks: the list must be non-empty and currentPos must not be past the
        // last index, then currentPos must be at least 0. With two methods and nothing picked
        // (-1), the first test passes because 1 >= -1, and the user is asked to choose; with an
        // empty list the toast says online payment is unavailable.
        if(functionBeanList.size()!=0&&functionBeanList.size()-1>=currentPos){
            if(currentPos>=0) {
                params.put("payChannel", "" + functionBeanList.get(currentPos).getPayChannel());
                params.put("payTerminal", "3");
                mPresenter.postOrderPayData(params);
            }else {
                ToastUtil.makeText(mContext,"请选择支付方式");
            }
        }else {
            ToastUtil.makeText(mContext,"暂不支持在线支付");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yuyue_pay;
    }

    @Override
    public void initModel() {
        mModel = new GuaHaoPay_Model();
    }

    @Override
    public void initPresenter() {
        // Payment methods are requested as soon as the presenter exists, using the institution
        // code from yuYueSuccessBean, so the bean must already have been read from the intent.
        mPresenter = new GuaHaoPay_Presenter(getClass().getName(), mContext, mModel, this);
        mPresenter.postPayType(yuYueSuccessBean.getJgbm());
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default finish is skipped and MainActivity is opened through
        // the clear-top helper instead.
        IntentUtils.gotoActivityWithClearTop(mContext, MainActivity.class);
    }


    private static final int SDK_PAY_FLAG = 1;

    /**
     * The no-argument Handler binds to the thread that creates the activity, so messages sent from
     * the payment thread are handled there. Status 9000, and any status other than 6001, asks the
     * presenter for the order result, which then drives navigation. 6001 only shows a cancel toast
     * and leaves the user on this screen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.makeText(mContext, "支付成功");
                        mPresenter.postOrderPayResult(yuYueSuccessBean.getOrderNm());
                    } else if(TextUtils.equals(resultStatus, "6001")){
                        ToastUtil.makeText(mContext,  "用户取消");
                    }else {
                        mPresenter.postOrderPayResult(yuYueSuccessBean.getOrderNm());
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        ToastUtil.makeText(mContext,  "支付失败");
                    }
                    break;
                }
            }
        }
    };

    /**
     * PayTask.payV2 runs on a new thread. Its result map is wrapped in an SDK_PAY_FLAG message to
     * mHandler, so the UI is touched only from the handler.
     */
    public void alipay(final String orderInfol){
        Runnable payRunnable = new Runnable() {



            @Override
            public void run() {
                PayTask alipay = new PayTask(YuYuePayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfol, true);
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
        // The presenter's order response is passed unchanged as the Alipay order string.
        alipay(result);
    }

    @Override
    public void showOrderPayResultSucess(GuaHaoPayResultBean result) {
        // If the result is null or its status is not the string true, the result screen opens with
        // no extra, and that screen treats this as a failure.
        if(result!=null&&result.getStatus().equals("true")) {
            // Attaches the hospital and patient so the result screen can open their records list.
            result.setHosBean(yuYueSuccessBean.getHosBean());
            result.setFamilyUserBean(yuYueSuccessBean.getFamilyUserBean());
            IntentUtils.gotoActivity(mContext,YuYuePaySuccessActivity.class,result);
        }else {
            IntentUtils.gotoActivity(mContext,YuYuePaySuccessActivity.class);
        }
    }

    @Override
    public void showPayTypeSucess(List<PayWayBean> data) {

        // Entries with payStatus 3 are dropped, and the rest are appended in order, so positions
        // shift: with statuses 1, 3, 2 the list keeps the first and third entries, at positions 0
        // and 1.
        for(int i=0;i<data.size();i++){
            if(!data.get(i).getPayStatus().equals("3")){
                functionBeanList.add(data.get(i));
            }
        }

        adapter = new PayWayListAdapter(mContext,functionBeanList);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only entries with payStatus 1 can be chosen; other entries stay visible but show
                // a not-yet-available toast. The previous choice is unchecked before the new one
                // is marked, so at most one item is checked.
                if(functionBeanList.get(position).getPayStatus().equals("1")) {

                    if (currentPos != -1) {
                        functionBeanList.get(currentPos).setCheck(false);
                    }
                    functionBeanList.get(position).setCheck(true);
                    adapter.notifyDataSetChanged();
                    currentPos = position;
                }else {
                    ToastUtil.makeText(mContext,"暂未开通此支付方式");
                }
            }
        });
    }
}
