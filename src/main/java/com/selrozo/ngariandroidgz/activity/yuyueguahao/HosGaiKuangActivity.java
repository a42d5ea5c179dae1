/*
 * Shows a hospital overview from a HosDetailBean passed in the launching intent: the introduction,
 * features, honours and travel route. Each missing field gets a fixed placeholder text. The screen
 * needs no model or presenter, so those hooks stay empty.
 */
package com.selrozo.ngariandroidgz.activity.yuyueguahao;

import android.text.TextUtils;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.HosDetailBean;
import com.selrozo.ngariandroidgz.update.Logger;
import com.selrozo.ngariandroidgz.utils.IntentUtils;

public class HosGaiKuangActivity extends BaseActivity {

    private HosDetailBean mHosDetailBean;
    @Override
    public int getLayoutId() {
        return R.layout.activity_hos_gaikuang;
    }

    @Override
    public void initModel() {
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // If the extra is missing or a view is absent, the exception is caught and logged, and the
        // remaining fields stay unset.
        try {
            setBack();
            setTopTitle("医院概况");
            setVisibleLine(true);
            mHosDetailBean = (HosDetailBean) getIntent().getSerializableExtra(IntentUtils.DATA);
            TextView tv_intro_tit_con = (TextView) findViewById(R.id.tv_intro_tit_con);
            TextView tv_tese = (TextView) findViewById(R.id.tv_tese);
            TextView tv_rongyu = (TextView) findViewById(R.id.tv_rongyu);
            TextView tv_address = (TextView) findViewById(R.id.tv_address);
            tv_intro_tit_con.setText(mHosDetailBean.getJgjj()==null?"暂无简介":mHosDetailBean.getJgjj());
            tv_tese.setText(mHosDetailBean.getYyts()==null?"暂无特色":mHosDetailBean.getYyts());
            tv_rongyu.setText(mHosDetailBean.getShry()==null?"暂无荣誉":mHosDetailBean.getShry());
            // Unlike the other three fields, the route also treats an empty string as missing.
            tv_address.setText(mHosDetailBean.getCclx() == null ||TextUtils.isEmpty(mHosDetailBean.getCclx())? "暂无出行路线" : mHosDetailBean.getCclx());
        } catch (Exception e) {
            Logger.get().e("----error------:" + e.getMessage());
        }

    }

}
