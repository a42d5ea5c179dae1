/*
 * Shows the inpatient pre-deposit balance of one family member at one hospital. It also links to
 * the deposit record list and the top-up screen. The hospital and family member come from the
 * intent's DATA and DATA1 extras. The balance is requested through the presenter on every resume,
 * and the presenter reports back through showZhuyuanInfoSucess, which keeps the first returned
 * entry. The balance text is masked by default, and the eye icon toggles between masked and plain
 * display.
 */
package com.selrozo.ngariandroidgz.activity.yjj;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.ZhuyuanInfoBean;
import com.selrozo.ngariandroidgz.model.ZYYJJ_Model;
import com.selrozo.ngariandroidgz.presenter.ZYYJJ_Presenter;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.view.ZYYJJ_View;

import java.util.List;

public class ZYYJJActivity extends BaseActivity<ZYYJJ_Presenter, ZYYJJ_Model> implements ZYYJJ_View, View.OnClickListener{

    private TextView tv_hos;
    private TextView tv_patient;
    private TextView tv_money;
    private ImageView iv_show;

    private HosBean hosBean;
    private FamilyUserBean familyUserBean;
    /**
     * Stays null until the presenter's first successful callback. The click handlers replace it
     * with a blank bean if they run before that.
     */
    private ZhuyuanInfoBean zhuyuanInfoBean;
    private String startingDate,closingDate;
    /**
     * Starts false, so the balance opens masked.
     */
    private boolean isShow = false;
    /**
     * True only for the first onResume. It is passed to the presenter, then cleared.
     */
    private boolean isFirst = true;

    @Override
    public void initView() {
        hosBean = (HosBean)getIntent().getSerializableExtra(IntentUtils.DATA);
        familyUserBean = (FamilyUserBean)getIntent().getSerializableExtra(IntentUtils.DATA1);
        startingDate = getIntent().getStringExtra(IntentUtils.DATA2);
        closingDate = getIntent().getStringExtra(IntentUtils.DATA3);

        setBack();
        TextView tv_top_right = (TextView) findViewById(R.id.tv_top_right);
        tv_top_right.setOnClickListener(this);
        init();
        setMoneyHideOrShow();
    }

    @Override
    public void initModel() {
        mModel = new ZYYJJ_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new ZYYJJ_Presenter(this.getClass().getName(), mContext, mModel, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example after coming back from the top-up
        // screen, so the balance is fetched again each time. The hospital and family member extras
        // must be non-null, because their getters are called here.
        mPresenter.postZYInfo(hosBean.getJgbm(), familyUserBean.getId(), isFirst);
        isFirst = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zyyjj;
    }

    private void init(){
        tv_hos = (TextView) findViewById(R.id.tv_hos);
        tv_patient = (TextView) findViewById(R.id.tv_patient);
        tv_money = (TextView) findViewById(R.id.tv_money);
        TextView tv_hint = (TextView) findViewById(R.id.tv_hint);
        iv_show = (ImageView) findViewById(R.id.iv_show);
        Button btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);

        iv_show.setOnClickListener(this);
        String hint = "1、请确认患者姓名是否正确后再缴费。\n" +
                "2、充值记录为患者在院全部充值的交易信息。\n" +
                "3、充值过程中遇见问题请致电12320。";

        tv_hint.setText(hint);
    }

    /**
     * PasswordTransformationMethod draws each character of the balance as a dot.
     * HideReturnsTransformationMethod shows the plain text. The icon is switched to match.
     */
    private void setMoneyHideOrShow(){
        if(isShow){
            iv_show.setImageResource(R.mipmap.eye_on);
            tv_money.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else{
            iv_show.setImageResource(R.mipmap.eye_close);
            tv_money.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_top_right:
                // A tap before the info arrives uses a blank bean, so getInterid can be called
                // without a null bean. The next screen then receives that blank bean's interid.
                if(zhuyuanInfoBean == null){
                    zhuyuanInfoBean = new ZhuyuanInfoBean();
                }
                IntentUtils.gotoActivity(mContext, YJJDepositRecordListActivity.class
                        ,hosBean,familyUserBean,zhuyuanInfoBean.getInterid());
                break;

            case R.id.iv_show:
                isShow = !isShow;
                setMoneyHideOrShow();
                break;

            case R.id.btn_submit:
                if(zhuyuanInfoBean == null){
                    zhuyuanInfoBean = new ZhuyuanInfoBean();
                }
                IntentUtils.gotoActivity(mContext, YJJDepositCenterActivity.class
                        ,hosBean,familyUserBean,zhuyuanInfoBean.getInterid());

                break;
        }
    }

    @Override
    public void showZhuyuanInfoSucess(List<ZhuyuanInfoBean> zhuyuanInfoBeans) {
        // Only the first entry is used, so the list must not be empty: get(0) on an empty list
        // throws IndexOutOfBoundsException. The same entry is kept for the interid passed on by
        // later clicks.
        this.zhuyuanInfoBean = zhuyuanInfoBeans.get(0);
        tv_hos.setText(hosBean.getJgmc());
        tv_patient.setText("患者: "+familyUserBean.getPatientName());
        tv_money.setText(zhuyuanInfoBeans.get(0).getBalance());
    }
}
