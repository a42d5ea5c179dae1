/*
 * Checks that a non-null field value is an email address accepted by BaseUtils.isEmail, reporting
 * a failure for that field through throwValidateException.
 */
package com.sytevel.net.verify.check;

import com.sytevel.net.BaseUtils;
import com.sytevel.net.StringUtils;
import com.sytevel.net.verify.EmailFormat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * 邮箱格式检测
 *
 */
public class EmailFormatCheck extends ValueCheck {

    public void validate(Field field, Annotation annotation, Object fieldValue) {
        if (fieldValue == null) return;
        EmailFormat emailFormat = (EmailFormat) annotation;

        // A blank friendlyName falls back to the field's name, which then starts the error
        // message.
        String friendlyName = emailFormat.friendlyName();
        if (StringUtils.isEmptyOrBlank(friendlyName)) {
            friendlyName = field.getName();
        }

        String checkEmptyErrorMessage = friendlyName + "不能为空";

        if (fieldValue == null) {
            throwValidateException(field, checkEmptyErrorMessage);
        } else {
            // The value is cast to String, so this check expects String fields.
            if (!BaseUtils.isEmail((String) fieldValue))
                throwValidateException(field, friendlyName + "不合法,请确认后输入");
        }
    }
}
