/*
 * Shows one message passed in by the list screen, with the subject as the title and the body and
 * time in text views. A missing extra shows the no-data layout instead, and any null field is
 * shown as an empty string.
 */
package com.selrozo.ngariandroidgz.activity.msg;

import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.YiLiaoMsgBean;
import com.selrozo.ngariandroidgz.utils.IntentUtils;

public class YiLiaoMsgDetailActivity extends BaseActivity {
    @Override
    public void initModel() {

    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView() {
        setBack();
        setVisibleLine(true);
        // Reads the whole bean, sent as a Serializable extra under IntentUtils.DATA, so no network
        // call is made here.
        YiLiaoMsgBean bean = (YiLiaoMsgBean) getIntent().getSerializableExtra(IntentUtils.DATA);
        if (bean == null)
            showNoDataLayout();
        else {
            setTopTitle(bean.getSubject() == null ? "" : bean.getSubject());
            TextView tv_content = findViewById(R.id.tv_content);
            TextView tv_time = findViewById(R.id.tv_time);
            tv_content.setText(bean.getMessage() == null ? "" : bean.getMessage());
            tv_time.setText(bean.getDateTime()!=null?bean.getDateTime():"");

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_yiliao_msg_detail;
    }
}
