package com.selrozo.ngariandroidgz.greendao;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The hospital search history, kept in SearchHistoryDb.
 */
public class HosSearchHistoryDbController {

    private static HosSearchHistoryDbController instance;
    private final SearchHistoryDb db;

    private HosSearchHistoryDbController(Context context) {
        db = SearchHistoryDb.get(context);
    }

    public static synchronized HosSearchHistoryDbController getInstance(Context context) {
        if (instance == null) {
            instance = new HosSearchHistoryDbController(context);
        }
        return instance;
    }

    /** All entries, newest first. */
    public List<HosSearchHistoryBean> searchAll() {
        List<HosSearchHistoryBean> list = new ArrayList<>();
        Cursor cursor = db.searchAll(SearchHistoryDb.HOS);
        while (cursor.moveToNext()) {
            list.add(new HosSearchHistoryBean(cursor.getLong(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    public void insertOrReplace(HosSearchHistoryBean bean) {
        db.insertOrReplace(SearchHistoryDb.HOS, bean.getId(), bean.getContent());
    }

    /** Deletes the entries with this text. */
    public void delete(String content) {
        db.delete(SearchHistoryDb.HOS, content);
    }

    public void deleteAll() {
        db.deleteAll(SearchHistoryDb.HOS);
    }
}
