/*
 * Contract for checking one field's value against the annotation found on it.
 */
package com.sytevel.net.verify.check;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * 字段值检测接口
 */
public interface IValueCheck {

    void validate(Field field, Annotation annotation, Object value);
}
