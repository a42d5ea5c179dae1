/*
 * Holds one ethnic group's name, read-only.
 */
package com.selrozo.ngariandroidgz.bean;

/**
 * 民族
 */
public class MinZuBean extends BaseBean {
    private String name;

    public String getName() {
        return name;
    }
}
