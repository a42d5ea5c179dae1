/*
 * Collects a new family member's details through picker dialogs and text fields, checks them and
 * passes them to the presenter as a request map. Each picker writes a display label into its
 * TextView and a coded value into a field (userType, relation, ceridType, gender, newDate, minzu).
 * postAddMember reads those fields plus the EditTexts, stops at the first missing or invalid
 * value, and otherwise builds the map. SMS code requests also go through the presenter, and the
 * onTimeTick and onTimeFinish callbacks lock and restore the code button. The ethnicity list
 * starts with one local entry and is replaced by data delivered to showMinZuSucess.
 */
package com.selrozo.ngariandroidgz.activity.jtcy;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.MinZuBean;
import com.selrozo.ngariandroidgz.model.AddFamilyMember_Model;
import com.selrozo.ngariandroidgz.presenter.AddFamilyMember_Presenter;
import com.selrozo.ngariandroidgz.utils.CommonUtil;
import com.selrozo.ngariandroidgz.utils.KeyboardUtils;
import com.selrozo.ngariandroidgz.utils.TimeUtil;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.AddFamilyMember_View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AddFamilyMemberActivity extends BaseActivity<AddFamilyMember_Presenter, AddFamilyMember_Model> implements AddFamilyMember_View, View.OnClickListener {

    // 成员类型下拉框
    private TextView tv_leixing;
    // 家成员关系下拉框
    private TextView tv_guanxi;
    // 证件类型下拉框
    private TextView tv_cerid_type;
    // 出生日期下拉框
    private TextView tv_birthday;
    // 性别弹窗
    private TextView tv_sex;
    // 民族弹窗
    private TextView tv_minzu;
    // 获取验证码
    private TextView tv_getvcode;
    // 证件类型不为 4 时显示，需要填写出生日期、性别
    private LinearLayout ll_visible;
    //真实姓名
    private EditText et_name;
    // 证件号码
    private EditText et_catid;
    // 手机号
    private EditText et_phone;
    // 现居住住址
    private EditText et_addr;
    // 验证码
    private EditText et_vcode;
    // 提交
    private Button btn_add;

    /**
     * Picker option lists. The selected index is turned into the value sent to the server, so list
     * order fixes the codes: relation and gender use index + 1, and userType uses the raw index.
     */
    List<String> sexList = new ArrayList<>();
    List<String> guanXiList = new ArrayList<>();
    List<String> typeList = new ArrayList<>();
    List<String> ceridTypeList = new ArrayList<>();
    List<String> minzuList = new ArrayList<>();

    /**
     * Each of these starts at -1 or an empty string, meaning nothing has been chosen yet, and
     * postAddMember rejects those values.
     */
    private int userType = -1;// 成员类型接口传值 0 儿童 1 成人
    private int relation = -1;// 关系 1：夫妻 2：父母 3：子女 4：朋友 5：其他
    private String ceridType = "";// 证件类型
    private int gender = -1;// 1 男 2 女
    private String newDate = "";// 出生日期
    private String minzu = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initModel() {
        mModel = new AddFamilyMember_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new AddFamilyMember_Presenter(this.getClass().getName(), mContext, mModel, this);
        // Requests the ethnicity list straight after the presenter exists; the result arrives in
        // showMinZuSucess.
        mPresenter.postMinzuData();
    }

    /**
     * Binds every view and routes all tappable fields to onClick. It must run before any click or
     * countdown callback touches these fields.
     */
    private void init() {
        tv_leixing = (TextView) findViewById(R.id.tv_leixing);
        tv_guanxi = (TextView) findViewById(R.id.tv_guanxi);
        tv_cerid_type = (TextView) findViewById(R.id.tv_cerid_type);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_minzu = (TextView) findViewById(R.id.tv_minzu);
        tv_getvcode = (TextView) findViewById(R.id.tv_getvcode);
        ll_visible = (LinearLayout) findViewById(R.id.ll_visible);
        et_name = (EditText) findViewById(R.id.et_name);
        et_catid = (EditText) findViewById(R.id.et_catid);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_addr = (EditText) findViewById(R.id.et_addr);
        et_vcode = (EditText) findViewById(R.id.et_vcode);
        btn_add = (Button) findViewById(R.id.btn_add);

        tv_leixing.setOnClickListener(this);
        tv_guanxi.setOnClickListener(this);
        tv_cerid_type.setOnClickListener(this);
        tv_birthday.setOnClickListener(this);
        tv_sex.setOnClickListener(this);
        tv_minzu.setOnClickListener(this);
        tv_getvcode.setOnClickListener(this);
        btn_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard first so the picker dialog that opens next is not covered by it.
        KeyboardUtils.hideSoftInput((Activity) mContext);
        switch (v.getId()) {
            case R.id.btn_add:
                postAddMember();
                break;
            case R.id.tv_birthday:
                TimePickerView timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_birthday.setText(TimeUtil.getTimeFromDate(date));
                        // Stores the same formatted string that is shown in the label, and
                        // postAddMember sends it as birthdate.
                        newDate = TimeUtil.getTimeFromDate(date);
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确认")
                        .build();
                // Opens the picker on the current date each time.
                timePickerView.setDate(Calendar.getInstance());
                timePickerView.show();
                break;
            case R.id.tv_cerid_type:
                OptionsPickerView ceridTypePicker = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tv_cerid_type.setText(ceridTypeList.get(options1));
                        // Converts the chosen label back to its type code. Code "4" hides the
                        // birth date and gender block, and so does a null or empty code. Any other
                        // code shows the block again.
                        ceridType = JKGZApplication.getIdType1(ceridTypeList.get(options1));
                        if (ceridType != null && !TextUtils.isEmpty(ceridType) && !ceridType.equals("4")) {
                            ll_visible.setVisibility(View.VISIBLE);
                        } else {
                            ll_visible.setVisibility(View.GONE);
                        }
                    }
                }).build();
                ceridTypePicker.setPicker(ceridTypeList);
                ceridTypePicker.show();
                break;
            case R.id.tv_getvcode:
                // Applies the same phone checks as postAddMember before asking the presenter for
                // an SMS code. Countdown updates then come back through onTimeTick.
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
            case R.id.tv_guanxi:
                OptionsPickerView guanXiPicker = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tv_guanxi.setText(guanXiList.get(options1));
                        // Converts to the 1-based relation code. For example, choosing the third
                        // item, 子女 at index 2, stores 3.
                        relation = options1 + 1;
                    }
                }).build();
                guanXiPicker.setPicker(guanXiList);
                guanXiPicker.show();
                break;
            case R.id.tv_leixing:
                OptionsPickerView typePicker = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tv_leixing.setText(typeList.get(options1));
                        // Uses the raw 0-based index: 儿童 gives 0 and 成人 gives 1.
                        userType = options1;
                    }
                }).build();
                typePicker.setPicker(typeList);
                typePicker.show();
                break;
            case R.id.tv_minzu:
                OptionsPickerView minzuPicker = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tv_minzu.setText(minzuList.get(options1));
                        // Keeps the ethnicity name itself, not a code, and that name is sent as
                        // nationality.
                        minzu = minzuList.get(options1);
                    }
                }).build();
                minzuPicker.setPicker(minzuList);
                minzuPicker.show();
                break;
            case R.id.tv_sex:
                OptionsPickerView sexPicker = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tv_sex.setText(sexList.get(options1));
                        // Converts to the 1-based gender code: 男 at index 0 gives 1 and 女 gives 2.
                        gender = options1 + 1;
                    }
                }).build();
                sexPicker.setPicker(sexList);
                sexPicker.show();
                break;
        }
    }

    /**
     * Fills the option lists by appending to them, so each call adds another copy of every entry.
     * initView calls it before init.
     */
    private void initListData() {
        sexList.add("男");
        sexList.add("女");

        // 0 儿童  1 成人
        typeList.add("儿童");
        typeList.add("成人");

        guanXiList.add("夫妻");
        guanXiList.add("父母");
        guanXiList.add("子女");
        guanXiList.add("朋友");
        guanXiList.add("其他");

        // Labels come from the application's id type list, and getIdType1 maps a chosen label back
        // to its code.
        ceridTypeList.addAll(JKGZApplication.getIdTypeList());

        // Single default entry, used until showMinZuSucess supplies a non-empty list.
        minzuList.add("汉族");
    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("添加家庭成员");
        setVisibleLine(true);
        initListData();
        init();
    }

    /**
     * Checks the fields in a fixed order and shows a toast for the first failure, then returns
     * without sending anything.
     */
    private void postAddMember() {
        if (userType == -1) {
            ToastUtil.makeText(mContext, "请选择就诊人类型");
            return;
        }
        if (relation == -1) {
            ToastUtil.makeText(mContext, "请选择就诊人关系");
            return;
        }

        if (ceridType == null || TextUtils.isEmpty(ceridType)) {
            ToastUtil.makeText(mContext, "请选择证件类型");
            return;
        }
        String name = et_name.getEditableText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.makeText(mContext, "请填写真实姓名");
            return;
        }
        String certid = et_catid.getEditableText().toString().trim();
        if (TextUtils.isEmpty(certid)) {
            ToastUtil.makeText(mContext, "请填写证件号码");
            return;
        }

        // The number must pass isIDNumber whatever certificate type was chosen.
        if (!CommonUtil.isIDNumber(certid)) {
            ToastUtil.makeText(mContext, "请填写有效的证件号码");
            return;
        }

        // Birth date and gender are required only when the type code is not "4". For type "4" they
        // may still be unset, and the map then carries an empty birthdate and gender "-1".
        if (!ceridType.equals("4")) {
            if (TextUtils.isEmpty(newDate)) {
                ToastUtil.makeText(mContext, "请选择出生日期");
                return;
            }
            if (gender == -1) {
                ToastUtil.makeText(mContext, "请选择成员性别");
                return;
            }
        }

        if (TextUtils.isEmpty(minzu)) {
            ToastUtil.makeText(mContext, "请选择民族");
            return;
        }

        String phone = et_phone.getEditableText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.makeText(mContext, "请填写手机号码");
            return;
        }
        if (!CommonUtil.isPhone(phone)) {
            ToastUtil.makeText(mContext, "请填写正确的手机号码");
            return;
        }

        String addr = et_addr.getEditableText().toString().trim();
        if (TextUtils.isEmpty(addr)) {
            ToastUtil.makeText(mContext, "请填写现居住地");
            return;
        }
        String code = et_vcode.getEditableText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.makeText(mContext, "请填写验证码");
            return;
        }

        // Every value goes into the map as a string, so the int codes are concatenated with "".
        Map<String, String> params = ParamsUtil.getParams();
        // 0 儿童  1 成人
        params.put("userType", userType + "");
        // 关系 1：夫妻 2：父母 3：子女 4：朋友 5：其他
        params.put("relation", relation + "");
        // 证件类型
        params.put("idNumberType", ceridType);
        // 姓名
        params.put("patientName", name + "");
        // 证件号码
        params.put("idNumber", certid + "");
        // 监护人证件号
        params.put("guardianIdNumber", "");
        // 出生日期
        params.put("birthdate", newDate + "");
        // 性别
        params.put("gender", "" + gender);
        // 民族
        String newMinzu = minzu;
        params.put("nationality", newMinzu);
        // 手机号
        params.put("mobile", phone);
        // 目前居住地
        params.put("address", addr);
        // 验证码
        params.put("message", code);

        // On success the presenter calls showAddSucess.
        mPresenter.postAddMember(params);
    }

    /**
     * Locks the code button while the countdown runs and shows whole remaining seconds. For
     * example, 59999 ms divides down to 59.
     */
    @Override
    public void onTimeTick(long millisUntilFinished) {
        if (tv_getvcode != null) {
            tv_getvcode.setFocusable(false);
            tv_getvcode.setClickable(false);
            String string = String.format(getResources().getString(R.string.seconds_later_can_get_vcode), millisUntilFinished / 1000);
            tv_getvcode.setText(string + "s");
            // Changes the background to a second shape while the button is locked; onTimeFinish
            // sets the original one back.
            tv_getvcode.setBackgroundResource(R.drawable.shape_ffffff_cccccc_radius_2);
        }
    }

    @Override
    public void showSmsSucess(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Restores the button's text, its clickable and focusable state, and its background after the
     * countdown ends.
     */
    @Override
    public void onTimeFinish() {
        if (tv_getvcode != null) {
            tv_getvcode.setText(getResources().getString(R.string.get_sms_code));
            tv_getvcode.setFocusable(true);
            tv_getvcode.setClickable(true);
            tv_getvcode.setBackgroundResource(R.drawable.shape_ffffff_00a98d_radius_2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the presenter to cancel its countdown when the screen is destroyed.
        mPresenter.cancelTimeCounts();
    }

    /**
     * Closes the screen through postFinish and ignores the message.
     */
    @Override
    public void showAddSucess(String msg) {
        postFinish();
    }

    /**
     * The view interface requires these callbacks, but this screen does nothing on delete or edit.
     */
    @Override
    public void showDeleteSucess(String msg) {
    }

    @Override
    public void showEditSucess(String msg) {
    }

    @Override
    public void showMinZuSucess(List<MinZuBean> data) {
        // A null or empty result leaves the current list unchanged. Otherwise the list is replaced
        // by the names in server order.
        if (data != null && data.size() > 0) {
            minzuList.clear();
            for (int i = 0; i < data.size(); i++) {
                minzuList.add(data.get(i).getName());
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that must contain every view id looked up in init.
        return R.layout.activity_add_family_member;
    }

}
