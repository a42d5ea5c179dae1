/*
 * Runtime-visible field marker giving bounds on a text field's length; AnnotationUtils.check
 * rejects it on any field whose type is not String.
 */
package com.sytevel.net.verify;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 校验注解: 字符串长度范围.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface StringLength {
    int maxLength();
    int minLength();
    String friendlyName();
}
