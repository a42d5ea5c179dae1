/*
 * Reuses CommomBottomDialog's two buttons and close callback, relabelling the buttons and turning
 * the boolean it reports into one of two strings for the ClickCallBack. The callback is called on
 * every press of either button and must not be null.
 */
package com.selrozo.ngariandroidgz.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;

/**
 * The bottom dialog that asks where a picture comes from. It reports the tapped button's text:
 * "拍摄" for the camera or "从相册选择" for the album.
 */
public class ChooseCameraDialog extends CommomBottomDialog {
    private static final String CAMERA = "拍摄";
    private static final String ALBUM = "从相册选择";

    public ChooseCameraDialog(Context context, final ClickCallBack clickCallBack) {
        super(context, R.style.CustomDialogStyle, new OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // CommomBottomDialog reports true for tv_cancel, which shows CAMERA here.
                clickCallBack.onConfirm(confirm ? CAMERA : ALBUM);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The labels are set after super.onCreate, which runs on the dialog's first show, so they
        // replace whatever texts the layout holds.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_cancel)).setText(CAMERA);
        ((TextView) findViewById(R.id.tv_confirm)).setText(ALBUM);
    }

    /**
     * Call after show(), as for setTv_title.
     */
    public void setHintTitle(String title) {
        setTv_title(title);
    }

    public interface ClickCallBack {
        void onConfirm(String message);
    }
}
