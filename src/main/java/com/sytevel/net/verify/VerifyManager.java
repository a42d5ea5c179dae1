/*
 * Validates model objects against their field annotations, caching per class the VerifyElement set
 * built by reflection. validate gets that set through annotationSet, runs every element against
 * the model, and last calls the model's own validate if it implements IModelCheck.
 */
package com.sytevel.net.verify;

import com.sytevel.net.ExceptionUtils;
import com.sytevel.net.verify.check.IModelCheck;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 验证管理
 *
 */
public class VerifyManager {

    private static Map<Class<?>, Set<VerifyElement>> verifyElements = new HashMap();

    public static Set<VerifyElement> annotationSet(Class<?> objectClass) {
        ExceptionUtils.checkNotNull(objectClass, "objectClass");
        Set<VerifyElement> result = null;
        // Lookup and build share one lock on the cache, so each class is scanned at most once and
        // every caller gets the same set.
        synchronized (verifyElements) {
            result = (Set) verifyElements.get(objectClass);
            if (result != null) {
                return result;
            }
            result = readVerifyElementSet(objectClass);
            verifyElements.put(objectClass, result);
        }
        return result;
    }

    /**
     * 验证参数
     */
    public static void validate(Object model) {
        ExceptionUtils.checkNotNull(model, "model");
        Set<VerifyElement> elements = annotationSet(model.getClass());
        Iterator<VerifyElement> iterator = elements.iterator();
        while (iterator.hasNext()) {
            ((VerifyElement) iterator.next()).verify(model);
        }
        if (model instanceof IModelCheck) {
            ((IModelCheck) model).validate();
        }
    }

    /**
     * Walks the class and each superclass up to and including Object, adding an element for every
     * declared field, annotated or not.
     */
    private static Set<VerifyElement> readVerifyElementSet(Class<?> objectClass) {
        Object result = new HashSet();

        Class<?> currentClass = objectClass;
        while (currentClass != null) {
            for (Field field : currentClass.getDeclaredFields()) {
                ((Set) result).add(new VerifyElement(field, field.getAnnotations()));
            }
            currentClass = currentClass.getSuperclass();
        }
        return (Set<VerifyElement>) result;
    }
}
