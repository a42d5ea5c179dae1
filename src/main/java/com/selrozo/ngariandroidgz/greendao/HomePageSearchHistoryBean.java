/*
 * Typed row of the home page table; adds nothing beyond SearchHistoryEntry.
 */
package com.selrozo.ngariandroidgz.greendao;

/**
 * One entry of the home page search history.
 */
public class HomePageSearchHistoryBean extends SearchHistoryEntry {

    public HomePageSearchHistoryBean(Long id, String content) {
        super(id, content);
    }
}
