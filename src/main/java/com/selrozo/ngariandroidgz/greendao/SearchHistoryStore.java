/*
 * Forwards each call to the shared SearchHistoryDb with this store's table name, and uses the
 * subclass's entry factory to turn cursor rows into typed beans.
 */
package com.selrozo.ngariandroidgz.greendao;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * One search history kept in a table of SearchHistoryDb; the three *SearchHistoryDbController
 * classes are its stores.
 */
public abstract class SearchHistoryStore<T extends SearchHistoryEntry> {

    private final SearchHistoryDb db;
    private final String table;

    SearchHistoryStore(Context context, String table) {
        this.db = SearchHistoryDb.get(context);
        this.table = table;
    }

    /**
     * Package-private, so only subclasses in this package can supply it.
     */
    abstract T entry(Long id, String content);

    /** All entries, newest first. */
    public List<T> searchAll() {
        List<T> list = new ArrayList<>();
        Cursor cursor = db.searchAll(table);
        while (cursor.moveToNext()) {
            // Indexes 0 and 1 follow the column order _id, content that SearchHistoryDb.searchAll
            // asks for.
            list.add(entry(cursor.getLong(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    public void insertOrReplace(T bean) {
        // A bean with a null id adds a row; a bean read from searchAll replaces its own row.
        db.insertOrReplace(table, bean.getId(), bean.getContent());
    }

    /** Deletes the entries with this text. */
    public void delete(String content) {
        db.delete(table, content);
    }

    public void deleteAll() {
        db.deleteAll(table);
    }
}
