/*
 * Shows a centered message dialog from R.layout.dialog_commom with a title, content text and
 * cancel and sure buttons, and reports button taps through OnCloseListener. Its text views are
 * found in onCreate, so the setters and getters only have views to work with after the dialog has
 * been created, for example by show(). The setTv_title overloads fill different sets of views. Two
 * strings set title and content, three also hide the cancel button to leave a single button, and
 * four also relabel both buttons. Tapping outside does not close it.
 */
package com.selrozo.ngariandroidgz.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;

/**
 * 公共的dialog
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private OnCloseListener listener;
    private String content;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_cancle;
    private TextView tv_sure;

    public CommomDialog(Context context) {
        super(context);
        mContext = context;
    }

    public CommomDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public CommomDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
    }

    public CommomDialog(Context context, OnCloseListener listener) {
        super(context);
        mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_cancle = findViewById(R.id.tv_cancle);
        tv_sure = findViewById(R.id.tv_sure);
        tv_cancle.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    public void setTv_title(String title,String content) {
        tv_title.setText(title);
        tv_content.setText(content);
        // Only this two-argument form forces the title visible; the other overloads leave its
        // visibility as it was.
        tv_title.setVisibility(View.VISIBLE);
    }
    /**
     * The getters return the live TextViews, letting callers change properties the setters don't
     * cover; before onCreate they return null.
     */
    public TextView getTitleTextView(){
      return tv_title;
    }
    public TextView getContentTextView(){
        return tv_content;
    }
    public TextView getCancelTextView(){
        return tv_cancle;
    }
    public TextView getSureTextView(){
        return tv_sure;
    }
    public void setTv_title(String title,String content,String cancle,String sure) {
        tv_title.setText(title);
        tv_content.setText(content);
        tv_cancle.setText(cancle);
        tv_sure.setText(sure);
    }
    public void setTv_title(String title,String content,String sure) {
        tv_title.setText(title);
        tv_content.setText(content);
        // GONE removes the cancel button from the layout, leaving the sure button and the back key
        // as the ways to close the dialog.
        tv_cancle.setVisibility(View.GONE);
        tv_sure.setText(sure);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs; the listener's boolean is true for
        // tv_cancle and false for tv_sure.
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
