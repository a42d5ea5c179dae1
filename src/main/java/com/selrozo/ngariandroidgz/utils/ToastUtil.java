/*
 * Shows msg as a short toast on the given context; no handle is returned to cancel it.
 */
package com.selrozo.ngariandroidgz.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast.
 */
public class ToastUtil {

    public static void makeText(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
