/*
 * Both checks return false for null instead of throwing.
 */
package com.sytevel.net;

import java.util.regex.Pattern;

/**
 * 格式校验工具: mainland mobile numbers and e-mail addresses.
 */
public class BaseUtils {

    public static boolean isMobileNO(String mobile) {
        // Exactly 11 digits, starting with 1 and then 3 to 9.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }
}
