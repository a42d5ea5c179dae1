/*
 * Checks that a non-null field value, cast to String, has a length within the annotation's
 * minLength and maxLength, both inclusive.
 */
package com.sytevel.net.verify.check;

import com.sytevel.net.StringUtils;
import com.sytevel.net.verify.StringLength;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * 字符串检测
 *
 */
public class StringLengthCheck extends ValueCheck {

    public void validate(Field field, Annotation annotation, Object fieldValue) {
        if (fieldValue == null) return;
        StringLength mStringLength = (StringLength) annotation;
        int maxLength = mStringLength.maxLength();
        int minLength = mStringLength.minLength();

        String friendlyName = mStringLength.friendlyName();
        if (StringUtils.isEmptyOrBlank(friendlyName)) {
            friendlyName = field.getName();
        }

        String checkEmptyErrorMessage = friendlyName + "不能为空";

        if (fieldValue == null) {
            throwValidateException(field, checkEmptyErrorMessage);
        } else {
            String str = (String) fieldValue;
            // The else-if means at most one length message is raised per value; e.g. with
            // minLength 2 and maxLength 10, "a" fails the minimum, "abc" passes, and an
            // 11-character string fails the maximum.
            if (str.length() > maxLength)
                throwValidateException(field, friendlyName + "长度不能大于" + maxLength);
            else if (str.length() < minLength)
                throwValidateException(field, friendlyName + "长度不能小于" + minLength);
        }
    }
}
