/*
 * Derives an age string from an identity number's birth-year digits and the current year,
 * returning an empty string when parsing fails.
 */
package com.selrozo.ngariandroidgz.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证工具类
 *
 */

public class IDUtils {
    /**
     * 根据身份证号计算年龄，解析失败时返回空字符串
     */
    public static String IdNOToAge(String IdNO) {
        try {
            int leh = IdNO.length();
            int age = 0;
            // For 18 characters, the year is taken from characters 6 to 9, and age is the current
            // year minus that year minus 1. A current year 34 above the birth year gives 33.
            if (leh == 18) {
                int se = Integer.valueOf(IdNO.substring(leh - 2, leh - 1)) % 2;
                String year = IdNO.substring(6, 10);
                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                age = Integer.parseInt(sdf.format(date)) - Integer.parseInt(year) - 1;

            } else {
                // Any other length reads two digits at positions 6 and 7 and adds 1900, so 85
                // becomes 1900 + 85.
                int year = 1900 + Integer.parseInt(IdNO.substring(6, 8));
                age = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date())) - year - 1;
            }
            return age + "";
        } catch (Exception e) {
            return "";
        }

    }
}
