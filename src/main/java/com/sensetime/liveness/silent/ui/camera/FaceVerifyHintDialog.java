/*
 * A hint dialog with a title, a content text and cancel and confirm buttons. It reports which
 * button was pressed to an optional OnCloseListener. The views are looked up only in onCreate,
 * which runs on first show(). Until then every setter and getter works on null fields, so call
 * them after show().
 */
package com.sensetime.liveness.silent.ui.camera;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sensetime.sample.common.R;

public class FaceVerifyHintDialog extends Dialog implements View.OnClickListener {
    private TextView tv_title;
    private TextView tv_cancle;
    private TextView tv_sure;
    private TextView tv_content;
    private Context mContext;
    private String content;
    /**
     * Null when built by a constructor without a listener; clicks then only dismiss.
     */
    private OnCloseListener listener;

    public FaceVerifyHintDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public FaceVerifyHintDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public FaceVerifyHintDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
    }

    public FaceVerifyHintDialog(Context context, OnCloseListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_face_verify_hint);
        // Only outside touches are blocked here; the back key still cancels the dialog and never
        // reaches the listener.
        setCanceledOnTouchOutside(false);//点击Dialog之外不取消Dialog
        initView();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_cancle.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    /**
     * Only this overload forces the title visible; the others leave it as the layout sets it.
     */
    public void setTv_title(String title,String contentText) {
        tv_title.setText(title);
        tv_content.setText(contentText);
        tv_title.setVisibility(View.VISIBLE);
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

    public void setTv_title(String title, String contentText, String cancelText, String sureText) {
        tv_title.setText(title);
        tv_content.setText(contentText);
        tv_cancle.setText(cancelText);
        tv_sure.setText(sureText);
    }

    /**
     * Single-button form: the cancel view is set GONE, and no other method here shows it again on
     * a reused dialog.
     */
    public void setTv_title(String title, String contentText, String sureText) {
        tv_title.setText(title);
        tv_content.setText(contentText);
        tv_cancle.setVisibility(View.GONE);
        tv_sure.setText(sureText);
    }

    @Override
    public void onClick(View v) {
        // Dismiss comes before dispatch, so the listener sees a closed dialog and may show
        // another; clicks from other view ids just dismiss.
        dismiss();
        int id = v.getId();
        if (id == R.id.tv_cancle) {
            if (listener != null) {
                listener.onClick(this, true);
            }
        } else if (id == R.id.tv_sure) {
            if (listener != null) {
                listener.onClick(this, false);
            }
        }
    }

    /**
     * cancelled is true for the cancel button and false for the confirm button.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean cancelled);
    }
}
