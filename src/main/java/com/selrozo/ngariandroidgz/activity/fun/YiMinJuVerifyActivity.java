/*
 * Collects a user's name, nation, nationality, phone, ID type and number, sex, birth date and an
 * SMS code, and submits them for identity verification. The presenter fetches the nation and
 * nationality lists on start and fills them in through showMinZuSucess and showGuoJiSucess. Taps
 * open pickers that store both the displayed label and the value that will be submitted.
 * postAddMember checks every field in a fixed order and sends a parameter map through the
 * presenter. The presenter's countdown and result callbacks update the SMS button and, on success,
 * move to the main screen.
 */
package com.selrozo.ngariandroidgz.activity.fun;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.selrozo.ngariandroidgz.utils.TimeUtil;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.YinlianVerify_View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class YiMinJuVerifyActivity extends BaseActivity<YinlianVerify_Presenter,YinlianVerify_Model> implements YinlianVerify_View, View.OnClickListener {

    private TextView tv_cerid_type;
    private EditText et_catid;
    private Button btn_add;
    private TextView tv_minzu;
    private TextView tv_guoji;
    private TextView tv_gender;
    private EditText et_phone;
    private TextView tv_getvcode;
    private EditText et_vcode;
    private EditText et_name;
    private TextView tv_birthday;


    @Override
    public void initModel() {
        // Must run before initPresenter, because the presenter is built with mModel.
        mModel = new YinlianVerify_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new YinlianVerify_Presenter(getClass().getName(),mContext,mModel,this);
        // Both requests are sent as soon as the presenter exists. Their results replace or fill
        // the nation and nationality lists used by the pickers.
        mPresenter.postMinzuData();
        mPresenter.postGuojiData();
    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("移民局实名认证");
        setVisibleLine(true);
        // Seeds the picker lists before any picker can be opened, so the sex, ID-type and nation
        // pickers always have entries even if the fetches fail.
        initListData();
        init();
    }

    private void init() {
        TextView tv_hint = (TextView) findViewById(R.id.tv_hint);
        tv_hint.setText("按照监管部门相关要求互联网就医需要实名制 认证，为保障平台业务功能正常使用，请如实填写， 保存成功以后将不支持修改。");
        this.tv_cerid_type = (TextView) findViewById(R.id.tv_cerid_type);
        this.tv_minzu = (TextView) findViewById(R.id.tv_minzu);
        this.tv_guoji = (TextView) findViewById(R.id.tv_guoji);
        this.tv_gender = (TextView) findViewById(R.id.tv_gender);
        this.tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        this.tv_getvcode = (TextView) findViewById(R.id.tv_getvcode);
        this.et_name = (EditText) findViewById(R.id.et_name);
        this.et_catid = (EditText) findViewById(R.id.et_catid);
        this.et_phone = (EditText) findViewById(R.id.et_phone);
        this.et_vcode = (EditText) findViewById(R.id.et_vcode);
        this.btn_add = (Button) findViewById(R.id.btn_add);
        this.tv_cerid_type.setOnClickListener(this);
        this.tv_minzu.setOnClickListener(this);
        this.tv_guoji.setOnClickListener(this);
        this.tv_gender.setOnClickListener(this);
        this.tv_birthday.setOnClickListener(this);
        this.tv_getvcode.setOnClickListener(this);
        this.btn_add.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yiminju_verify;
    }


    /**
     * Empty strings mean "not chosen yet", which postAddMember checks. ceridType holds the code
     * mapped from the label, not the label itself.
     */
    private String ceridType = "";
    private String minzu = "";
    private String guoji = "";
    /**
     * -1 means unset. The sex picker stores its index plus one, so the first entry gives 1 and the
     * second gives 2.
     */
    private int gender = -1;
    List<String> ceridTypeList = new ArrayList<>();
    List<String>minzuList = new ArrayList<>();
    List<String>guojiList = new ArrayList<>();
    List<String>sexList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onClick(View view) {
        // Closes the keyboard before any picker opens, so it does not cover the picker.
        KeyboardUtils.hideSoftInput((Activity) mContext);
        switch (view.getId()){
            case R.id.btn_add:
                postAddMember();
                break;
            case R.id.tv_birthday:
                // Picks only year, month and day, starting at today. The date is written into
                // tv_birthday, which postAddMember later reads back as text.
                TimePickerView timepicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_birthday.setText(TimeUtil.getTimeFromDate(date));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消").setSubmitText("确认").setCancelColor(
                        getResources().getColor(R.color.color_00A98D)).setSubmitColor(getResources().getColor(R.color.color_00A98D)).build();
                timepicker.setDate(Calendar.getInstance());
                timepicker.show();
                break;
            case R.id.tv_cerid_type://证件类型
                OptionsPickerView picker1 = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        tv_cerid_type.setText(ceridTypeList.get(options1));
                        // The label is shown, and the code from JKGZApplication.getIdType1 is what
                        // gets submitted.
                        ceridType = JKGZApplication.getIdType1(ceridTypeList.get(options1));
                    }
                }).build();
                picker1.setPicker(ceridTypeList);
                picker1.show();

                break;
            case R.id.tv_gender:
                OptionsPickerView picker2 = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        tv_gender.setText(sexList.get(options1));
                        gender = options1 + 1;
                    }
                }).build();
                picker2.setPicker(sexList);
                picker2.show();
                break;
            case R.id.tv_getvcode:
                // The phone number is checked for presence and format before the presenter is
                // asked for a code. A failed check stops here without a request.
                String phone = et_phone.getEditableText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.makeText(mContext, "请填写手机号码");
                    return;
                }

                if (!CommonUtil.isPhone(phone)) {
                    ToastUtil.makeText(mContext, "请填写正确的手机号码");
                    return;
                }

                mPresenter.getSmscode(phone);

                break;
            case R.id.tv_guoji:
                OptionsPickerView picker3 = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Indexes guoJiBeanDataList, not guojiList, so the bounds check guards
                        // against the two lists differing in size. The stored value is the bean's
                        // dictbm code while the label shows its dictname.
                        if (options1 < 0 || options1 >= guoJiBeanDataList.size()) {
                            return;
                        }
                        tv_guoji.setText(guoJiBeanDataList.get(options1).getDictname());
                        guoji = guoJiBeanDataList.get(options1).getDictbm();
                    }
                }).build();
                picker3.setPicker(guojiList);
                picker3.show();
                break;
            case R.id.tv_minzu:
                OptionsPickerView picker4 = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        tv_minzu.setText(minzuList.get(options1));
                        // The nation name itself is the submitted value. No separate code is kept.
                        minzu = minzuList.get(options1);
                    }
                }).build();
                picker4.setPicker(minzuList);
                picker4.show();
                break;
        }
    }

    private void initListData(){
        sexList.add("男");
        sexList.add("女");
        ceridTypeList.addAll(JKGZApplication.getIdTypeList());
        // A single default nation, kept until showMinZuSucess receives a non-empty list.
        minzuList.add("汉族");
    }


    /**
     * Checks run in this order: name, nation, nationality, phone, ID type, ID number, sex, birth
     * date, SMS code. Only the first failure is reported, as a toast, and nothing is sent.
     */
    private void postAddMember(){
        String name = et_name.getEditableText().toString().trim();
        if(TextUtils.isEmpty(name)){
            ToastUtil.makeText(mContext,"请填写真实姓名");
            return;
        }
        if(TextUtils.isEmpty(minzu)){
            ToastUtil.makeText(mContext,"请选择民族");
            return;
        }
        if(TextUtils.isEmpty(guoji)){
            ToastUtil.makeText(mContext,"请选择国籍");
            return;
        }
        String phone = et_phone.getEditableText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            ToastUtil.makeText(mContext,"请填写手机号码");
            return;
        }

        if(!CommonUtil.isPhone(phone)){
            ToastUtil.makeText(mContext,"请填写正确的手机号码");
            return;
        }

        if(ceridType ==null || TextUtils.isEmpty(ceridType)){
            ToastUtil.makeText(mContext,"请选择证件类型");
            return;
        }

        String catid = et_catid.getEditableText().toString().trim();
        if(TextUtils.isEmpty(catid)){
            ToastUtil.makeText(mContext,"请填写证件号码");
            return;
        }

        if(gender == -1){
            ToastUtil.makeText(mContext,"请选择成员性别");
            return;
        }

        String birthday = tv_birthday.getText().toString().trim();
        if(TextUtils.isEmpty(birthday)){
            ToastUtil.makeText(mContext,"请选择出生日期");
            return;
        }

        String vcode = et_vcode.getEditableText().toString().trim();

        if(TextUtils.isEmpty(vcode)){
            ToastUtil.makeText(mContext,"请填写验证码");
            return;
        }

        // Field values are added on top of the map from ParamsUtil.getParams(). sex is sent as the
        // text "1" or "2".
        Map<String,String> paramsMap = ParamsUtil.getParams();
        paramsMap.put("name",""+name);
        paramsMap.put("nation",minzu);
        paramsMap.put("nationality",guoji);
        paramsMap.put("mobile",phone);
        paramsMap.put("idType",ceridType);
        paramsMap.put("idNumber",""+catid);
        paramsMap.put("sex",""+gender);
        paramsMap.put("birthdate",birthday);
        paramsMap.put("message",vcode);

        mPresenter.postYiMinJuVerify(paramsMap);

    }

    /**
     * Locks the SMS button during the countdown and shows whole seconds left. The integer division
     * turns 59500 into 59 in the formatted string, and "s" is appended after it.
     */
    @Override
    public void onTimeTick(long time) {
        if(tv_getvcode != null){
            tv_getvcode.setFocusable(false);
            tv_getvcode.setClickable(false);
            String s = String.format(getResources().getString(R.string.seconds_later_can_get_vcode), time / 1000);
            tv_getvcode.setText(s+"s");
            tv_getvcode.setBackgroundResource(R.drawable.shape_ffffff_cccccc_radius_2);
        }
    }

    /**
     * Restores the SMS button's text, background and clickability when the countdown ends.
     */
    @Override
    public void onTimeFinish() {
        if(tv_getvcode != null){
            tv_getvcode.setText(getResources().getString(R.string.get_sms_code));
            tv_getvcode.setFocusable(true);
            tv_getvcode.setClickable(true);
            tv_getvcode.setBackgroundResource(R.drawable.shape_ffffff_00a98d_radius_2);
        }
    }

    @Override
    public void showSmsSucess(String msg) {
        Toast.makeText(mContext, msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showVerifySucess(String msg) {
        ToastUtil.makeText(mContext,msg);
        // Waits 500 ms so the toast is seen before moving to MainActivity with the value 2.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                IntentUtils.gotoMainActivity(mContext, MainActivity.class, 2);
            }
        },500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the presenter's cancelTimeCounts after the base teardown.
        mPresenter.cancelTimeCounts();
    }

    @Override
    public void showMinZuSucess(List<MinZuBean> t) {
        // A null or empty result keeps the current list, so the default nation stays. Otherwise
        // the list is cleared and refilled with the names.
        if(t!= null && t.size()>0){
            minzuList.clear();
            for(int i=0;i<t.size();i++){
                minzuList.add(t.get(i).getName());
            }
        }
    }

    /**
     * Keeps the full nationality beans so a picker index can be mapped back to its dictbm code.
     */
    private List<GuoJiBean>guoJiBeanDataList = new ArrayList<>();
    @Override
    public void showGuoJiSucess(List<GuoJiBean> t) {
        // The beans are appended, and guojiList is rebuilt from the whole bean list, so the two
        // lists stay index-aligned. A second non-empty result appends again, and entries then
        // repeat in both lists.
        if(t!= null && t.size()>0){
            guoJiBeanDataList.addAll(t);
            guojiList.clear();
            for(int i=0;i<guoJiBeanDataList.size();i++){
                guojiList.add(guoJiBeanDataList.get(i).getDictname());
            }
        }
    }
}
