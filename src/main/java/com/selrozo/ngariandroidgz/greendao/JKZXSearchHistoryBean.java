/*
 * Typed row of the health article table, adding no fields.
 */
package com.selrozo.ngariandroidgz.greendao;

/**
 * One entry of the health article search history.
 */
public class JKZXSearchHistoryBean extends SearchHistoryEntry {

    public JKZXSearchHistoryBean(Long id, String content) {
        super(id, content);
    }
}
