/*
 * Shows the stored user profile with the id number and mobile masked, and lets the user pick a
 * minzu and edit the address before submitting both. On start, initPresenter asks for the minzu
 * list, which showMinZuSucess later puts into minzuList. initView reads the stored user map and
 * init fills the views from it. A submit goes postEditMember, then the presenter, then
 * showEditUserInfoSucess, which refetches with status 2; showUserInfoSucess then saves the new
 * info and calls postFinish. The minzu field holds the current choice across the picker, the
 * submit and the initial fill.
 */
package com.selrozo.ngariandroidgz.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.JKGZApplication;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.MinZuBean;
import com.selrozo.ngariandroidgz.bean.UserInfoBean;
import com.selrozo.ngariandroidgz.model.UserInfo_Model;
import com.selrozo.ngariandroidgz.presenter.UserInfo_Presenter;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.utils.KeyboardUtils;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.UserInfo_View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChangeUserInfoActivity extends BaseActivity<UserInfo_Presenter, UserInfo_Model> implements UserInfo_View, View.OnClickListener {
    private TextView tv_name;
    private TextView tv_cerid_type;
    private TextView tv_cerid;
    private TextView tv_birthday;
    private TextView tv_sex;
    private TextView tv_minzu;
    private TextView tv_mobile;
    private Button btn_add;
    private EditText et_addr;

    /**
     * Picker options, seeded with one entry by initListData. showMinZuSucess replaces them
     * wholesale when a non-empty list arrives, so until then the picker offers only the seed.
     */
    List<String> minzuList = new ArrayList<>();

    /**
     * Stored profile map, read in initView before init runs; init reads every displayed field from
     * it.
     */
    private Map<String, Object> userinfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_userinfo;
    }



    /**
     * Current selection, seeded from the stored "nation" value in init and overwritten by the
     * picker. postEditMember sends it as "nation" and refuses to submit while it is null or empty.
     */
    private String minzu = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initModel() {
        mModel = new UserInfo_Model();
    }

    @Override
    public void initPresenter() {
        // mModel must already be set by initModel, since it is handed to the presenter here.
        mPresenter = new UserInfo_Presenter(this.getClass().getName(), mContext, mModel, this);
        // Requested at once, so the list can arrive before the user opens the picker; the result
        // lands in showMinZuSucess.
        mPresenter.postMinzuData();

    }

    @Override
    public void initView() {

        setBack();
        setTopTitle("用户基础信息");
        setVisibleLine(true);

        // Must run before init(), which dereferences this map.
        userinfo = AppSharedPreferencesUtils.getInstance().getuserInfo();

        initListData();
        init();
    }


    private void init() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_cerid_type = (TextView) findViewById(R.id.tv_cerid_type);
        tv_cerid = (TextView) findViewById(R.id.tv_cerid);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_minzu = (TextView) findViewById(R.id.tv_minzu);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        et_addr = (EditText) findViewById(R.id.et_addr);
        btn_add = (Button) findViewById(R.id.btn_add);


        tv_minzu.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        ///////////////////////////////////////////////////////
        String mobile = (String) userinfo.get("mobile");
        String pname = (String) userinfo.get("pname");
        String idType = (String) userinfo.get("idType");
        String idNumber = (String) userinfo.get("idNumber");
        String birthday = (String) userinfo.get("birthday");
        String genderdesc = (String) userinfo.get("genderdesc");
        String lxdz = (String) userinfo.get("lxdz");

        // Only an authStatus of exactly "1" shows real identity fields; any other value shows
        // fixed placeholder texts for the four identity views.
        boolean isverify = ((String) AppSharedPreferencesUtils.getInstance().getuserInfo().get("authStatus")).equals("1");

        if (isverify) {
            tv_name.setText(pname);
            tv_cerid_type.setText(JKGZApplication.getIdType(idType));
            // Keeps the first four and the last four characters with ten asterisks between them,
            // so an 18-character id stays 18 characters long.
            tv_cerid.setText(TextUtils.isEmpty(idNumber) ? "" : idNumber.substring(0, 4) + "**********" + (idNumber.substring(idNumber.length() - 4, idNumber.length())));
            tv_birthday.setText(birthday);
        } else {
            tv_name.setText("未填写");
            tv_cerid_type.setText("未设置");
            tv_cerid.setText("未填写");
            tv_birthday.setText("未设置");
        }
        minzu = (String) userinfo.get("nation");
        // For an 11-digit mobile, this keeps the first 3 and the last 4 digits around four
        // asterisks, giving 11 characters.
        tv_mobile.setText(!TextUtils.isEmpty(mobile) ? (mobile.substring(0, 3) + "****" + (mobile.substring(mobile.length() - 4, mobile.length()))) : "");
        tv_sex.setText(genderdesc);
        tv_minzu.setText(minzu);
        et_addr.setText(lxdz);
        // Places the cursor at the length of the trimmed address, which is the end of the text
        // when it has no trailing spaces.
        et_addr.setSelection(et_addr.getEditableText().toString().trim().length());

    }


    @Override
    public void onClick(View v) {
        KeyboardUtils.hideSoftInput((Activity) mContext);
        switch (v.getId()) {
            case R.id.btn_add:
                postEditMember();
                break;

            case R.id.tv_minzu: {
                OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 indexes minzuList, the same list handed to setPicker below, so
                        // the shown text and the stored minzu stay equal.
                        tv_minzu.setText(minzuList.get(options1));
                        minzu = minzuList.get(options1);
                    }
                }).build();
                pickerView.setPicker(minzuList);
                pickerView.show();
            }
            break;
        }
    }

    private void initListData() {
        minzuList.add("汉族");
    }

    private void postEditMember() {
        // The minzu check comes before the address check; each failure shows a toast and returns
        // without sending a request.
        if (TextUtils.isEmpty(minzu)) {
            ToastUtil.makeText(mContext, "请选择民族");
            return;
        }
        String addr = et_addr.getEditableText().toString().trim();
        if (TextUtils.isEmpty(addr)) {
            ToastUtil.makeText(mContext, "请填写现居住地");
            return;
        }
        // Starts from the base parameter map and adds only nation and address.
        Map<String, String> params = ParamsUtil.getParams();
        params.put("nation", minzu);
        params.put("address", addr);
        mPresenter.postEditUserInfo(params, true);
    }


    @Override
    public void showUserInfoSucess(UserInfoBean userinfobean, int status) {
        if (userinfobean != null) {
            //保存用户信息
            AppSharedPreferencesUtils.getInstance().saveUserInfo(userinfobean);
        }
        // Status 2 is the value passed by showEditUserInfoSucess, so only the refetch after an
        // edit closes this screen; other statuses only save.
        if (status == 2) {
            //修改用户信息
            postFinish();
        }
    }

    @Override
    public void showEditUserInfoSucess(String msg) {
        ToastUtil.makeText(mContext, "修改成功");
        // Status 2 makes showUserInfoSucess finish the activity once the fresh info is saved.
        mPresenter.getUserInfo(2);
    }

    @Override
    public void showMinZuSucess(List<MinZuBean> minZuBeanList) {
        // A null or empty result leaves the existing options untouched.
        if (minZuBeanList != null && minZuBeanList.size() > 0) {
            minzuList.clear();
            for (int i = 0; i < minZuBeanList.size(); i++) {
                minzuList.add(minZuBeanList.get(i).getName());
            }
        }



    }


}
