/*
 * Profile hub screen: it shows the avatar and the verification status, and lets the user replace
 * the avatar from the camera or the gallery. It also opens ChangeUserInfoActivity, and opens
 * VerifyTypeActivity while the user is not verified. Each onResume, when logged in, refetches user
 * info with status 1; showUserInfoSucess saves it, and upDateUserInfo redraws from storage, so
 * coming back from the edit screens refreshes the view. An avatar pick goes through
 * PictureSelector with request code 909, and onActivityResult uploads the compressed file through
 * the presenter. The authStatus field is shared between upDateUserInfo and the verify click.
 */
package com.selrozo.ngariandroidgz.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytevel.net.jiami.ParamsUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.VerifyTypeActivity;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.MinZuBean;
import com.selrozo.ngariandroidgz.bean.UserInfoBean;
import com.selrozo.ngariandroidgz.model.UserInfo_Model;
import com.selrozo.ngariandroidgz.presenter.UserInfo_Presenter;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.utils.GlideUtil;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.KeyboardUtils;
import com.selrozo.ngariandroidgz.utils.PermissionUtil;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.UserInfo_View;
import com.selrozo.ngariandroidgz.views.dialog.ChooseCameraDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditUserActivity extends BaseActivity<UserInfo_Presenter, UserInfo_Model> implements UserInfo_View, View.OnClickListener{
    private ImageView iv_head;
    private TextView tv_status;
    private LinearLayout ll_verify;
    /**
     * Empty until the first fetch completes, so a verify tap before then still opens
     * VerifyTypeActivity, because "" is not "1".
     */
    private String authStatus = "";  //是否认证

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user;
    }


    @Override
    public void initModel() {
        mModel = new UserInfo_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new UserInfo_Presenter(this.getClass().getName(), mContext, mModel, this);
    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("个人信息");
        setVisibleLine(true);

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //已登录时拉取用户信息
        if (AppSharedPreferencesUtils.getInstance().getLoginStatus()) {
            // The status passed here is not checked by this activity's showUserInfoSucess, so any
            // successful fetch redraws the screen.
            mPresenter.getUserInfo(1);
        }
    }

    /**
     * Reads the stored map rather than the bean, so the screen shows whatever saveUserInfo just
     * wrote.
     */
    private void upDateUserInfo() {
        Map<String, Object> usermap = AppSharedPreferencesUtils.getInstance().getuserInfo();
        String imgurl = (String) usermap.get("imgurl");
        String rzqd = (String) usermap.get("rzqd");
        authStatus = (String) usermap.get("authStatus");
        GlideUtil.setUserIconRound(mContext, imgurl, iv_head);
        // "1" gives the verified label. An rzqd value from "1" to "5" then picks a more specific
        // verified label; null or any other rzqd keeps the plain one.
        if (authStatus.equals("1")) {
            tv_status.setText("已认证");
            if (rzqd != null) {
                String trim = rzqd.toString().trim();
                if(trim.equals("1")){
                    tv_status.setText("已认证(银联授权认证)");
                }else if(trim.equals("2")){
                    tv_status.setText("已认证(支付宝认证 )");
                }else if(trim.equals("3")){
                    tv_status.setText("已认证(移民局认证 )");
                }else if(trim.equals("4")){
                    tv_status.setText("已认证(公安授权认证 )");
                }else if(trim.equals("5")){
                    tv_status.setText("已认证(腾讯云实名认证 )");
                }
            }
            tv_status.setTextColor(getResources().getColor(R.color.color_00A98D));
        } else {
            tv_status.setText("去认证");
            tv_status.setTextColor(getResources().getColor(R.color.color_777777));
        }
    }

    private void init() {
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_status = (TextView) findViewById(R.id.tv_status);
        LinearLayout ll_info = (LinearLayout) findViewById(R.id.ll_info);
        ll_verify = (LinearLayout) findViewById(R.id.ll_verify);

        iv_head.setOnClickListener(this);
        ll_info.setOnClickListener(this);
        ll_verify.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideSoftInput((Activity) mContext);
        switch (v.getId()) {
            case R.id.iv_head: {
                // From API 23 on, a missing storage permission ends the tap without a dialog;
                // older versions go straight to the dialog.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                if(!PermissionUtil.verifyStoragePermissions(mContext,getString(R.string.authority_get_storage_avatar_notice)))
                {
                    return;
                }
                }

                ChooseCameraDialog dialog = new ChooseCameraDialog(mContext, new ChooseCameraDialog.ClickCallBack() {
                    @Override
                    public void onConfirm(String message) {
                        // Only the exact camera label returned by the dialog starts takePhoto; any
                        // other message opens the gallery.
                        if (message.equals("拍摄")) {
                            takePhoto();
                        } else {
                            choosePhoto();
                        }
                    }
                });
                dialog.show();
                dialog.setHintTitle("请上传您的头像");
            }
            break;
            case R.id.ll_info:{
                IntentUtils.gotoActivity(mContext, ChangeUserInfoActivity.class);
            }
            break;
            case R.id.ll_verify: {
                // Verified users' taps do nothing here.
                if (!authStatus.equals("1")) {
                    IntentUtils.gotoActivity(mContext, VerifyTypeActivity.class);
                }
            }
            break;
        }
    }

    /**
     * Gallery route: single selection capped at one image, square crop and compression.
     * Compression is what fills getCompressPath, which is read in onActivityResult.
     */
    private  void choosePhoto(){
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .enableCrop(true)
                .compress(true)
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .previewImage(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .forResult(909);
    }
    /**
     * Camera route with the same crop and compression settings and the same request code, so both
     * routes end in the same branch of onActivityResult.
     */
    private  void takePhoto(){
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .forResult(909);
    }

    @Override
    public void showUserInfoSucess(UserInfoBean userinfobean, int status) {
        if (userinfobean != null) {
            //保存用户信息
            AppSharedPreferencesUtils.getInstance().saveUserInfo(userinfobean);
            upDateUserInfo();
        }
    }

    @Override
    public void showEditUserInfoSucess(String msg) {
        ToastUtil.makeText(mContext, msg);
        // Refetch after an edit; status 2 does not finish this screen, because only the user-info
        // callback here reacts and it ignores status.
        mPresenter.getUserInfo(2);
    }

    @Override
    public void showMinZuSucess(List<MinZuBean> minZuBeanList) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick or a failed pick does nothing.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 909) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Takes the first entry, since both routes return a single image.
                    String imgfile = selectList.get(0).getCompressPath();
                    List<File> filelist = new ArrayList<>();
                    File imgfile2 = new File(imgfile);
                    filelist.add(imgfile2);
                    // Uploads the image as a one-element file list together with the base
                    // parameter map.
                    mPresenter.postImg(filelist,ParamsUtil.getParams());
                    PictureFileUtils.deleteCacheDirFile(mContext);//删除图片缓存文件
                }
                break;
            default:
                break;
        }
    }
}
