/*
 * Validates phone and ID number strings with regexes plus a weighted check digit, and reads the
 * app's versionCode and versionName, falling back to 0 and "" when its package info is not found.
 */
package com.selrozo.ngariandroidgz.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Phone number and ID number checks, and the installed version of the app.
 */
public class CommonUtil {

    /**
     * One weight for each of the first 17 digits; ID_CHECK maps the weighted sum mod 11 to the
     * required last character.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    /** 11 digits starting with 1. */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Mainland ID number: 15 digits, or 17 digits and a matching check digit (0-9 or X). */
    public static boolean isIDNumber(String id) {
        if (id == null) {
            return false;
        }
        // Fifteen-digit numbers pass on format alone; no check digit is computed for them.
        if (id.matches("\\d{15}")) {
            return true;
        }
        // Upper-casing lets a trailing lowercase x match.
        id = id.toUpperCase();
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Example: a weighted sum of 189 gives 189 % 11 = 2, and ID_CHECK.charAt(2) is 'X', so the
        // number must end in X.
        return id.charAt(17) == ID_CHECK.charAt(sum % 11);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
