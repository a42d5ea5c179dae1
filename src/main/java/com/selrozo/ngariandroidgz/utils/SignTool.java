/*
 * Reads the package's signing certificates, hashes the first one's char string with MD5Util and
 * compares the result to FinalConstant.signMD5; missing package info or no signatures give false.
 */
package com.selrozo.ngariandroidgz.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.selrozo.ngariandroidgz.constant.FinalConstant;

/**
 * Checks that the installed app is signed with the genuine certificate: the MD5 of its first
 * signing certificate must equal FinalConstant.signMD5.
 */
public class SignTool {

    public static boolean CheckSign(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // Only the first certificate is checked; any others are ignored.
            if (signatures == null || signatures.length == 0) {
                return false;
            }
            return FinalConstant.signMD5.equals(MD5Util.md5(signatures[0].toCharsString()));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
