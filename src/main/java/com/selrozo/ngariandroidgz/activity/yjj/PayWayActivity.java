/*
 * Confirms and runs an online payment for either an outpatient bill (type 0x1f5 or 0x1f6) or an
 * inpatient prepayment (type 0xc9), chosen by an int intent extra. initView reads the hospital,
 * family member, a Bundle of order fields and the type from the intent. initPresenter then asks
 * the presenter for the hospital's pay channels, which arrive in showPayTypeSucess and fill the
 * list. Paying needs the agreement ticked and an enabled channel selected; the presenter's
 * create-order callback hands the returned pay string to the Alipay SDK on a worker thread. The
 * SDK result returns through mHandler, which queries the final order status and opens the success
 * or failure screen.
 */
package com.selrozo.ngariandroidgz.activity.yjj;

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
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.WebActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.PaySuccessActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.YuYueFailActivity;
import com.selrozo.ngariandroidgz.adapter.PayWayListAdapter;
import com.selrozo.ngariandroidgz.alipay.PayResult;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.bean.GuaHaoPayResultBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.MenzhenPayBean;
import com.selrozo.ngariandroidgz.bean.PayWayBean;
import com.selrozo.ngariandroidgz.model.PayWay_Model;
import com.selrozo.ngariandroidgz.presenter.PayWay_Presenter;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.PayWay_View;
import com.selrozo.ngariandroidgz.views.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 支付
 */
public class PayWayActivity extends BaseActivity<PayWay_Presenter, PayWay_Model> implements PayWay_View, View.OnClickListener {

    /**
     * Order fields from the caller; which keys are read depends on type, e.g. price for the
     * outpatient display and preAmt for the inpatient display and request.
     */
    private Bundle bundle;
    private HosBean hosBean;
    private FamilyUserBean familyUserBean;
    /**
     * Order returned by the create-payment call; mHandler reads its order number after Alipay
     * finishes, so it must be set before alipay runs, which both create-order callbacks do.
     */
    private MenzhenPayBean padData;
    private ImageView iv_check;
    private PayWayListAdapter adapter;

    private int type = 0x1f5;//0x1f5、0x1f6：门诊缴费；0xc9：住院预缴金

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initModel() {
        mModel = new PayWay_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new PayWay_Presenter(PayWayActivity.this.getClass().getName(), mContext, mModel, this);
        // Dereferences hosBean, so initView must already have read it from the intent; the channel
        // list comes back in showPayTypeSucess.
        mPresenter.postPayType(hosBean.getJgbm());
    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("确认支付");
        setVisibleLine(true);
        hosBean = (HosBean) getIntent().getSerializableExtra(IntentUtils.DATA);
        familyUserBean = (FamilyUserBean) getIntent().getSerializableExtra(IntentUtils.DATA1);
        bundle = getIntent().getBundleExtra(IntentUtils.DATA2);
        // A missing extra falls back to 0x1f5, the outpatient flow.
        type = getIntent().getIntExtra(IntentUtils.DATA3, 0x1f5);
        init();
    }

    private void init() {
        mListView = (MyListView) findViewById(R.id.mListView);
        TextView tv_price = (TextView) findViewById(R.id.tv_price);
        Button btn_to_pay = (Button) findViewById(R.id.btn_to_pay);
        iv_check = (ImageView) findViewById(R.id.iv_check);
        TextView tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);

        btn_to_pay.setOnClickListener(this);
        tv_xieyi.setOnClickListener(this);
        iv_check.setOnClickListener(this);
        btn_to_pay.setOnClickListener(this);
        // The outpatient price is shown exactly as the caller formatted it, while the inpatient
        // amount is raw, so the currency sign is prefixed here; any other type leaves the price
        // view untouched.
        if(type==0x1f5 || type==0x1f6){
            tv_price.setText(bundle.getString("price","￥ 0.00"));
        }else if(type==0xc9){
            tv_price.setText("￥ "+bundle.getString("preAmt", "0.00"));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_way;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_to_pay:
                // isCheck mirrors the agreement icon and starts false, so the user must tick the
                // agreement before any request is sent.
                if(!isCheck){
                    ToastUtil.makeText(mContext,"请勾选在线支付协议");
                    return;
                }
                postZYYJJPay();
                break;
            case R.id.iv_check:
                isCheck = isCheck ? false : true;
                if (isCheck) {
                    iv_check.setImageResource(R.mipmap.pic_protectol_check);
                } else {
                    iv_check.setImageResource(R.mipmap.pic_protectol_uncheck);
                }
                break;
            case R.id.tv_xieyi:
                // Opens the online payment service agreement in the in-app web page.
                IntentUtils.gotoActivity(mContext, WebActivity.class, "https://portal.example/app/hlk-knowledgebase/H5/skip/22", "在线支付服务协议");
                break;
        }
    }

    private List<PayWayBean> functionBeanList = new ArrayList<>();
    /**
     * Index into functionBeanList of the selected channel; -1 means none, and only entries whose
     * payStatus is 1 can become selected.
     */
    private int currentPos = -1;
    private boolean isCheck = false;

    private void postZYYJJPay() {
        // An empty list means the hospital offers no usable channel; the second test rejects an
        // index past the end of the list.
        if (functionBeanList.size() == 0 || functionBeanList.size() - 1 < currentPos) {
            ToastUtil.makeText(mContext, "暂不支持在线支付");
            return;
        }
        if(currentPos<0){
            ToastUtil.makeText(mContext,"请选择支付方式");
            return;
        }
        Map<String, String> params = ParamsUtil.getParams();
        // Both branches take the channel code from the selected entry: the outpatient request
        // sends it as payChannel together with fixed payType and yyd values, while the inpatient
        // request sends it as payWay. A type outside these values sends nothing.
        if (type == 0x1f5 || type == 0x1f6) {
            params.put("chargeTypeList", bundle.getString("chargeTypeList"));
            params.put("id", bundle.getString("id"));
            params.put("jgbm", bundle.getString("jgbm"));
            params.put("personAmtList", bundle.getString("personAmtList"));
            params.put("receiptList", bundle.getString("receiptList"));
            params.put("regId", bundle.getString("regId"));
            params.put("payChannel", functionBeanList.get(currentPos).getPayChannel() + "");
            params.put("payType", "1");
            params.put("yyd", "2");
            mPresenter.postMenZhenPay(params);
        }else if(type==0xc9){
            params.put("interid",bundle.getString("interid"));
            params.put("jgbm",bundle.getString("jgbm"));
            params.put("jtcyid",bundle.getString("jtcyid"));
            params.put("patientName",bundle.getString("patientName"));
            params.put("payTerminal",bundle.getString("payTerminal"));
            params.put("payWay",functionBeanList.get(currentPos).getPayChannel()+"");
            params.put("preAmt",bundle.getString("preAmt"));
            mPresenter.postZYYJJPay(params);
        }
    }

    @Override
    public void showMenzhenPaySucess(MenzhenPayBean bean) {
        // Kept for the order number needed once Alipay reports back.
        padData = bean;
        alipay(bean.getPayData());
    }

    @Override
    public void showMenzhenPayResultSucess(GuaHaoPayResultBean bean) {
        // A null bean or any status other than the string true leads to the failure page; type is
        // passed along to either screen.
        if (bean != null && bean.getStatus().equals("true")) {
            IntentUtils.gotoActivity(mContext, PaySuccessActivity.class, bean, type);
        } else {
            IntentUtils.gotoActivity(mContext, YuYueFailActivity.class, "支付失败", type);
        }
    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created on the activity's thread, so the Alipay result, produced on a worker thread, is
     * handled where toasts and presenter calls run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.makeText(mContext, "支付成功");
                        if (type == 0xc9) {
                            mPresenter.postZYYJJPayResult(padData.getOrderNum());
                        } else if (type == 0x1f5 || type == 0x1f6) {
                            mPresenter.postMenzhenPayResult(padData.getOrderNum());
                        }
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.makeText(mContext, "用户取消");
                    }else {
                        ToastUtil.makeText(mContext, "支付失败");
                        if (type == 0xc9) {
                            mPresenter.postZYYJJPayResult(padData.getOrderNum());
                        } else if (type == 0x1f5 || type == 0x1f6) {
                            mPresenter.postMenzhenPayResult(padData.getOrderNum());
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow finishes, so it runs on a new thread and posts its result
     * map to mHandler under SDK_PAY_FLAG.
     */
    public void alipay(final String data) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayWayActivity.this);
                Map<String, String> result = alipay.payV2(data, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showZYYJJPaySucess(MenzhenPayBean result) {
        // Same path as the outpatient case: store the order, then start Alipay with its pay
        // string.
        padData = result;
        alipay(result.getPayData());
    }

    @Override
    public void showZYYJJPayResultSucess(GuaHaoPayResultBean result) {
        // Unlike the outpatient result, the type passed on is fixed at 0xc9 here.
        if (result != null && result.getStatus().equals("true")) {
            IntentUtils.gotoActivity(mContext, PaySuccessActivity.class, result,0xc9);
        } else {
            IntentUtils.gotoActivity(mContext, YuYueFailActivity.class, "支付失败",0xc9);
        }
    }

    @Override
    public void showPayTypeSucess(List<PayWayBean> result) {
        // Channels with payStatus 3 are dropped; the rest stay listed, but the click handler only
        // lets status 1 be selected and shows a toast for others. Entries are appended to the
        // existing list rather than replacing it.
        for(int i=0;i<result.size();i++){
            if(!result.get(i).getPayStatus().equals("3")){
                functionBeanList.add(result.get(i));
            }
        }
        adapter = new PayWayListAdapter(mContext,functionBeanList);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: tapping position 2 after position 0 unchecks entry 0, checks entry 2,
                // redraws the list and sets currentPos to 2.
                if(functionBeanList.get(position).getPayStatus().equals("1")){
                    if(currentPos!=-1){
                        functionBeanList.get(currentPos).setCheck(false);
                    }
                    functionBeanList.get(position).setCheck(true);
                    adapter.notifyDataSetChanged();
                    currentPos=position;
                }else{
                    ToastUtil.makeText(mContext,"暂未开通此支付方式");
                }
            }
        });
    }

    private MyListView mListView;
}
