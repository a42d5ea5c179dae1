/*
 * Runs real-name face verification. The user enters a name and ID number and checks the agreement
 * box; then storage and camera permissions are obtained and the silent liveness activity starts.
 * When it returns RESULT_OK, the captured image is read from SilentLivenessImageHolder and the
 * inputs are validated again. The image is then compressed into a file and posted with the name
 * and ID number through the presenter. The success callback opens VerifyResultActivity with the
 * server message; the timer, SMS, ethnicity and nationality callbacks are left empty.
 */
package com.selrozo.ngariandroidgz.activity.fun;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.GuoJiBean;
import com.selrozo.ngariandroidgz.bean.MinZuBean;
import com.selrozo.ngariandroidgz.model.YinlianVerify_Model;
import com.selrozo.ngariandroidgz.presenter.YinlianVerify_Presenter;
import com.selrozo.ngariandroidgz.utils.CommonUtil;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.YinlianVerify_View;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.sensetime.liveness.silent.SilentLivenessImageHolder;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description：人脸识别
 */
public class FaceVerifyActivity extends BaseActivity<YinlianVerify_Presenter, YinlianVerify_Model>
        implements YinlianVerify_View, View.OnClickListener {

    /**
     * et_catid holds the ID number, sent as idNumber.
     */
    private EditText et_name, et_catid;
    private ImageView iv_check;
    private Button btn_add;
    /**
     * Toggled by tapping iv_check; btn_add stops while it is false.
     */
    private boolean isCheck = false;//实名认证协议勾选

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_to_test;
    }

    @Override
    public void initModel() {
        mModel = new YinlianVerify_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new YinlianVerify_Presenter(this.getClass().getName(), mContext, mModel, this);
    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("人脸认证");
        setVisibleLine(true);

        init();
    }

    private void init() {
        et_name = findViewById(R.id.et_name);
        et_catid = findViewById(R.id.et_catid);
        btn_add = findViewById(R.id.btn_add);
        iv_check = findViewById(R.id.iv_check);
        controlClick();
    }

    private void controlClick() {
        TextView spanTv = findViewById(R.id.tv_xieyi);
        spanTv.setOnClickListener(this);
        iv_check.setOnClickListener(this);
        btn_add.setOnClickListener(this);
    }

    /**
     * Request codes used with startActivityForResult and requestPermissions in this class.
     */
    private static final int REQUEST_CODE_REQUEST_VERIFY_ACTIVITY = 0;
    private static final int REQUEST_CODE_REQUEST_PERMISSION = 0;

    /**
     * On Android 6.0 and later, only the permissions not yet granted are collected. If none are
     * missing, capture starts at once; otherwise they are requested and onRequestPermissionsResult
     * continues. Below 6.0, permissions come from the manifest at install, so capture starts
     * directly.
     */
    private void face() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = null;
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions = new ArrayList<>();
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                if (permissions == null) {
                    permissions = new ArrayList<>();
                }
                permissions.add(Manifest.permission.CAMERA);
            }

            if (permissions == null) {
                startLivenessActivity();
            } else {
                // The list is copied into a presized array because requestPermissions takes a
                // String[].
                String[] ps = new String[permissions.size()];
                permissions.toArray(ps);
                requestPermissions(ps, REQUEST_CODE_REQUEST_PERMISSION);
            }
        } else {
            startLivenessActivity();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored. So is an empty result, which the platform delivers when
        // the permission request is interrupted.
        if (requestCode != REQUEST_CODE_REQUEST_PERMISSION || grantResults.length == 0) {
            return;
        }
        // Every requested permission must be granted; a single denial returns silently and nothing
        // starts.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        startLivenessActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by resultCode: RESULT_OK carries a capture, and 101 relaunches
        // capture.
        switch (resultCode) {
            case RESULT_OK:
                // The captured image comes from a static holder, not from the result intent, and
                // an empty or null array counts as failure.
                byte[] imageData = SilentLivenessImageHolder.getImageData();
                if (imageData != null && imageData.length > 0) {
                    Rect faceRect = SilentLivenessImageHolder.getFaceRect();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                    int left = faceRect.left;
                    int top = faceRect.top;
                    if (left < 0) {
                        left = 0;
                    }
                    if (top < 0) {
                        top = 0;
                    }
                    int w = faceRect.right - left;
                    int h = faceRect.bottom - top;
                    if (faceRect.right > bitmap.getWidth()) {
                        w = bitmap.getWidth() - left;
                    }
                    if (faceRect.bottom > bitmap.getHeight()) {
                        h = bitmap.getHeight() - top;
                    }
                    Bitmap face = Bitmap.createBitmap(bitmap, left, top, w, h);
                    // The inputs are checked again here, and this adds the CommonUtil.isIDNumber
                    // format check that the button does not make. Any failure discards the
                    // capture, and the user must tap the button and capture again.
                    String name = et_name.getEditableText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.makeText(mContext, "请填写真实姓名");
                        return;
                    }
                    String catId = et_catid.getEditableText().toString().trim();
                    if (TextUtils.isEmpty(catId)) {
                        ToastUtil.makeText(mContext, "请填写证件号码");
                        return;
                    }
                    if (!CommonUtil.isIDNumber(catId)) {
                        ToastUtil.makeText(mContext, "请填写有效的证件号码");
                        return;
                    }
                    // ParamsUtil.getParams() supplies the base request map, and name and idNumber
                    // are added to it.
                    Map<String, String> params = ParamsUtil.getParams();
                    params.put("name", "" + name);
                    params.put("idNumber", catId);
                    List<File> files = new ArrayList<>();
                    // The upload list always holds exactly one file, built from the decoded
                    // capture.
                    files.add(bitmapToFile(bitmap));
                    mPresenter.postFaceVerify(files, params);
                } else {
                    ToastUtil.makeText(mContext, "人脸识别失败");
                }
                break;
            // A result code of 101 from the liveness activity starts a new capture.
            case 101:
                startLivenessActivity();
                break;
        }
    }

    /**
     * Writes the bitmap as JPEG to a fixed file under external storage and returns it. Quality
     * starts at 100; while the size in whole KB is over 100, it is re-encoded at 90, 70, 50, 30
     * and then 10. After 10, options becomes -10 and the loop stops, so the output can stay above
     * 100 KB. The size is divided as an integer, so 103,423 bytes gives 100 and passes without
     * further compression.
     */
    private File bitmapToFile(Bitmap bitmap) {
        String path = Environment.getExternalStorageDirectory().getPath() + "/face";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 90;
        // 压缩到100KB以内
        while (baos.toByteArray().length / 1024 > 100 && options > 0) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 20;
        }
        BufferedOutputStream fos;
        File file = null;
        // The directory is created if missing. Each call overwrites the same s.png, which holds
        // JPEG bytes despite its extension.
        try {
            File f = new File(path);
            if (!f.exists()) {
                f.mkdirs();
            }
            file = new File(path + "/s.png");
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new BufferedOutputStream(new FileOutputStream(file));
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            file = new File(path + "/s.jpg");
        }
        return file;
    }

    /**
     * The result arrives in onActivityResult.
     */
    private void startLivenessActivity() {
        Intent intent = new Intent(mContext, SilentLivenessActivity.class);
        startActivityForResult(intent, REQUEST_CODE_REQUEST_VERIFY_ACTIVITY);
    }

    @Override
    public void onTimeTick(long millisUntilFinished) {

    }

    @Override
    public void onTimeFinish() {

    }

    @Override
    public void showSmsSucess(String message) {

    }

    @Override
    public void showMinZuSucess(List<MinZuBean> object) {

    }

    @Override
    public void showGuoJiSucess(List<GuoJiBean> object) {

    }

    @Override
    public void showVerifySucess(String message) {
        // Passes the server message and the value 12 to the result screen.
        IntentUtils.gotoActivity(mContext, VerifyResultActivity.class, message, 12);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_xieyi://查看协议
                IntentUtils.gotoActivity(mContext, WebActivity.class, "https://weixin.health-portal.example/app/hlk-knowledgebase/H5/skip/38", "实名认证协议");
                break;
            case R.id.iv_check:
                // The icon is switched to match the new isCheck value.
                isCheck = !isCheck;
                if (isCheck) {//勾选
                    iv_check.setImageResource(R.mipmap.pic_protectol_check);
                } else {//未选
                    iv_check.setImageResource(R.mipmap.pic_protectol_uncheck);
                }
                break;
            case R.id.btn_add:
                // Only non-empty fields and the checkbox are checked before capture; the ID format
                // is checked after capture.
                if (TextUtils.isEmpty(et_name.getEditableText().toString().trim())) {
                    ToastUtil.makeText(mContext, "请填写真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(et_catid.getEditableText().toString().trim())) {
                    ToastUtil.makeText(mContext, "请填写证件号码");
                    return;
                }
                if (!isCheck) {
                    ToastUtil.makeText(mContext, "请勾选实名认证协议");
                    return;
                }
                face();
                break;
        }
    }
}
