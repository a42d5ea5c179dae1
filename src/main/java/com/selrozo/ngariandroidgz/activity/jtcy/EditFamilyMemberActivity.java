/*
 * Shows one family member passed in the launching Intent, lets the user change ethnicity, phone
 * and address, and sends either an edit or a delete through the presenter. The ethnicity picker
 * reads minzuList. That list starts with one fallback entry from initListData, and a non-empty
 * server result in showMinZuSucess replaces it. init copies the bean into the views and masks the
 * phone. postEditMember validates the fields, restores the real number when the mask is untouched,
 * and builds the request from the bean plus the edited fields. The edit and delete success
 * callbacks show the message and call postFinish.
 */
package com.selrozo.ngariandroidgz.activity.jtcy;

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
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.bean.MinZuBean;
import com.selrozo.ngariandroidgz.model.AddFamilyMember_Model;
import com.selrozo.ngariandroidgz.presenter.AddFamilyMember_Presenter;
import com.selrozo.ngariandroidgz.update.Logger;
import com.selrozo.ngariandroidgz.utils.CommonUtil;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.KeyboardUtils;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.AddFamilyMember_View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 编辑家庭成员页面
 */
public class EditFamilyMemberActivity extends BaseActivity<AddFamilyMember_Presenter,AddFamilyMember_Model> implements AddFamilyMember_View,View.OnClickListener{
    private TextView tv_top_right;// 删除
    private TextView tv_name;//名字
    private TextView tv_cerid_type;//证件类型
    private TextView tv_cerid;//证件号
    private TextView tv_birthday;//生日
    private TextView tv_sex;//性别
    private TextView tv_minzu;//民族
    private EditText et_phone;//手机号
    private EditText et_addr;//现居住址
    private Button btn_add;//保存
    /**
     * Deserialized in initView; init and postEditMember read it for every displayed value and
     * every unchanged request field, so it must be set before init runs.
     */
    private FamilyUserBean familyUserBean;

    /**
     * Options for the ethnicity picker: the fallback entry first, then the names from
     * showMinZuSucess in server order.
     */
    List<String>minzuList=new ArrayList<>();

    /**
     * 民族
     */
    private String minzu="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void initModel() {
        mModel= new AddFamilyMember_Model();
    }
    @Override
    public void initPresenter() {
        mPresenter = new AddFamilyMember_Presenter(getClass().getName(), mContext, mModel,this);
        // Requests the ethnicity list as soon as the presenter exists; the answer arrives
        // asynchronously in showMinZuSucess.
        mPresenter.postMinzuData();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_family_member;
    }
    @Override
    public void initView() {
        // Any exception thrown in this block, including inside init, is only logged, and the steps
        // after the throwing line do not run.
        try {
     setBack();
     setTopTitle("编辑家庭成员");
     setVisibleLine(true);
     familyUserBean = (FamilyUserBean) getIntent().getSerializableExtra(IntentUtils.DATA);
     tv_top_right=findViewById(R.id.tv_top_right);
     tv_top_right.setVisibility(View.VISIBLE);
     tv_top_right.setTextColor(getResources().getColor(R.color.color_EA6C7C));
     tv_top_right.setText("删除");
     tv_top_right.setOnClickListener(this);
     initListData();
     init();

        }catch (Exception e){
            Logger.get().e("----error------:"+e.getMessage());

        }
    }
    private void init(){
        tv_name = (TextView)findViewById(R.id.tv_name);
        tv_cerid_type =(TextView) findViewById(R.id.tv_cerid_type);
        tv_cerid =(TextView) findViewById(R.id.tv_cerid);
        tv_birthday = (TextView)findViewById(R.id.tv_birthday);
        tv_sex = (TextView)findViewById(R.id.tv_sex);
        tv_minzu =(TextView) findViewById(R.id.tv_minzu);
        et_phone =(EditText) findViewById(R.id.et_phone);
        et_addr =(EditText) findViewById(R.id.et_addr);
        btn_add = (Button)findViewById(R.id.btn_add);
        tv_minzu.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        //设置值
        tv_name.setText(familyUserBean.getPatientName());
        familyUserBean.getIdNumberType();
        // A null type shows "其他"; otherwise the trimmed code is passed to
        // JKGZApplication.getIdType and its result is shown.
        if(familyUserBean.getIdNumberType()!=null){
            tv_cerid_type.setText(JKGZApplication.getIdType(familyUserBean.getIdNumberType().trim()));
        }
        else{
          tv_cerid_type.setText("其他");
        }
        tv_cerid.setText(familyUserBean.getIdNumber());
        tv_birthday.setText(familyUserBean.getBirthdate());
        // Gender code "1" shows 男 and "2" shows 女; null or any other value shows 未知.
        if(familyUserBean.getGender()==null){
            tv_sex.setText("未知");
        }else{
            if(familyUserBean.getGender().equals("2")){
                tv_sex.setText("女");
            }
            else if(familyUserBean.getGender().equals("1")){
                tv_sex.setText("男");
            }
            else{
                tv_sex.setText("未知");
            }
        }

        // Seeding minzu from the bean lets an unchanged record pass the ethnicity check in
        // postEditMember without opening the picker.
        minzu=familyUserBean.getNationality();
        tv_minzu.setText(minzu);

        // Keeps the first three and last four digits with four asterisks between them, e.g.
        // 13812345678 becomes 138****5678; postEditMember builds the same string to detect an
        // untouched field.
        et_phone.setText(familyUserBean.getMobile().substring(0,3)+"****"+familyUserBean.getMobile().substring(familyUserBean.getMobile().length()-4,familyUserBean.getMobile().length()));
        // Puts the cursor at the end of the text, so typing appends rather than inserts at the
        // start.
        et_phone.setSelection(et_phone.getEditableText().toString().trim().length());

        et_addr.setText(familyUserBean.getAddress());
        et_addr.setSelection(et_addr.getEditableText().toString().trim().length());

        // For a relation "0" member, the ethnicity picker, phone and address are locked and
        // greyed. Delete is hidden, and the save button is relabelled and made unclickable, so
        // neither request can be sent from this screen.
        if(familyUserBean.getRelation()!=null &&familyUserBean.getRelation().equals("0")){
            tv_minzu.setFocusable(false);
            tv_minzu.setClickable(false);
            tv_minzu.setFocusableInTouchMode(false);
            tv_minzu.setTextColor(getResources().getColor(R.color.color_AAAAAA));
            et_phone.setFocusable(false);
            et_phone.setClickable(false);
            et_phone.setFocusableInTouchMode(false);
            et_phone.setTextColor(getResources().getColor(R.color.color_AAAAAA));
            et_addr.setFocusable(false);
            et_addr.setClickable(false);
            et_addr.setFocusableInTouchMode(false);
            et_addr.setTextColor(getResources().getColor(R.color.color_AAAAAA));
            tv_top_right.setVisibility(View.GONE);
            btn_add.setText("主账号不可修改");
            btn_add.setBackgroundResource(R.drawable.shape_c1c6c4_round);
            btn_add.setFocusable(false);
            btn_add.setClickable(false);
            btn_add.setFocusableInTouchMode(false);
        }
    }
    @Override
    public void onClick(View view) {
        // Hides the soft keyboard before every click action, including opening the picker.
        KeyboardUtils.hideSoftInput((Activity) mContext);
        switch (view.getId()) {
            case R.id.tv_top_right: //删除
                // Delete sends only the member id; success comes back through showDeleteSucess.
                mPresenter.postDeleteMember(familyUserBean.getId());
                break;
            case R.id.btn_add://保存
                postEditMember();
                break;

            case R.id.tv_minzu://民族
                // A new picker is built on each tap from the current minzuList, so a list that
                // arrived later is used. The chosen index options1 updates both the label and
                // minzu.
                OptionsPickerView jywPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        tv_minzu.setText(minzuList.get(options1));
                        minzu=minzuList.get(options1);
                    }
                }).build();
                jywPickerView.setPicker(minzuList);
                jywPickerView.show();
                break;
        }
    }

    /**
     * One entry so the picker is never empty, whether the server list has not yet arrived or came
     * back empty.
     */
    private void initListData(){
        minzuList.add("汉族");
    }

    /**
     * 保存用户
     */
    private void postEditMember(){
        // Checks run in order (ethnicity, empty phone, phone format, address), and the first
        // failure shows a toast and stops without sending anything.
        if(TextUtils.isEmpty(minzu)){
            ToastUtil.makeText(mContext,"请选择民族");
            return;
        }

        // Unless the user retyped it, this is the masked text set in init, which stands for the
        // stored mobile.
        String phone = et_phone.getEditableText().toString().trim();
        String mobile = familyUserBean.getMobile();
        if(phone.equals(mobile.substring(0,3)+"****"+mobile.substring(mobile.length()-4))){
            phone = mobile;
        }

        if(TextUtils.isEmpty(phone)){
            ToastUtil.makeText(mContext,"请填写手机号码");
            return;
        }

        if(!CommonUtil.isPhone(phone)){
            ToastUtil.makeText(mContext,"请填写正确的手机号码");
            return;
        }

        String address = et_addr.getEditableText().toString().trim();
        if(TextUtils.isEmpty(address)){
            ToastUtil.makeText(mContext,"请填写现居住地");
            return;
        }

        // Unedited fields are copied from the bean with +"", so a null getter becomes the text
        // "null". guardianIdNumber is always empty, and id is put as getId returns it.
        Map params = ParamsUtil.getParams();
        params.put("userType", familyUserBean.getUserType()+"");//用户类型
        params.put("relation", familyUserBean.getRelation()+"");//关系
        params.put("idNumberType", familyUserBean.getIdNumberType()+"");//证件类型
        params.put("patientName",familyUserBean.getPatientName()+"");//姓名
        params.put("idNumber", familyUserBean.getIdNumber()+"");//证件号
        params.put("guardianIdNumber","");//监护人证件号
        params.put("birthdate", familyUserBean.getBirthdate()+"");//出生日期
        params.put("gender",familyUserBean.getGender()+"");//性别
        params.put("nationality",minzu);//民族
        params.put("mobile", phone);//手机号
        params.put("address", address);//住址
        params.put("id", familyUserBean.getId());//编辑的id
        mPresenter.postEditMember(params);

    }

    @Override
    public void showAddSucess(String msg) {

    }

    @Override
    public void showSmsSucess(String msg){
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeTick(long l){

    }

    @Override
    public void onTimeFinish(){
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's time counting when the screen is destroyed.
        mPresenter.cancelTimeCounts();
    }
    @Override
    public void showEditSucess(String msg) {
        // Edit success shows the server message, then closes the screen through postFinish.
        ToastUtil.makeText(mContext,msg);
        postFinish();
    }

    @Override
    public void showDeleteSucess(String msg) {
        ToastUtil.makeText(mContext,msg);
        postFinish();
    }

    @Override
    public void showMinZuSucess(List<MinZuBean> dataBean) {
        // A null or empty result keeps the current list, fallback entry included; otherwise the
        // list is cleared and refilled with each item's name in order.
        if(dataBean!=null && dataBean.size()>0){
            minzuList.clear();
            for(int i=0;i<dataBean.size();i++){
                minzuList.add(dataBean.get(i).getName());
            }
        }
    }
}
