/*
 * Runtime-visible marker for String fields holding a mobile number; neither Length nor
 * friendlyName has a default, so each use must set both.
 */
package com.sytevel.net.verify;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 校验注解: 手机号格式.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MobilePhoneFormat {
    int Length();
    String friendlyName();
}
