/*
 * Immutable pair of row id and text; changing an entry means building a new one with the same id
 * and storing it.
 */
package com.selrozo.ngariandroidgz.greendao;

/**
 * One entry of a search history: its row id (null for a new entry) and the searched text.
 */
public class SearchHistoryEntry {

    private final Long id;
    private final String content;

    SearchHistoryEntry(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
