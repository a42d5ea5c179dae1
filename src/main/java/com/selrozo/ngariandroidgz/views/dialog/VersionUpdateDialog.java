/*
 * Shows an app version update prompt from R.layout.dialog_version_update, with a title, scrollable
 * content and cancel and sure buttons, which turns into a FlikerProgressBar once sure is tapped.
 * Views are found in onCreate, so the setters, setDataBean and setProgressText all need the dialog
 * created first, for example by show(). Cancel calls the listener and then dismisses. Sure calls
 * the listener and keeps the dialog open, swapping the buttons and content for the progress bar,
 * which the caller then advances through setProgressText. Tapping outside does not close it.
 */
package com.selrozo.ngariandroidgz.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.bean.VersionUpdateBean;

/**
 * 版本更新的dialog
 */
public class VersionUpdateDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private OnCloseListener listener;
    private String content;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_cancle;
    private TextView tv_sure;
    private ScrollView scroll;
    private FlikerProgressBar flikerbar;

    public VersionUpdateDialog(Context context) {
        super(context);
        mContext = context;
    }

    public VersionUpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public VersionUpdateDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
    }

    public VersionUpdateDialog(Context context, OnCloseListener listener) {
        super(context);
        mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version_update);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_cancle = findViewById(R.id.tv_cancle);
        tv_sure = findViewById(R.id.tv_sure);
        scroll = findViewById(R.id.scroll);
        flikerbar = findViewById(R.id.flikerbar);
        tv_cancle.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    public void setTv_title(String title, String content) {
        tv_title.setText(title);
        tv_content.setText(content);
    }

    public TextView getTitleTextView() {
        return tv_title;
    }

    public TextView getContentTextView() {
        return tv_content;
    }

    public TextView getCancelTextView() {
        return tv_cancle;
    }

    public TextView getSureTextView() {
        return tv_sure;
    }

    public void setTv_title(String title, String content, String cancle, String sure) {
        tv_title.setText(title);
        tv_content.setText(content);
        tv_cancle.setText(cancle);
        tv_sure.setText(sure);
    }

    public void setTv_title(String title, String content, String sure) {
        tv_title.setText(title);
        tv_content.setText(content);
        // Hides cancel to leave a single button; setDataBean does the same when the state is "3".
        tv_cancle.setVisibility(View.GONE);
        tv_sure.setText(sure);
    }

    public void setDataBean(VersionUpdateBean versionUpdateBean) {
        // When the state is "3" the sure button is the only button left; any other state leaves
        // the cancel button as it was.
        if (versionUpdateBean.getState().equals("3")) {//强制更新
            tv_cancle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Unlike the other dialogs here, nothing is dismissed before the switch: the cancel branch
        // dismisses after its callback and the sure branch never dismisses.
        switch (v.getId()) {
            case R.id.tv_cancle://取消
                if (null != listener) {
                    listener.onClick(this, true);
                }
                dismiss();
                break;
            case R.id.tv_sure://确定
                if (null != listener) {
                    listener.onClick(this, false);
                }
                // With both buttons GONE no further taps reach onClick, and the progress bar takes
                // the place of the hidden content.
                tv_cancle.setVisibility(View.GONE);
                tv_sure.setVisibility(View.GONE);
                scroll.setVisibility(View.GONE);
                flikerbar.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setProgressText(float progress){
        // The float is cast to int, which drops the fraction toward zero, so 42.9 becomes 42.
        flikerbar.setProgress((int) progress);
    }

    /**
     * confirm is true for tv_cancle and false for tv_sure; in the sure case the dialog stays open
     * after the call.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);

    }
}
