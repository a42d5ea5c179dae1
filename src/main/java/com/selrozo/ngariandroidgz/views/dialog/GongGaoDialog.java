/*
 * Shows an announcement dialog from R.layout.dialog_gonggao with a title, content text, a sure
 * button and a cancel button whose visibility starts as the layout defines it. The views are found
 * in onCreate, so the setters need the dialog created first, for example by show(). Only the
 * four-argument setTv_title labels the cancel button and makes it visible; the other overloads
 * leave it alone. Either button dismisses the dialog and then calls OnCloseListener, and tapping
 * outside does not close it.
 */
package com.selrozo.ngariandroidgz.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;

/**
 * 公告的dialog
 */
public class GongGaoDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private OnCloseListener listener;
    private String content;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_cancle;
    private TextView tv_sure;


    public GongGaoDialog(Context context) {
        super(context);
        mContext = context;
    }

    public GongGaoDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public GongGaoDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
    }

    public GongGaoDialog(Context context, OnCloseListener listener) {
        super(context);
        mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gonggao);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_sure = findViewById(R.id.tv_sure);
        tv_cancle = findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    public void setTv_title(String title,String content) {
        tv_title.setText(title);
        tv_content.setText(content);
    }
    /**
     * No getter exists for the cancel button; it is reached only through the four-argument
     * setTv_title.
     */
    public TextView getTitleTextView(){
      return tv_title;
    }
    public TextView getContentTextView(){
        return tv_content;
    }
    public TextView getSureTextView(){
        return tv_sure;
    }
    public void setTv_title(String title,String content,String sure) {
        tv_title.setText(title);
        tv_content.setText(content);
        tv_sure.setText(sure);
    }
    /**
     * The argument order differs from CommomDialog: here sure comes before cancle, so swapping
     * them puts each label on the wrong button.
     */
    public void setTv_title(String title,String content,String sure,String cancle) {
        tv_title.setText(title);
        tv_content.setText(content);
        tv_sure.setText(sure);
        tv_cancle.setText(cancle);
        tv_cancle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens before the callback; confirm is true for tv_cancle and false for
        // tv_sure.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_cancle://取消
                if (null != listener) {
                    listener.onClick(this,true);
                }
                break;
            case R.id.tv_sure://确定
                if (null != listener) {
                    listener.onClick(this, false);
                }
                break;
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
