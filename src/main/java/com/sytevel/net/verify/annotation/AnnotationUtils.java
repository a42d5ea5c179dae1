/*
 * Guards where the text annotations may be placed: a StringLength, MobilePhoneFormat or
 * EmailFormat on a field of any other type is refused with an IllegalStateException naming both.
 */
package com.sytevel.net.verify.annotation;

import com.sytevel.net.verify.EmailFormat;
import com.sytevel.net.verify.MobilePhoneFormat;
import com.sytevel.net.verify.StringLength;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * 注解检查: the text annotations may only be put on String fields.
 */
public class AnnotationUtils {

    public static void check(Field field, Annotation annotation) {
        boolean text = annotation instanceof StringLength || annotation instanceof MobilePhoneFormat
                || annotation instanceof EmailFormat;
        // The type test is exact equality, so a field declared as Object or CharSequence is
        // refused even if it would hold text.
        if (text && field.getType() != String.class) {
            throw new IllegalStateException("@" + annotation.annotationType().getSimpleName()
                    + " needs a String field: " + field.getName());
        }
    }
}
