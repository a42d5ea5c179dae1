/*
 * Runtime-visible field marker holding a numeric range as doubles; maxValue, minValue and
 * friendlyName are required, while errorMessage defaults to empty.
 */
package com.sytevel.net.verify;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 校验注解: 数值范围.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NumberRange {
    double maxValue();
    double minValue();
    String friendlyName();
    String errorMessage() default "";
}
