// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector), the picture picker,
// which is not served here. Own code with the members the app calls: it hands the picking to the
// system gallery and camera.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry point: opens the gallery or the camera for a result, reads that result back as
 * LocalMedia, and previews pictures.
 */
public class PictureSelector {
    /**
     * File of the last camera shot asked for; the camera's result Intent carries no path.
     */
    static String cameraPath;
    /**
     * Context of the last selection, to read a gallery's content Uri.
     */
    static Context context;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * The mimeType argument is ignored and the gallery asks for images only, whereas the library
     * can also open video and audio.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(activity, false);
    }

    /**
     * The pictures of a result: the paths in the PictureConfig.EXTRA_RESULT_PATHS extra, else the
     * file path of the data Uri (a content Uri is first copied into the cache folder), else the
     * last camera shot. The files are used as they are, so the compressed path is the file's own
     * path.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<String> paths = new ArrayList<>();
        String[] extra = data == null ? null : data.getStringArrayExtra(PictureConfig.EXTRA_RESULT_PATHS);
        Uri uri = data == null ? null : data.getData();
        if (extra != null) {
            for (String path : extra) {
                paths.add(path);
            }
        } else if (uri != null) {
            paths.add("content".equals(uri.getScheme()) ? copy(uri) : uri.getPath());
        } else if (cameraPath != null) {
            paths.add(cameraPath);
        }
        List<LocalMedia> result = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            media.setCompressPath(path);
            // Every result is typed image/jpeg, even a PNG or GIF chosen in the gallery; the
            // library records each file's own type.
            media.setPictureType("image/jpeg");
            result.add(media);
        }
        return result;
    }

    private static String copy(Uri uri) {
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            return uri.getPath();
        }
        return file.getPath();
    }
}
