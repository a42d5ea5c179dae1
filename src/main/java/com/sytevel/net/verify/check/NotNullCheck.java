/*
 * Fails a null field value with a message built from the NotNull friendlyName, or from the field
 * name when that is blank.
 */
package com.sytevel.net.verify.check;

import com.sytevel.net.StringUtils;
import com.sytevel.net.verify.NotNull;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * 非空检测
 */
public class NotNullCheck extends ValueCheck {

    @Override
    public void validate(Field field, Annotation annotation, Object value) {
        // Any non-null value passes, including an empty string.
        if (value != null) return;
        String friendlyName = ((NotNull) annotation).friendlyName();
        if (StringUtils.isEmptyOrBlank(friendlyName)) {
            friendlyName = field.getName();
        }
        throwValidateException(field, friendlyName + "不能为空");
    }
}
