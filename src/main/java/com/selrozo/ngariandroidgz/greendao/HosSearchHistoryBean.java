/*
 * Typed row of the hospital table, with no fields of its own.
 */
package com.selrozo.ngariandroidgz.greendao;

/**
 * One entry of the hospital search history.
 */
public class HosSearchHistoryBean extends SearchHistoryEntry {

    public HosSearchHistoryBean(Long id, String content) {
        super(id, content);
    }
}
