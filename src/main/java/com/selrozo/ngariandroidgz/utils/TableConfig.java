/*
 * Plain holder with public mutable fields set once by the constructor; it does no lookup of the
 * ids or the class itself.
 */
package com.selrozo.ngariandroidgz.utils;

/**
 * One tab of MainActivity: title string id, fragment class and tab icon selector.
 */
public class TableConfig {

    public int titleId;
    public Class<?> targetClass;
    public int tabImage;

    public TableConfig(int titleId, Class<?> targetClass, int tabImage) {
        this.titleId = titleId;
        this.targetClass = targetClass;
        this.tabImage = tabImage;
    }
}
