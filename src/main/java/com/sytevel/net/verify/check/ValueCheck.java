/*
 * Base for value checks that gives them one shared way to fail, so every check reports through the
 * same exception type.
 */
package com.sytevel.net.verify.check;

import java.lang.reflect.Field;

/**
 * 字段值检测基类: a failed check throws an IllegalArgumentException carrying the message.
 */
public abstract class ValueCheck implements IValueCheck {

    protected void throwValidateException(Field field, String message) {
        throw new IllegalArgumentException(message);
    }
}
