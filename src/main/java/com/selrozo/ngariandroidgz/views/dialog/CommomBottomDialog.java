/*
 * Shows a dialog from R.layout.dialog_commom_bottom that spans the full screen width, with a title
 * and cancel and confirm buttons. The views are looked up only in onCreate, so setTv_title works
 * only after the dialog has been created, for example by show(). A tap on either button first
 * dismisses the dialog and then tells the OnCloseListener which button was pressed.
 */
package com.selrozo.ngariandroidgz.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;

/**
 * 公共的底部dialog
 */
public class CommomBottomDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private OnCloseListener listener;
    private TextView tv_title;
    private TextView tv_cancel;
    private TextView tv_confirm;

    public CommomBottomDialog(Context context) {
        super(context);
        mContext = context;
    }

    public CommomBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public CommomBottomDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
    }

    public CommomBottomDialog(Context context, OnCloseListener listener) {
        super(context);
        mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom_bottom);
        Window window = getWindow();
        if(window != null) {//去掉dialog 内部的view的左右间隙
            // MATCH_PARENT width with WRAP_CONTENT height lets the dialog span the screen while
            // its height follows the layout's content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Tapping outside and the back key both close the dialog without calling the listener,
        // because only the two buttons are wired to onClick.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // Dismissal comes before the callback; the boolean the listener gets is true for tv_cancel
        // and false for tv_confirm.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_cancel://取消
                if (null != listener) {
                    listener.onClick(this,true);
                }
                break;
            case R.id.tv_confirm://确定
                if (null != listener) {
                    listener.onClick(this, false);
                }
                break;
        }
    }

    public void setTv_title(String title) {
        tv_title.setText(title);
        // Setting a title also forces it visible, whatever visibility the layout gave it.
        tv_title.setVisibility(View.VISIBLE);
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
