/*
 * Checks a non-null field value as a mobile number: first its exact length from the annotation,
 * then BaseUtils.isMobileNO.
 */
package com.sytevel.net.verify.check;

import com.sytevel.net.BaseUtils;
import com.sytevel.net.StringUtils;
import com.sytevel.net.verify.MobilePhoneFormat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * 手机格式检测
 *
 */
public class MobilePhoneCheck extends ValueCheck {

    public void validate(Field field, Annotation annotation, Object fieldValue) {
        if (fieldValue == null) return;
        MobilePhoneFormat mValue = (MobilePhoneFormat) annotation;

        int length = mValue.Length();
        // A blank friendlyName falls back to the field name used in the messages.
        String friendlyName = mValue.friendlyName();
        if (StringUtils.isEmptyOrBlank(friendlyName)) {
            friendlyName = field.getName();
        }

        String checkEmptyErrorMessage = friendlyName + "不能为空";

        if (fieldValue == null) {
            throwValidateException(field, checkEmptyErrorMessage);
        } else {
            String str = (String) fieldValue;
            // Length is tested before format; e.g. with Length 11, a 10-character value gets the
            // message ending "长度不等于11", and a format failure gets "不合法,请确认后输入".
            if (str.length() != length)
                throwValidateException(field, friendlyName + "长度不等于" + length);
            if (!BaseUtils.isMobileNO(str))
                throwValidateException(field, friendlyName + "不合法,请确认后输入");
        }
    }

}
