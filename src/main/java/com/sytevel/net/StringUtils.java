/*
 * Null, empty and whitespace-only strings such as "  " all count as blank.
 */
package com.sytevel.net;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmptyOrBlank(String value) {
        return value == null || value.trim().length() == 0;
    }
}
