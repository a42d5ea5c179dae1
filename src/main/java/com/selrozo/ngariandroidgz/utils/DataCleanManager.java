/*
 * Sums file sizes under the internal and external cache folders and formats the total as Byte, KB
 * or MB, and empties both folders while leaving the folders themselves in place.
 */
package com.selrozo.ngariandroidgz.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and removal of the app's cache folders (internal and external cache).
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        return getFormatSize(getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        // The external cache folder can be null when storage is unavailable, so null counts as 0.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null on an I/O error, which here counts as an empty folder.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** Deletes everything inside dir, keeping dir itself. */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            // Children are emptied first because a folder can only be deleted once it is empty.
            child.delete();
        }
    }

    /** 0 gives "0.0Byte", 2048 gives "2.00KB", 3145728 gives "3.00MB". */
    private static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            // Below 1024 the raw double is printed, e.g. 512 gives "512.0Byte".
            return size + "Byte";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        // There is no larger unit: 2147483648 bytes comes out as "2048.00MB".
        return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
    }
}
