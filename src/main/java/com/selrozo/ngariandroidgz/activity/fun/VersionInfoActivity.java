/*
 * Shows the installed version and the latest release notes, and lets the user download a newer
 * build. initPresenter requests version data at once. showVersionSucess stores the reply in
 * updateBean, fills in the title and notes, and disables the button when the installed version is
 * already current. A later tap either asks again when no data has arrived, or opens the update
 * dialog when the server version code is higher. The download starts from the dialog's close
 * callback, and its progress is pushed to commomDialog.
 */
package com.selrozo.ngariandroidgz.activity.fun;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.VersionUpdateBean;
import com.selrozo.ngariandroidgz.model.VersionInfo_Model;
import com.selrozo.ngariandroidgz.presenter.VersionInfo_Presenter;
import com.selrozo.ngariandroidgz.utils.CommonUtil;
import com.selrozo.ngariandroidgz.utils.PermissionUtil;
import com.selrozo.ngariandroidgz.view.VersionInfo_View;
import com.selrozo.ngariandroidgz.views.dialog.VersionUpdateDialog;

public class VersionInfoActivity extends BaseActivity<VersionInfo_Presenter, VersionInfo_Model> implements VersionInfo_View, View.OnClickListener {

    private TextView tv_title, tv_intro;
    private Button btn_check;
    private VersionUpdateDialog commomDialog;
    /**
     * Stays null until the first reply arrives. It decides whether a tap re-queries or compares
     * versions.
     */
    private VersionUpdateBean updateBean;


    @Override
    public void initModel() {
        mModel = new VersionInfo_Model();
    }


    @Override
    public void initPresenter() {
        mPresenter = new VersionInfo_Presenter(getClass().getName(), mContext, mModel, this);
        // The startup check passes true; the button's re-query passes false.
        mPresenter.postCheckVersion(true);//检测版本更新
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_version_info;
    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("版本信息");
        setVisibleLine(true);
        init();
    }

    private void init() {
        TextView tv_version = findViewById(R.id.tv_version);
        tv_title = findViewById(R.id.tv_version_title);
        tv_intro = findViewById(R.id.tv_intro);
        btn_check = findViewById(R.id.btn_check);

        btn_check.setOnClickListener(this);
        tv_version.setText("版本号: v" + CommonUtil.getVersionName(mContext));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_check://检查版本更新
                // On API 23 and above, the tap ends here whenever verifyStoragePermissions returns
                // false.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!PermissionUtil.verifyStoragePermissions(mContext, getString(R.string.authority_get_storage_upgrade_notice)))
                        return;
                }
                if (updateBean != null) {
                    int versionCode = CommonUtil.getVersionCode(mContext);
                    // Example: installed code 5 and server code 6 opens the dialog. An equal or
                    // higher installed code does nothing on tap.
                    if (versionCode < updateBean.getVersionCode()) {
                        commomDialog = new VersionUpdateDialog(mContext, R.style.CustomDialogStyle, new VersionUpdateDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                // The download starts only when the dialog reports confirm as
                                // false.
                                if (!confirm) {
                                    mPresenter.downLoad(updateBean.getUrl());//下载最新安装包
                                }
                            }
                        });
                        commomDialog.show();
                        commomDialog.getContentTextView().setText(updateBean.getContent());
                        commomDialog.setDataBean(updateBean);
                        commomDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                                // Only a back-key release while state is "3" is consumed, so back
                                // cannot dismiss that dialog. All other keys and states fall
                                // through to the default handling.
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                    //监控/拦截/屏蔽返回键
                                    if (updateBean != null) {
                                        if (updateBean.getState().equals("3")) {//强制更新
                                            return true;
                                        }
                                    }
                                }
                                return false;
                            }
                        });
                    }

                } else {
                    mPresenter.postCheckVersion(false);
                }
                break;
        }
    }

    @Override
    public void showAppSize(float appSize) {

    }

    @Override
    public void showAppProgress(float progress) {
        Log.e("update", "progress：" + progress);
        // commomDialog is created only in the update path, and progress arrives only after a
        // download started from it.
        commomDialog.setProgressText(progress);
    }

    @Override
    public void showVersionSucess(VersionUpdateBean bean) {
        this.updateBean = bean;
        if (updateBean != null) {
            // Null release notes are shown as empty text.
            tv_intro.setText(bean.getContent() == null ? "" : bean.getContent());
            tv_title.setText("v" + updateBean.getVersion() + "功能介绍");

            int versionCode = CommonUtil.getVersionCode(mContext);
            //判断是否有新版本
            if (versionCode >= updateBean.getVersionCode()) {
                btn_check.setFocusable(false);
                btn_check.setClickable(false);
                btn_check.setFocusableInTouchMode(false);
                btn_check.setBackgroundResource(R.drawable.shape_c1c6c4_round);
                btn_check.setText("当前已是最新版本");
                btn_check.setTextColor(getResources().getColor(R.color.color_666666));
            }
        }
    }
}
