/*
 * Splash screen that first checks the app signature and then checks whether the device is rooted.
 * If either check fails, it shows a warning dialog, and both of that dialog's buttons close the
 * screen. When both checks pass, it counts down 3, 2, 1, 0 once per second on the main thread and
 * then leaves, either to the first-run guide or to the main screen. The skip button leaves at
 * once. The handler and runnable are shared between the countdown and onDestroy, which removes any
 * pending post.
 */
package com.selrozo.ngariandroidgz.activity.fun;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.MainActivity;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.utils.CheckRootUtil;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.SignTool;

import java.util.logging.Logger;

public class StartActivity extends BaseActivity {
    private RelativeLayout btnJump;
    private TextView textNum;
    /**
     * Value shown in the countdown. It is 0 after initModel and is set to 3 when the countdown
     * starts.
     */
    private Integer num;
    private Handler handler;
    private Runnable runnable;
    @Override
    public void initModel() {
        num = 0;
        // Bound to the main looper so the runnable may update textNum directly.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void initView() {
        btnJump = findViewById(R.id.btn_jump);
        textNum = findViewById(R.id.text_num);
        btnJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity.this.handleLeaving();
            }
        });
        ToMain();
    }

    private void ToMain(){
        // The root check runs only after the signature check passes, so at most one warning dialog
        // appears.
        if (!SignTool.CheckSign(StartActivity.this)){
            new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert)
                    .setTitle("警告")
                    .setMessage("请使用正版软件，感谢支持！")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }).create().show();
        }else{
            if (CheckRootUtil.isDeviceRooted()){
                new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert)
                        .setTitle("警告")
                        .setMessage("检测到该手机已被Root，继续运行存在安全风险")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        }).setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).create().show();
            }else{
                num = 3;
                // Trace: the first run shows 3, and the next runs show 2, then 1, then 0, which
                // calls handleLeaving about three seconds in. Each run then decrements num and
                // reposts itself, so posting stops only when onDestroy removes the runnable.
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        StartActivity.this.textNum.setText(String.valueOf(num));
                        if (num == 0)
                        {
                            handleLeaving();
                        }
                        num--;
                        Logger.getLogger("StartActivity").info(String.valueOf(num));
                        handler.postDelayed(this,1000);
                    }
                };
                // Posted with no delay so 3 appears at once; later runs are spaced 1000 ms apart.
                handler.post(runnable);
            }
        }
    }

    private void handleLeaving() {
        // The first-open flag picks the guide or the main screen. Both open with clear-top, and
        // the splash then finishes itself.
        if (AppSharedPreferencesUtils.getInstance().isFirstOpen())
        {
            IntentUtils.gotoActivityWithClearTop(this, FirstGuideActivity.class);
        }
        else{
            IntentUtils.gotoActivityWithClearTop(this, MainActivity.class);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the self-reposting countdown once the screen is gone.
        handler.removeCallbacks(runnable);
    }
    @Override
    public void initPresenter() {

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

}
