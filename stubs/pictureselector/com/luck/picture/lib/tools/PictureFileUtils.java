// Stand-in for PictureSelector 2.x (com.luck.picture.lib.tools.PictureFileUtils).
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

/**
 * File helpers of the selector.
 */
public final class PictureFileUtils {

    /**
     * Deletes the files in the selector's cache folder (external cache/picture). Chosen pictures
     * and camera shots live elsewhere and stay.
     */
    public static void deleteCacheDirFile(Context context) {
        File[] files = new File(context.getExternalCacheDir(), "picture").listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
