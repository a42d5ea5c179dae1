/*
 * Binds one reflected field to the validation checks implied by its annotations, then applies them
 * to object instances. The constructor turns each recognized annotation into an Element that pairs
 * the annotation with a matching IValueCheck. verify reads the field's value from a given object
 * and hands it, with each annotation, to that annotation's check.
 */
package com.sytevel.net.verify;

import com.sytevel.net.verify.annotation.AnnotationUtils;
import com.sytevel.net.verify.check.EmailFormatCheck;
import com.sytevel.net.verify.check.IValueCheck;
import com.sytevel.net.verify.check.MobilePhoneCheck;
import com.sytevel.net.verify.check.NotNullCheck;
import com.sytevel.net.verify.check.NumberRangeCheck;
import com.sytevel.net.verify.check.StringLengthCheck;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 校验元素
 */
public class VerifyElement {

    private final Field field;
    private final Set<Element> elementSet;

    public VerifyElement(Field field, Annotation[] annotations) {
        // Made accessible so that verify can read private fields through field.get.
        field.setAccessible(true);
        this.field = field;
        HashSet<Element> hashSet = new HashSet<Element>();
        this.elementSet = hashSet;

        // With no annotations the set stays empty, so verify reads the value but runs no checks.
        if (annotations == null || annotations.length <= 0) {
            return;
        }

        for (Annotation annotation : annotations) {
            AnnotationUtils.check(field, annotation);
            // Only these five annotation types produce checks; any other annotation on the field
            // is ignored.
            if (annotation instanceof NotNull) {
                hashSet.add(new Element(annotation, new NotNullCheck()));
            } else if (annotation instanceof NumberRange) {
                hashSet.add(new Element(annotation, new NumberRangeCheck()));
            } else if (annotation instanceof StringLength) {
                hashSet.add(new Element(annotation, new StringLengthCheck()));
            } else if (annotation instanceof MobilePhoneFormat) {

                hashSet.add(new Element(annotation, new MobilePhoneCheck()));
            } else if (annotation instanceof EmailFormat) {
                hashSet.add(new Element(annotation, new EmailFormatCheck()));
            }
        }
    }

    public Field getField() {
        return this.field;
    }

    /**
     * 验证属性
     */
    public void verify(Object object) {
        // A null object is skipped without any report.
        if (object == null) {
            return;
        }

        Object value;
        // An IllegalAccessException from reading the field is caught and ends verification
        // quietly; any other exception, including one raised by a check, passes to the caller.
        try {
            value = this.field.get(object);
            // Checks run in HashSet iteration order, so the order among one field's checks is not
            // fixed.
            Iterator<Element> iterator = this.elementSet.iterator();
            while (iterator.hasNext()) {
                Element element = iterator.next();
                element.valueCheck.validate(this.field, element.annotation, value);
            }
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * Immutable pair of an annotation and the check that interprets it.
     */
    class Element {

        private final Annotation annotation;
        private final IValueCheck valueCheck;

        public Element(Annotation annotation, IValueCheck valueCheck) {
            this.annotation = annotation;
            this.valueCheck = valueCheck;
        }

        public Annotation getAnnotation() {
            return this.annotation;
        }

        public IValueCheck getValueCheck() {
            return this.valueCheck;
        }
    }
}
