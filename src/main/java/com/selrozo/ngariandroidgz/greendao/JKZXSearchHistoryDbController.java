package com.selrozo.ngariandroidgz.greendao;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The health article search history, kept in SearchHistoryDb.
 */
public class JKZXSearchHistoryDbController {

    private static JKZXSearchHistoryDbController instance;
    private final SearchHistoryDb db;

    private JKZXSearchHistoryDbController(Context context) {
        db = SearchHistoryDb.get(context);
    }

    public static synchronized JKZXSearchHistoryDbController getInstance(Context context) {
        if (instance == null) {
            instance = new JKZXSearchHistoryDbController(context);
        }
        return instance;
    }

    /** All entries, newest first. */
    public List<JKZXSearchHistoryBean> searchAll() {
        List<JKZXSearchHistoryBean> list = new ArrayList<>();
        Cursor cursor = db.searchAll(SearchHistoryDb.JKZX);
        while (cursor.moveToNext()) {
            list.add(new JKZXSearchHistoryBean(cursor.getLong(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    public void insertOrReplace(JKZXSearchHistoryBean bean) {
        db.insertOrReplace(SearchHistoryDb.JKZX, bean.getId(), bean.getContent());
    }

    /** Deletes the entries with this text. */
    public void delete(String content) {
        db.delete(SearchHistoryDb.JKZX, content);
    }

    public void deleteAll() {
        db.deleteAll(SearchHistoryDb.JKZX);
    }
}
