/*
 * Runtime-visible field marker for a value that may not be null; NotNullCheck uses the field's
 * name when friendlyName is left blank.
 */
package com.sytevel.net.verify;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 校验注解: 不能为空.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NotNull {
    String friendlyName() default "";
}
