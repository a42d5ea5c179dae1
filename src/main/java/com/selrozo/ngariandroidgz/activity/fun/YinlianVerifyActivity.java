/*
 * Collects a user's real-name details (name, ethnicity, phone, ID type and number, bank card and
 * SMS code), checks them locally and passes them to the presenter for verification. The presenter
 * is built from mModel and immediately requests the ethnicity list. Its results come back through
 * the view callbacks: showMinZuSucess refills the picker list, onTimeTick and onTimeFinish drive
 * the code button's countdown, and showVerifySucess leaves for the main screen. The two pickers
 * write ceridType and minzu, which postAddMember later reads and submits.
 */
package com.selrozo.ngariandroidgz.activity.fun;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.JKGZApplication;
import com.selrozo.ngariandroidgz.MainActivity;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.GuoJiBean;
import com.selrozo.ngariandroidgz.bean.MinZuBean;
import com.selrozo.ngariandroidgz.model.YinlianVerify_Model;
import com.selrozo.ngariandroidgz.presenter.YinlianVerify_Presenter;
import com.selrozo.ngariandroidgz.utils.CommonUtil;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.KeyboardUtils;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.YinlianVerify_View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 银联认证
 */
public class YinlianVerifyActivity extends BaseActivity<YinlianVerify_Presenter, YinlianVerify_Model> implements YinlianVerify_View, View.OnClickListener {


    //证件类型
    private TextView tv_cerid_type;
    //民族
    private TextView tv_minzu;
    //验证码
    private TextView tv_getvcode;
    //姓名
    private EditText et_name;
    //证件号
    private EditText et_catid;
    //手机号
    private EditText et_phone;
    //银行卡号
    private EditText et_card;
    //短信验证码
    private EditText et_vcode;

    //提交
    private Button btn_add;


    //证件类型
    List<String> ceridTypeList = new ArrayList<>();
    //民族
    List<String> minzuList = new ArrayList<>();

    //证件类型
    private String ceridType = "";
    //民族
    private String minzu = "";


    /**
     * Adds nothing beyond the base class implementation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //初始化model
    @Override
    public void initModel() {
        // mModel must be assigned before initPresenter runs, because the presenter is constructed
        // with it.
        mModel = new YinlianVerify_Model();
    }

    //初始化presenter
    @Override
    public void initPresenter() {
        mPresenter = new YinlianVerify_Presenter(getClass().getName(), mContext, mModel, this);
        // The list fetched here arrives later in showMinZuSucess and replaces the single default
        // entry seeded by initListData.
        mPresenter.postMinzuData();
    }

    //布局ID
    @Override
    public int getLayoutId() {
        return R.layout.activity_yinlian_verify;
    }

    //初始化界面
    @Override
    public void initView() {
        setBack();
        setTopTitle("银联实名认证");
        setVisibleLine(true);
        // Fills both picker lists before the views and listeners are set up, so a picker opened at
        // once still has entries.
        initListData();
        init();
    }

    //初始化资源
    private void init() {
        TextView tv_hint = findViewById(R.id.tv_hint);
        tv_hint.setText("按照监管部门相关要求互联网就医需要实名制 认证，为保障平台业务功能正常使用，请如实填写， 保存成功以后将不支持修改。");
        tv_cerid_type = findViewById(R.id.tv_cerid_type);
        tv_minzu = findViewById(R.id.tv_minzu);
        tv_getvcode = findViewById(R.id.tv_getvcode);
        et_name = findViewById(R.id.et_name);
        et_catid = findViewById(R.id.et_catid);
        et_phone = findViewById(R.id.et_phone);
        et_card = findViewById(R.id.et_card);
        et_vcode = findViewById(R.id.et_vcode);
        btn_add = findViewById(R.id.btn_add);

        // All four clickable views share this activity's onClick, which tells them apart by view
        // id.
        tv_cerid_type.setOnClickListener(this);
        tv_minzu.setOnClickListener(this);
        tv_getvcode.setOnClickListener(this);
        btn_add.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard before every branch, so a picker or toast is not covered by it.
        KeyboardUtils.hideSoftInput((Activity) mContext);
        switch (v.getId()) {
            //获取短信验证码
            case R.id.tv_getvcode: {
                String strPhone = et_phone.getEditableText().toString().trim();
                if (TextUtils.isEmpty(strPhone)) {
                    ToastUtil.makeText(mContext, "请填写手机号码");
                    return;
                }
                // An SMS code is only requested for a non-empty number that passes
                // CommonUtil.isPhone; the presenter then reports progress through onTimeTick.
                if (!CommonUtil.isPhone(strPhone)) {
                    ToastUtil.makeText(mContext, "请填写正确的手机号码");
                    return;
                }
                mPresenter.getSmscode(strPhone);
                break;
            }
            //证件类型
            case R.id.tv_cerid_type: {
                OptionsPickerView cerPv = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tv_cerid_type.setText(ceridTypeList.get(options1));
                        // The label is shown, but ceridType stores the code that getIdType1 maps
                        // from that label, and that code is what gets submitted as idType.
                        ceridType = JKGZApplication.getIdType1(ceridTypeList.get(options1));
                    }
                }).build();
                // A new picker is built on each tap from the list's contents at that moment.
                cerPv.setPicker(ceridTypeList);
                cerPv.show();
                break;
            }
            //获取民族
            case R.id.tv_minzu: {
                OptionsPickerView cerPv = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tv_minzu.setText(minzuList.get(options1));
                        // Unlike the ID type, the ethnicity is stored as its display name and sent
                        // unchanged as nation.
                        minzu = minzuList.get(options1);
                    }
                }).build();
                cerPv.setPicker(minzuList);
                cerPv.show();
                break;
            }
            //提交
            case R.id.btn_add: {
                postAddMember();
                break;
            }
            default:
                break;
        }
    }


    private void initListData() {
        // The ethnicity list starts with one entry so its picker works before the server reply
        // arrives.
        ceridTypeList.addAll(JKGZApplication.getIdTypeList());
        minzuList.add("汉族");
    }


    /**
     * 提交
     */
    private void postAddMember() {
        // Fields are checked in order: name, ethnicity, phone, ID type, ID number, bank card, then
        // code. The first failure shows a toast and returns, so only one message appears per tap.
        String strName = et_name.getEditableText().toString().trim();
        if (TextUtils.isEmpty(strName)) {
            ToastUtil.makeText(mContext, "请填写真实姓名");
            return;
        }
        if (TextUtils.isEmpty(minzu)) {
            ToastUtil.makeText(mContext, "请选择民族");
            return;
        }
        String strPhone = et_phone.getEditableText().toString().trim();
        if (TextUtils.isEmpty(strPhone)) {
            ToastUtil.makeText(mContext, "请填写手机号码");
            return;
        }
        if (!CommonUtil.isPhone(strPhone)) {
            ToastUtil.makeText(mContext, "请填写正确的手机号码");
            return;
        }

        // Both null and empty count as no selection. ceridType starts as "", so the check fails
        // until a picker choice has set it.
        if (ceridType != null) {
            if (TextUtils.isEmpty(ceridType)) {
                ToastUtil.makeText(mContext, "请选择证件类型");
                return;
            }
        } else {
            ToastUtil.makeText(mContext, "请选择证件类型");
            return;
        }
        String strCerNo = et_catid.getEditableText().toString().trim();
        if (TextUtils.isEmpty(strCerNo)) {
            ToastUtil.makeText(mContext, "请填写证件号码");
            return;
        }
        String strCardNumber = et_card.getEditableText().toString().trim();
        if (TextUtils.isEmpty(strCardNumber)) {
            ToastUtil.makeText(mContext, "请输入您的银行卡账号");
            return;
        }

        String strVCode = et_vcode.getEditableText().toString().trim();
        if (TextUtils.isEmpty(strVCode)) {
            ToastUtil.makeText(mContext, "请填写验证码");
            return;
        }

        // The request map comes from ParamsUtil, and the form fields are added to it under the
        // keys the request uses.
        Map<String, String> mapParams = ParamsUtil.getParams();
        mapParams.put("name", strName + "");
        mapParams.put("nation", minzu);
        mapParams.put("mobile", strPhone);
        mapParams.put("idType", ceridType);
        mapParams.put("idNumber", strCerNo + "");
        mapParams.put("bankCard", strCardNumber);
        mapParams.put("message", strVCode);
        // There is no local success handling here; success is reported back through
        // showVerifySucess.
        mPresenter.postVerify(mapParams);
    }


    @Override
    public void showGuoJiSucess(List<GuoJiBean> benList) {
    }

    @Override
    public void showMinZuSucess(List<MinZuBean> benList) {

        // A null or empty reply leaves the current list unchanged, so the default entry stays
        // available.
        if (benList != null && benList.size() > 0) {
            minzuList.clear();
            for (int i = 0; i < benList.size(); i++) {
                // Only each bean's name is kept, and it is also the value that gets submitted.
                minzuList.add(benList.get(i).getName());
            }
        }
    }

    /**
     * 倒计时
     */
    @Override
    public void onTimeTick(long millisUntilFinished) {
        // Guards against a tick that arrives before init has found the view.
        if (tv_getvcode != null) {

            // Disabling clicks during the countdown stops another code request until onTimeFinish
            // re-enables them.
            tv_getvcode.setFocusable(false);
            tv_getvcode.setClickable(false);
            // Whole seconds come from integer division, so 59,400 ms shows as 59 in the formatted
            // string, followed by "s".
            String text = String.format(getResources().getString(R.string.seconds_later_can_get_vcode), (long) millisUntilFinished / 1000);
            tv_getvcode.setText(text + "s");
            tv_getvcode.setBackgroundResource(R.drawable.shape_ffffff_cccccc_radius_2);

        }
    }

    /**
     * 短信获取成功
     */
    @Override
    public void showSmsSucess(String data) {
        Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
    }

    /**
     * 倒计时结束
     */
    @Override
    public void onTimeFinish() {
        if (tv_getvcode != null) {
            // Restores the original label, clickability and background that onTimeTick changed.
            tv_getvcode.setText(getResources().getString(R.string.get_sms_code));
            tv_getvcode.setFocusable(true);
            tv_getvcode.setClickable(true);
            tv_getvcode.setBackgroundResource(R.drawable.shape_ffffff_00a98d_radius_2);
        }
    }

    @Override
    public void showVerifySucess(String data) {
        // The returned data is ignored; on success the app goes to MainActivity with the value 2.
        IntentUtils.gotoMainActivity(mContext, MainActivity.class, 2);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's countdown so no further ticks or finish callbacks reach this
        // destroyed screen.
        mPresenter.cancelTimeCounts();
    }

}
