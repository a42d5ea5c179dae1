/*
 * Handles app updates from the home screen. postCheckVersion asks the model for version data and
 * passes it to showVersionSucess. downLoad fetches the package with OkHttpUtils into the external
 * storage root and reports size and progress to the view. It then hands the saved file to
 * isSameSignedPackage, which compares the file's package name and signing certificates with those
 * of the running app. Only a match reaches installAPK, which starts the system installer and then
 * kills the current process; a mismatched file is deleted.
 */
package com.selrozo.ngariandroidgz.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.sytevel.net.NetworkException;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.base.BasePresenter;
import com.selrozo.ngariandroidgz.bean.VersionUpdateBean;
import com.selrozo.ngariandroidgz.model.Main_Model;
import com.selrozo.ngariandroidgz.view.Main_View;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 描述：首页Pre类
 */

public class Main_Presenter extends BasePresenter<Main_View, Main_Model> {
    public Main_Presenter(String tag, Context context, Main_Model model, Main_View view) {
        super(tag, context, model, view);
    }

    /**
     * 请求版本更新
     */
    public void postCheckVersion(Boolean TransLoading) {
        Map<String, String> params = ParamsUtil.getParams();
        params.put("type", "1");
        // A true argument selects the full-screen loading state, and false selects the transparent
        // one.
        if (TransLoading) {
            mView.showFillLoading();
        } else {
            mView.showTransLoading();
        }

        mView.appendNetCall(mModel.postCheckVersion(params, new IAsyncResultCallback<VersionUpdateBean>() {
            @Override
            public void onComplete(VersionUpdateBean versionUpdateBean, Object o) {
                mView.stopAll();
                mView.showVersionSucess(versionUpdateBean);
            }

            @Override
            public void onError(NetworkException e, Object o) {
                mView.stopAll();
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, 1));
    }

    /**
     * 获取新版本的apk文件并安装
     */
    public void downLoad(String url) {
        OkHttpUtils
                .get()//
                .url(url)//
                .build()//
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), "jkgz12320.apk")//
                {
                    @Override
                    public void onError(Call call, Exception e) {
                        mView.stopAll();
                    }

                    @Override
                    public void inProgress(float progress, long total) {
                        // Converts the byte total to megabytes. For example, 5,242,880 bytes /
                        // 1024 / 1024 = 5.0.
                        float v = total / 1024.0f / 1024.0f;
                        mView.showAppSize(v);
                        // This overload scales progress by 100 before truncating, so 0.456 becomes
                        // 45. The single-argument overload below only truncates its value.
                        mView.showAppProgress((int) (progress * 100));
                    }

                    @Override
                    public void inProgress(float progress) {
                        mView.showAppProgress((int) progress);
                    }

                    @Override
                    public void onResponse(File response) {
                        // A file that fails the package check is deleted and the loading state is
                        // cleared, so installAPK never receives it.
                        if (!isSameSignedPackage(response)) {
                            response.delete();
                            mView.stopAll();
                            return;
                        }
                        installAPK(response);
                    }
                });
    }

    /**
     * 校验apk包名与签名是否与当前应用一致
     */
    private boolean isSameSignedPackage(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        PackageManager pm = mContext.getPackageManager();
        // getPackageArchiveInfo returns null when the file cannot be parsed as a package. An
        // unparsable file therefore fails here, as does one whose package name differs from this
        // app's.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signature arrays element by element, in order, so both
            // the certificates and their count must match. An archive with no signatures is
            // rejected outright.
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 安装apk
     */
    private void installAPK(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N onward, a raw file URI cannot be handed to another app. The file is
        // therefore exposed through the FileProvider authority with a read grant, while older
        // versions use Uri.fromFile directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.selrozo.ngariandroidgz.fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The installer is started, and the process killed, only when some activity resolves the
        // intent. Otherwise the method returns without doing either.
        List<ResolveInfo> info = mContext.getPackageManager().queryIntentActivities(intent, 0);
        if (info.size() > 0) {
            mContext.startActivity(intent);
            Process.killProcess(Process.myPid());
        }
    }
}
