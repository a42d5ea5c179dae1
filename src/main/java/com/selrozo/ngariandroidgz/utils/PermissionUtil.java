/*
 * Checks each permission in a group and, at the first one not granted, shows the message and
 * requests the whole group at once under the caller's or the storage request code.
 */
package com.selrozo.ngariandroidgz.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks. A missing permission shows msg, is requested from the activity and
 * the check returns false; the answer arrives in its onRequestPermissionsResult.
 */
public class PermissionUtil {

    /** Request code of the storage permissions (write, read), as MainActivity expects. */
    private static final int STORAGE_CODE = 10001;

    public static boolean verifyStoragePermissions(Context context, String msg) {
        return check(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_CODE, msg);
    }

    public static boolean checkPhonePermission(Context context, int requestCode, String msg) {
        return check(context, new String[]{Manifest.permission.CALL_PHONE}, requestCode, msg);
    }

    /**
     * The context must be an Activity, as it is cast for the request.
     */
    private static boolean check(Context context, String[] permissions, int requestCode, String msg) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.makeText(context, msg);
                // The whole array is requested, including permissions already granted.
                ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
                return false;
            }
        }
        // Reached only when every permission is granted; nothing is shown then.
        return true;
    }
}
