/*
 * Main screen that hosts three fragment tabs, switches tabs on request from intents and callers,
 * and drives the in-app update flow. onCreate builds the tab host, and the presenter created in
 * initPresenter immediately asks for version info. The answer comes back through
 * showVersionSucess, which may open an update dialog. Confirming that dialog starts a download,
 * possibly after a storage-permission round trip through onRequestPermissionsResult, and download
 * progress is then pushed into the same dialog.
 */
package com.selrozo.ngariandroidgz;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.VersionUpdateBean;
import com.selrozo.ngariandroidgz.fragment.FirstPageFragment;
import com.selrozo.ngariandroidgz.fragment.JKZXFragment;
import com.selrozo.ngariandroidgz.fragment.MineFragment;
import com.selrozo.ngariandroidgz.model.Main_Model;
import com.selrozo.ngariandroidgz.presenter.Main_Presenter;
import com.selrozo.ngariandroidgz.utils.CommonUtil;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.PermissionUtil;
import com.selrozo.ngariandroidgz.utils.TableConfig;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.Main_View;
import com.selrozo.ngariandroidgz.views.FragmentStatusSaveTabHost;
import com.selrozo.ngariandroidgz.views.dialog.VersionUpdateDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity<Main_Presenter,Main_Model> implements Main_View{

    /**
     * Order matters: the indexes 0, 1 and 2 used by setCurrentTab, onBackPressed and
     * tabChangeCallback refer to these entries in this order.
     */
    private static final TableConfig[] tableConfig = {
        new TableConfig(R.string.tab_one, FirstPageFragment.class, R.drawable.tab_one_selecter),
		new TableConfig(R.string.tab_two, JKZXFragment.class, R.drawable.tab_two_selecter),
		new TableConfig(R.string.tab_four, MineFragment.class, R.drawable.tab_four_selecter)
        
    };

    FragmentStatusSaveTabHost mTabHost;
    public static final int MSG_INDEX = 0;
    private int mCurrentTab=0;

    private int lastCurrentTab=0;
    private long exitTime;
    private VersionUpdateBean versionBean;
    private VersionUpdateDialog commomDialog;
    private ArrayList<View> tabViews=new ArrayList<>();
    private long clickTime=0;
    /**
     * Static reference to the live activity, set in onCreate and used for toasts, the version
     * check and the update dialog.
     */
    public static  Context mContext;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent instead of the one that
        // first launched the activity.
        setIntent(intent);
        // A missing TAB_INDEX extra selects tab 0, and the null check skips switching if the tab
        // host is not yet assigned.
        int index = intent.getIntExtra(IntentUtils.TAB_INDEX, 0);
        if(mTabHost!=null){
            mTabHost.setCurrentTab(index);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById only finds the tab host once the activity's layout has been set, so this
        // call comes after super.onCreate.
        initFragmentTabHost();
        mContext = this;
    }


    @Override
    protected void onStart() {
        super.onStart();
        hideSoftKeyboard();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initModel() {
        mModel = new Main_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new Main_Presenter(this.getClass().getName(), this, mModel,this );
        mPresenter.postCheckVersion(false);//检查版本更新
    }

    @Override
    public void initView() {

    }

    @Override
    public void addActivity() {

    }

    /**
     * 初始化各个Tab
     */
    public void initFragmentTabHost() {
        mTabHost = (FragmentStatusSaveTabHost) this.findViewById(R.id.mtabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for (int i = 0; i < tableConfig.length; i++) {//添加每一个TAB到TABHOST中
            mTabHost.addTab(mTabHost.newTabSpec(getString(tableConfig[i].titleId)).setIndicator(getIndicator(i)), tableConfig[i].targetClass, null);
        }
        if (Build.VERSION.SDK_INT >= 11) {
            mTabHost.getTabWidget().setShowDividers(0);
        }

        initCurrentTab();

    }

    /**
     * Inflates one indicator with the tab's icon and title and records it in tabViews, so tabViews
     * ends up in the same order as tableConfig.
     */
    private View getIndicator(int index) {
    	  
    	RelativeLayout view = (RelativeLayout)View.inflate(this, R.layout.tab_indicator_view, null);
        TextView tv = (TextView) view.findViewById(R.id.tab_item);
        ImageView iv = (ImageView) view.findViewById(R.id.tab_icon);
        iv.setImageResource(tableConfig[index].tabImage);
        tv.setText(tableConfig[index].titleId);
        tabViews.add(view);
        return view;
    }

    private void initCurrentTab() {
        mTabHost.setCurrentTab(mCurrentTab);
    }

    public void tabChangeCallback(int Index) {
        this.mTabHost.setCurrentTab(Index);
    }

    /**
     * Switches tab and, only when the target is index 1 (JKZXFragment), first posts text as a
     * sticky EventBus event, so the fragment can still receive it if it subscribes after the
     * switch.
     */
    public void tabChangeCallback(int Index,String text) {
        if(Index==1){
            EventBus.getDefault().postSticky(text);
        }
        this.mTabHost.setCurrentTab(Index);
    }

    /**
     * 重写返回键回退
     */
    @Override
    public void onBackPressed() {

        // Back never simply finishes the activity: on another tab it returns to tab 0, and on tab
        // 0 it needs two presses within 2000 ms. E.g. a press at 10000 ms shows the toast and
        // records 10000; a second press at 11500 ms (gap 1500) exits via restartPackage and
        // System.exit(0), while one at 12500 ms (gap 2500) just shows the toast again.
        if(mTabHost!=null){
            if(mTabHost.getCurrentTab()==0){
                if(System.currentTimeMillis()-clickTime>2000){
                    ToastUtil.makeText(mContext,"再按一次后退键退出程序");
                    clickTime=System.currentTimeMillis();
                }else{
                    ActivityManager manager=(ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
                    manager.restartPackage(getPackageName());
                    System.exit(0);
                }

            }else{
                mTabHost.setCurrentTab(0);
            }

        }

    }

    @Override
    public void showVersionSucess(final VersionUpdateBean updateBean) {
        // A null result triggers another version request instead of an error.
        if(updateBean!=null){
            versionBean=updateBean;
            //版本更新
            int code = CommonUtil.getVersionCode(mContext);//获取本地版本号
            int versionCode = updateBean.getVersionCode();//获取最新版本号
            // Only a strictly newer server version opens the dialog; e.g. local 12 and server 13
            // shows it, while equal codes do nothing.
            if (code < versionCode) {
                commomDialog = new VersionUpdateDialog(mContext, R.style.CustomDialogStyle, new VersionUpdateDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isCancelbtn) {
                        if (!isCancelbtn) {
                            // From Android 6.0 storage permission is checked at run time; if
                            // PermissionUtil reports it missing, no download starts here, and
                            // onRequestPermissionsResult can start it later once both permissions
                            // are granted.
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                boolean permission=PermissionUtil.verifyStoragePermissions(mContext,getString(R.string.authority_get_storage_upgrade_notice));
                                if(permission){
                                }else{
                                    return;
                                }
                            }
                            mPresenter.downLoad(updateBean.getUrl());
                        }
                    }
                });
                commomDialog.show();
                commomDialog.getContentTextView().setText(updateBean.getContent());//设置显示的更新内容
                commomDialog.setDataBean(updateBean);

                commomDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Consumes the back key-up when the bean's state is "3", so back cannot
                        // dismiss the dialog in that state; returning false leaves every other key
                        // to default handling.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            if (updateBean != null && updateBean.getState().equals("3")) {
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }
        }else{
            mPresenter.postCheckVersion(false);
        }
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Acts only on request code 10001 and needs at least two results, both granted;
        // versionBean was stored by showVersionSucess before the dialog could be confirmed.
        if (requestCode == 10001) {
            if (grantResults != null && grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                mPresenter.downLoad(versionBean.getUrl());

            } else{
                Toast.makeText(mContext,"没有存储文件的权限",Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void showAppSize(float size) {

    }

    @Override
    public void showAppProgress(float progress) {
        Log.e("update","progress："+progress);
        // commomDialog is assigned only when showVersionSucess created an update dialog.
        commomDialog.setProgressText(progress);

    }
}
