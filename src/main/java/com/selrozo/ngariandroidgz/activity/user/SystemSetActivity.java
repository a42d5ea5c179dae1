/*
 * System settings screen that shows the app's cache size and lets the user clear it through a
 * confirmation dialog. initView reads the size once from DataCleanManager into img_next. The
 * ll_info row opens a CommomDialog whose close listener clears the cache and resets the label.
 */
package com.selrozo.ngariandroidgz.activity.user;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.utils.DataCleanManager;
import com.selrozo.ngariandroidgz.views.dialog.CommomDialog;

/**
 * 系统设置
 */
public class SystemSetActivity extends BaseActivity implements View.OnClickListener {

    private TextView img_next;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_set;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        init();
    }

    @Override
    public void initModel() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("系统设置");
        setVisibleLine(true);

        img_next = (TextView) findViewById(R.id.img_next);
        findViewById(R.id.ll_info).setOnClickListener(this);

        //设置缓存大小
        String cache = "";
        // Reading the size may throw, so any exception is logged and the label falls back to "0kb"
        // rather than staying empty.
        try {
            cache = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
            cache = "0kb";
        }
        img_next.setText(cache);
    }

    private void init() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_info:
                //清除缓存
                CommomDialog com = new CommomDialog(mContext, R.style.CustomDialogStyle, new CommomDialog.OnCloseListener() {

                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // The dialog is dismissed on either choice. Only when confirm is false
                        // does the listener clear all cache through DataCleanManager and set the
                        // label to "0kb", without re-reading the size.
                        dialog.dismiss();

                        if (!confirm) {
                            DataCleanManager.clearAllCache(mContext);
                            img_next.setText("0kb");
                        }
                    }
                });

                com.show();

                // Text and layout are set after show(): the title is hidden, leaving only the
                // centred question in the content view.
                com.setTv_title("", "是否确定清除缓存？");
                com.getTitleTextView().setVisibility(View.GONE);
                com.getContentTextView().setGravity(Gravity.CENTER);

                break;
        }
    }
}
