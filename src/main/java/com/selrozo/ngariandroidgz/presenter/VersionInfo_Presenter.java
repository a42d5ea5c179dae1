/*
 * Checks the server for a newer app version, downloads the package and hands it to the system
 * installer. postCheckVersion reports the VersionUpdateBean to the view. downLoad then streams the
 * file to external storage, reports size and percentage, and passes the finished file to
 * installAPK. installAPK accepts the file only if its package name and signing certificates match
 * the installed app; it then opens the installer and ends the app's process.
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
import com.selrozo.ngariandroidgz.model.VersionInfo_Model;
import com.selrozo.ngariandroidgz.view.VersionInfo_View;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class VersionInfo_Presenter extends BasePresenter<VersionInfo_View,VersionInfo_Model> {

    public VersionInfo_Presenter(String tag, Context mContext, VersionInfo_Model mModle, VersionInfo_View mView) {
        super(tag, mContext, mModle, mView);
    }

    /**
     * type "1" is always sent with the base parameters. isFillLoading true shows the fill loader;
     * false shows the transparent one.
     */
    public void postCheckVersion(Boolean isFillLoading){
        Map<String,String> params = ParamsUtil.getParams();
        params.put("type","1");

        if(isFillLoading){
            mView.showFillLoading();
        }else{
            mView.showTransLoading();
        }
        mView.appendNetCall(mModel.postCheckVersion(params, new IAsyncResultCallback<VersionUpdateBean>() {
            @Override
            public void onComplete(VersionUpdateBean bean, Object extra) {
                mView.stopAll();
                mView.showVersionSucess(bean);
            }
            @Override
            public void onError(NetworkException e, Object extra) {
                mView.stopAll();
                Toast.makeText(mContext,e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        },1));
    }

    /**
     * The file goes to the external storage root under the fixed name jkgz12320.apk. Progress and
     * the finished file arrive through the FileCallBack overrides below.
     */
    public void downLoad(String downUrl) {
        OkHttpUtils.get()
                .url(downUrl)
                .build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), "jkgz12320.apk") {
                    @Override
                    public void inProgress(float progress, long total) {
                        // total is in bytes, and dividing twice by 1024 gives megabytes. For
                        // example, 10485760 bytes shows as 10.0.
                        mView.showAppSize(total / 1024.0f / 1024.0f);
                        // progress is a fraction in this overload. For example, 0.375 becomes 37,
                        // since the int cast drops the decimals.
                        mView.showAppProgress((int) (100 * progress));
                    }

                    @Override
                    public void inProgress(float progress) {
                        // This overload passes the value on with only the int cast and no scaling.
                        mView.showAppProgress((int) progress);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        mView.stopAll();
                    }

                    @Override
                    public void onResponse(File response) {
                        installAPK(response);
                    }
                });
    }

    /**
     * Returns true only when the archive parses, carries at least one signature, has this app's
     * package name, and has the same set of signatures as the installed app. Comparing HashSets
     * ignores order and duplicates. A missing installed package counts as a mismatch.
     */
    private boolean isSignedAsThisApp(File file) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installAPK(File file) {
        // A null or non-matching file is deleted and loaders are cleared, so nothing is installed.
        if (file == null || !isSignedAsThisApp(file)) {
            if (file != null) {
                file.delete();
            }
            mView.stopAll();
            return;
        }
        Intent intent1 = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.selrozo.ngariandroidgz.fileprovider", file);
            intent1.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent1.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // 弹出框提示用户是否安装新版本
        List<ResolveInfo> info = mContext.getPackageManager().queryIntentActivities(intent1, 0);

        // If no activity can handle the install intent, nothing starts and the process keeps
        // running. Otherwise the installer opens and the process is killed right after.
        if (info.size() > 0) {
            mContext.startActivity(intent1);
            Process.killProcess(Process.myPid());//结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
        }
    }
}
