/*
 * Checks that a non-null field value lies within the annotation's minValue and maxValue, both
 * inclusive, optionally with a custom message.
 */
package com.sytevel.net.verify.check;

import com.sytevel.net.StringUtils;
import com.sytevel.net.verify.NumberRange;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * 数字范围检测
 *
 */
public class NumberRangeCheck extends ValueCheck {

    public void validate(Field field, Annotation annotation, Object fieldValue) {
        if (fieldValue == null) return;
        NumberRange numberRange = (NumberRange) annotation;

        String friendlyName = numberRange.friendlyName();
        if (StringUtils.isEmptyOrBlank(friendlyName)) {
            friendlyName = field.getName();
        }

        // A Double is used directly; any other type goes through toString and Double.parseDouble,
        // so Integer 5 becomes 5.0 and a non-numeric value throws NumberFormatException.
        double realValue = 0.0;
        if (fieldValue instanceof Double) {
            realValue = ((Double) fieldValue).doubleValue();
        } else {
            realValue = Double.parseDouble(fieldValue.toString());
        }

        validate(field, friendlyName, numberRange, realValue);
    }

    /**
     * Tests the upper bound before the lower, and a value equal to a bound passes. A non-blank
     * errorMessage replaces both default messages. E.g. with maxValue 100, a value of 120 fails
     * the upper test and 100 passes.
     */
    public void validate(Field field, String friendlyName, NumberRange numberRange, double realValue) {
        if (realValue > numberRange.maxValue()) {
            if (StringUtils.isEmptyOrBlank(numberRange.errorMessage())) {
                throwValidateException(field, friendlyName + "的值不能大于" + numberRange.maxValue());
            } else {
                throwValidateException(field, numberRange.errorMessage());
            }
        }
        if (realValue < numberRange.minValue()) {
            if (StringUtils.isEmptyOrBlank(numberRange.errorMessage())) {
                throwValidateException(field, friendlyName + "的值不能小于" + numberRange.minValue());
            } else {
                throwValidateException(field, numberRange.errorMessage());
            }
        }
    }
}
