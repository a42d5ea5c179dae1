/*
 * Returns the MD5 digest of a string as lowercase hex, or an empty string for null or empty input
 * or when no MD5 provider exists.
 */
package com.selrozo.ngariandroidgz.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    public static String md5(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest depends on that encoding
            // of the string.
            md.update(s.getBytes());
            byte[] md5sum = md.digest();

            String ret = "";
            for (byte b : md5sum) {
                // b & 0xff turns the signed byte into 0 to 255, so -1 becomes 255, which is "ff".
                // A single-digit value such as 5 is padded to "05", so the 16 digest bytes always
                // give 32 characters.
                String tmp = Integer.toHexString(b & 0xff);
                if (tmp.length() == 1) {
                    tmp = "0" + tmp;
                }
                ret += tmp;
            }
            return ret;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

}
