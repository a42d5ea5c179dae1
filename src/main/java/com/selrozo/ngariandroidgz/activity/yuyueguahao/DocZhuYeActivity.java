/*
 * Shows a doctor's profile page from a DocDetailInfoBean passed in the launching intent under
 * IntentUtils.DATA. It fills the doctor's name, photo, department and hospital, title,
 * introduction and specialty, and sets fixed placeholder text for honours and licence number. It
 * loads no data itself, so initModel and initPresenter are empty.
 */
package com.selrozo.ngariandroidgz.activity.yuyueguahao;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.DocDetailInfoBean;
import com.selrozo.ngariandroidgz.update.Logger;
import com.selrozo.ngariandroidgz.utils.GlideUtil;
import com.selrozo.ngariandroidgz.utils.IntentUtils;

/**
 * 挂号====医生主页
 */
public class DocZhuYeActivity extends BaseActivity {

    /**
     * Read once in initView from the intent, and nothing else writes it.
     */
    private DocDetailInfoBean mDoctorInfoBean;

    @Override
    public void initView() {
        // Any failure is logged, such as a missing extra that leaves the bean null, and the views
        // not yet filled keep their layout defaults.
        try {
            setBack();
            setTopTitle("医生主页");
            mDoctorInfoBean = (DocDetailInfoBean) getIntent().getSerializableExtra(IntentUtils.DATA);
            TextView tv_dr_name = (TextView) findViewById(R.id.dr_name);//医生姓名
            ImageView iv_dc_head = (ImageView) findViewById(R.id.dc_head);//医生头像
            TextView tv_dr_keshi = (TextView) findViewById(R.id.dr_keshi);//科室  医院
            TextView tv_dr_zc = (TextView) findViewById(R.id.dr_zc);//职称
            TextView tv_intro_tit_con = (TextView) findViewById(R.id.tv_intro_tit_con);//介绍
            TextView tv_techang = (TextView) findViewById(R.id.tv_techang);//特长
            TextView tv_rongyu = (TextView) findViewById(R.id.tv_rongyu);//荣誉
            TextView tv_address = (TextView) findViewById(R.id.tv_address);//地址

            tv_dr_name.setText(mDoctorInfoBean.getDrName());
            // When both are present, department and hospital are joined with five spaces, e.g. "A"
            // and "B" give "A     B". With no department only the hospital name is shown, and that
            // may itself be null.
            if (mDoctorInfoBean.getDeptName() != null&&!TextUtils.isEmpty(mDoctorInfoBean.getDeptName())) {
                String s=mDoctorInfoBean.getDeptName();
                if (mDoctorInfoBean.getJgmc() != null&&!TextUtils.isEmpty(mDoctorInfoBean.getJgmc())) {
                    s=s+"     "+mDoctorInfoBean.getJgmc();
                }
                tv_dr_keshi.setText(s);
            } else {
                tv_dr_keshi.setText(mDoctorInfoBean.getJgmc());
            }
            tv_intro_tit_con.setText(mDoctorInfoBean.getDrIntroduce());

            tv_techang.setText(mDoctorInfoBean.getYszc());//专长
            tv_rongyu.setText("暂无");
            tv_address.setText("地点:" + mDoctorInfoBean.getJgmc() + "\n证号: 暂无");
            // A null title falls back to the text 其他 instead of leaving the view empty.
            tv_dr_zc.setText(mDoctorInfoBean.getDrTitle() == null ? "其他" : mDoctorInfoBean.getDrTitle());
            // Appending "" makes the value a String, so a null image field reaches GlideUtil as
            // the text "null".
            GlideUtil.setDocIcon(mContext, mDoctorInfoBean.getYsImge() + "", iv_dc_head);

        } catch (Exception e) {
            Logger.get().e("----error------:" + e.getMessage());
        }

    }

    @Override
    public void initModel() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_zhuye;
    }
}
