/*
 * Settings screen with five fixed rows in a MyListView and a logout button. init builds
 * FunctionBean rows from three parallel string arrays and maps each list position to a
 * destination: two in-app screens, the system notification settings, a web page and a version
 * screen. onResume rewrites the third row's description to show whether notifications are enabled,
 * then refreshes the adapter. Logout clears stored user data locally, then calls the presenter's
 * existLogin, and existLoginSucess calls postFinish.
 */
package com.selrozo.ngariandroidgz.activity.user;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.AdapterView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.VersionInfoActivity;
import com.selrozo.ngariandroidgz.activity.fun.WebActivity;
import com.selrozo.ngariandroidgz.adapter.SetFunctionListAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.FunctionBean;
import com.selrozo.ngariandroidgz.model.Set_Model;
import com.selrozo.ngariandroidgz.presenter.Set_Presenter;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.Set_View;
import com.selrozo.ngariandroidgz.views.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置
 */
public class SetActivity extends BaseActivity<Set_Presenter, Set_Model> implements Set_View, View.OnClickListener {

    private SetFunctionListAdapter functionListAdapter;
    /**
     * Shared by init, which fills it once, and onResume, which edits index 2 in place before
     * calling notifyDataSetChanged.
     */
    List<FunctionBean> functionBeanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        init();
    }

    @Override
    public void initModel() {
        mModel = new Set_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new Set_Presenter(this.getClass().getName(), mContext, mModel, this);
    }

    private void init() {
        MyListView myListView = (MyListView) findViewById(R.id.mListView);

        String[] functions = {"账号安全", "系统设置", "消息通知", "关于我们", "版本信息"};
        String[] secFunctions = {"", "", "请在手机的“设置”-“通知”中进行更改", "", ""};
        // The three arrays are indexed together by position, so each must have at least
        // functions.length entries or the loop throws ArrayIndexOutOfBoundsException. Row 2's
        // description here is replaced in onResume before the screen first shows.
        String[] thirdFunctions = {"", "", "", "", "v1.0.0"};

        for (int i = 0; i < functions.length; i++) {
            FunctionBean function = new FunctionBean();
            function.setTitle(functions[i]);
            function.setDesc(secFunctions[i]);
            function.setOther(thirdFunctions[i]);
            functionBeanList.add(function);
        }

        functionListAdapter = new SetFunctionListAdapter(mContext, functionBeanList);
        myListView.setAdapter(functionListAdapter);

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Positions follow the order of the functions array, so reordering that array
                // means reordering these cases; any position outside 0 to 4 does nothing.
                switch (i) {
                    case 0:
                        //账号安全
                        IntentUtils.gotoActivity(mContext, AccountSafeActivity.class);
                        break;

                    case 1:
                        //系统设置
                        IntentUtils.gotoActivity(mContext, SystemSetActivity.class);
                        break;

                    case 2:
                        //跳转到系统通知设置页面
                        gotoNotifySetting();
                        break;

                    case 3:
                        //关于我们
                        IntentUtils.gotoActivity(mContext, WebActivity.class, "https://portal.example/app/hlk-knowledgebase/H5/skip/24", "关于我们");
                        break;

                    case 4:
                        //版本信息
                        IntentUtils.gotoActivity(mContext, VersionInfoActivity.class);
                        break;
                }

            }
        });
    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("设置");
        setVisibleLine(true);

        findViewById(R.id.btn_exist).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_exist:
                //退出登录
                ToastUtil.makeText(mContext, "退出成功");
                AppSharedPreferencesUtils.getInstance().clearUserInfo();
                AppSharedPreferencesUtils.getInstance().saveLoginStatus(false);

                mPresenter.existLogin();

                break;
        }
    }

    @Override
    protected void onResume() {
        // Also runs on return from the system settings page, so a change made there shows up here.
        // It relies on init having filled the list in onCreate; with fewer than three rows, get(2)
        // would throw.
        super.onResume();

        //检测通知状态
        if (checkNotifySetting()) {
            functionBeanList.get(2).setDesc("已打开");
        } else {
            functionBeanList.get(2).setDesc("已关闭");
        }

        functionListAdapter.notifyDataSetChanged();
    }

    @Override
    public void existLoginSucess() {
        postFinish();
    }

    /**
     * 打开系统设置通知页面
     */
    private void gotoNotifySetting() {

         /*返回应用的ApplicationInfo全部信息。
        此对象的flags字段包含从AndroidManifest.xml收集的信息
        这个应用中 */
        ApplicationInfo appInfo = getApplicationInfo();

        //包名
        String pkg = getApplicationContext().getPackageName();

        //获取App的UID
        int appUid = appInfo.uid;

        //android 5.0开始，直接跳入
        try {

            // API 21 and up open the app's own notification page, passing package and uid under
            // the Settings extras and also under the keys app_package and app_uid. Older versions
            // go straight to the general settings screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //到通知
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, pkg);
                intent.putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, appUid);
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", appUid);
                startActivity(intent);
            } else {
                //到设置
                startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
            }

        } catch (Exception e) {//抛出异常就直接打开设置页面
            // Any exception from the calls above, such as no activity handling the notification
            // action, falls back to the general settings screen. This second startActivity is not
            // itself guarded.
            startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
        }

    }

    private boolean checkNotifySetting() {
        // areNotificationsEnabled reports whether notifications for this app are allowed, which
        // picks the row text in onResume.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        boolean isOpened = notificationManagerCompat.areNotificationsEnabled();
        return isOpened;
    }
}
