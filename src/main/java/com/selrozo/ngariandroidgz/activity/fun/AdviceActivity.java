/*
 * Collects a feedback text, a category picked with radio buttons and up to nine images, then
 * submits them through the presenter. Images come from a multi-select gallery (request 188) or the
 * camera (request 909). onActivityResult stores them in photoList and rebuilds testList, the
 * grid's backing list, as photoList plus a trailing "add" placeholder while fewer than nine are
 * chosen. Tapping the placeholder opens a capture-or-gallery dialog, and tapping a photo previews
 * it. On submit each image is re-encoded by sizeCompress before postImg, or postAdvice is sent
 * alone when there are none; showAdviceSucess toasts the message and calls postFinish.
 */
package com.selrozo.ngariandroidgz.activity.fun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sytevel.net.jiami.ParamsUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.adapter.ChoosePhotoAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.model.Advice_Model;
import com.selrozo.ngariandroidgz.presenter.Advice_Presenter;
import com.selrozo.ngariandroidgz.utils.PermissionUtil;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.Advice_View;
import com.selrozo.ngariandroidgz.views.MyGridView;
import com.selrozo.ngariandroidgz.views.dialog.ChooseCameraDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// 意见反馈
public class AdviceActivity extends BaseActivity<Advice_Presenter, Advice_Model> implements Advice_View, View.OnClickListener {
    private Button btn_submit;
    private EditText et_phone;
    private EditText et_content;

    private MyGridView photo_gv;

    private ChoosePhotoAdapter adapter;

    private LocalMedia localMedia;
    /**
     * Category sent as "type": 0, 1 or 2 for radio_one, radio_two or radio_three. It starts at 0
     * to agree with the first button, which init checks.
     */
    private int type = 0;

    /**
     * photoList holds only real selected images, while testList is what the grid shows: the same
     * images followed by the shared placeholder when under nine. Both must be rebuilt together, or
     * grid positions stop matching photoList indices.
     */
    List<LocalMedia> photoList = new ArrayList<>();
    List<LocalMedia> testList = new ArrayList<>();

    @Override
    public void initModel() {
        mModel = new Advice_Model();
    }

    @Override
    public void initPresenter() {
        // mModel is handed to the presenter here, so initModel must have run first or the
        // presenter receives null.
        mPresenter = new Advice_Presenter(getClass().getName(), this, mModel, this);
    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("意见反馈");
        setVisibleLine(true);
        photo_gv = findViewById(R.id.photo_gv);
        et_content = findViewById(R.id.et_content);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        init();
        initAdapter();
    }

    private void init() {
        RadioGroup radioGroup = findViewById(R.id.radio);
        RadioButton radioButton = findViewById(R.id.radio_one);
        // The first child is checked before the listener is attached, so this does not fire
        // onCheckedChanged and type keeps its initial 0.
        RadioButton button = (RadioButton) radioGroup.getChildAt(0);
        button.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_one) {
                    type = 0;
                } else if (checkedId == R.id.radio_two) {
                    type = 1;
                } else if (checkedId == R.id.radio_three) {
                    type = 2;
                }
            }
        });
    }


    private void initAdapter() {
        // A single placeholder with picture type "add" serves as the add-image cell. At start
        // testList holds only it, so the grid shows one add cell.
        localMedia = new LocalMedia();
        localMedia.setPictureType("add");
        testList.add(localMedia);
        adapter = new ChoosePhotoAdapter(AdviceActivity.this, testList);
        photo_gv.setAdapter(adapter);
        adapter.setOnItemDeleteListener(new ChoosePhotoAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(View view, int position) {
                // The position indexes photoList directly, which is valid because photos fill the
                // first slots of testList. For example, with three photos, deleting position 1
                // leaves testList as [p0, p2, add].
                photoList.remove(position);
                testList.clear();
                testList.addAll(photoList);
                // The placeholder is appended only below nine, so a full selection shows no add
                // cell.
                if (photoList.size() < 9) {
                    testList.add(localMedia);
                }
                adapter.notifyDataSetChanged();
            }
        });
        photo_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The add cell sits at index photoList.size() only when fewer than nine are
                // chosen. With 2 photos, position 2 opens the dialog and positions 0–1 go to
                // preview; with nine photos, every position previews.
                if (photoList.size() < 9 && position == photoList.size()) {
                    // 选择拍照还是从相册选择
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String hint = getString(R.string.authority_get_storage_feedback_notice);
                        // On API 23 and above, storage permission is checked first, and the tap is
                        // dropped when verifyStoragePermissions returns false.
                        if (!PermissionUtil.verifyStoragePermissions(mContext, hint)) {
                            return;
                        }
                    }
                    ChooseCameraDialog dialog = new ChooseCameraDialog(mContext, new ChooseCameraDialog.ClickCallBack() {
                        @Override
                        public void onConfirm(String name) {
                            // Only the exact label "拍摄" opens the camera; any other label returned
                            // by the dialog opens the gallery.
                            if (name.equals("拍摄")) {
                                takePhoto();
                            } else {
                                choosePhoto();
                            }
                        }
                    });
                    dialog.show();
                    dialog.setHintTitle("请上传图片");
                } else {
                    PictureSelector.create(AdviceActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .previewEggs(true)
                            .openExternalPreview(position, photoList);
                }
            }
        });
    }

    private void choosePhoto() {
        // Passing photoList to selectionMedia pre-selects the current images. Result 188 therefore
        // carries the whole new selection and replaces photoList instead of adding to it, and
        // maxSelectNum(9) caps that total.
        PictureSelector.create(AdviceActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(9)
                .imageSpanCount(3)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(true)
                .cropCompressQuality(20)
                .sizeMultiplier(0.5f)
                .showCropFrame(false)
                .showCropGrid(false)
                .selectionMedia(photoList)
                .previewEggs(true)
                .forResult(188);
    }

    private void takePhoto() {
        // A single camera shot whose result (909) is appended to photoList. Nothing here limits
        // the count; only the click check in initAdapter stops the camera being offered at nine.
        PictureSelector.create(AdviceActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageSpanCount(3)
                .isZoomAnim(true)
                .compress(true)
                .sizeMultiplier(0.5f)
                .showCropFrame(false)
                .showCropGrid(false)
                .forResult(909);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Trimming makes whitespace-only input count as empty, which shows a toast and
                // sends nothing.
                String str_content = et_content.getEditableText().toString().trim();
                if (TextUtils.isEmpty(str_content)) {
                    ToastUtil.makeText(mContext, "请输入反馈内容");
                    return;
                }
                Map<String, String> params = ParamsUtil.getParams();
                params.put("data", str_content);
                params.put("type", type + "");
                params.put("fkqd", "2");
                // With images, the loading view is shown and each picker compressPath is
                // re-encoded on this thread before postImg; without images, postAdvice is called
                // with only the text parameters.
                if (photoList.size() > 0) {
                    showTransLoading();
                    List<File> files = new ArrayList<>();
                    for (int i = 0; i < photoList.size(); i++) {
                        files.add(sizeCompress(photoList.get(i).getCompressPath()));
                    }
                    mPresenter.postImg(files, params);
                } else {
                    mPresenter.postAdvice(params, true);
                }
                break;
        }
    }


    /**
     * Decodes the file, encodes it as JPEG at quality 100, then re-encodes at 90, 70, 50, 30 and
     * 10 while the result is over 100 KB in whole kilobytes. The bytes overwrite the file at
     * filePath, and that same path is returned. Example: 400 KB at 100, then 180 KB at 90, then 95
     * KB at 70 stops the loop, so 95 KB is written.
     */
    public File sizeCompress(String filePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 90;
        while (baos.toByteArray().length / 1024 > 100 && quality > 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset(); // 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩quality%，把压缩后的数据存放到baos中
            // Quality drops 90→70→50→30→10→-10, so the loop runs at most five re-encodes before
            // the quality > 0 test ends it.
            quality -= 20;
        }
        try {
            File compressPictureFile = new File(filePath);
            FileOutputStream fos = new FileOutputStream(compressPictureFile);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();

            return compressPictureFile;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when writing fails; it returns the original path unchanged.
        return new File(filePath);
    }

    // 进行尺寸压缩时图片的尺寸设置
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker or camera leaves both lists as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The gallery result replaces the old selection because it already includes
                    // the pre-selected images.
                    photoList.clear();
                    photoList.addAll(selectList);
                    testList.clear();
                    testList.addAll(photoList);
                    if (photoList.size() < 9) {
                        testList.add(localMedia);
                    }
                    adapter.notifyDataSetChanged();
                    // The picker cache is cleared after the lists are rebuilt from the results.
                    PictureFileUtils.deleteCacheDirFile(AdviceActivity.this);
                    break;
                case 909:
                    // 拍照结果回调
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    // A camera shot is added to the existing photos instead of replacing them.
                    photoList.addAll(localMedia);
                    testList.clear();
                    testList.addAll(photoList);
                    if (photoList.size() < 9) {
                        // this.localMedia is required because the local list declared above
                        // shadows the placeholder field.
                        testList.add(this.localMedia);
                    }
                    adapter.notifyDataSetChanged();
                    PictureFileUtils.deleteCacheDirFile(AdviceActivity.this);
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    public void showAdviceSucess(String message) {
        ToastUtil.makeText(mContext, message);
        postFinish();
    }
}
