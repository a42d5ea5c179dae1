/*
 * Throws NullPointerException with the message "<name> is null" when value is null; otherwise it
 * returns.
 */
package com.sytevel.net;

/**
 * 参数检查工具
 */
public class ExceptionUtils {

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " is null");
        }
    }
}
