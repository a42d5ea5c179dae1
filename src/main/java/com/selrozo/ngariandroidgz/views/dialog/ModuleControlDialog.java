/*
 * Shows a title-only dialog from R.layout.dialog_module_control that has no buttons or listener
 * and does not close on an outside tap, so it closes only on the back key or a caller's dismiss().
 */
package com.selrozo.ngariandroidgz.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;

/**
 * 模块控制的dialog
 */
public class ModuleControlDialog extends Dialog  {
    private Context mContext;
    private String content;
    private TextView tv_title;

    public ModuleControlDialog(Context context) {
        super(context);
        mContext = context;
    }

    public ModuleControlDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_module_control);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
    }

    /**
     * tv_title is assigned in onCreate, so this works only once the dialog has been created, for
     * example by show().
     */
    public void setTv_title(String title) {
        tv_title.setText(title);
    }

}
