package com.selrozo.ngariandroidgz.greendao;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page search history, kept in SearchHistoryDb.
 */
public class HomePageSearchHistoryDbController {

    private static HomePageSearchHistoryDbController instance;
    private final SearchHistoryDb db;

    private HomePageSearchHistoryDbController(Context context) {
        db = SearchHistoryDb.get(context);
    }

    public static synchronized HomePageSearchHistoryDbController getInstance(Context context) {
        if (instance == null) {
            instance = new HomePageSearchHistoryDbController(context);
        }
        return instance;
    }

    /** All entries, newest first. */
    public List<HomePageSearchHistoryBean> searchAll() {
        List<HomePageSearchHistoryBean> list = new ArrayList<>();
        Cursor cursor = db.searchAll(SearchHistoryDb.HOME_PAGE);
        while (cursor.moveToNext()) {
            list.add(new HomePageSearchHistoryBean(cursor.getLong(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    public void insertOrReplace(HomePageSearchHistoryBean bean) {
        db.insertOrReplace(SearchHistoryDb.HOME_PAGE, bean.getId(), bean.getContent());
    }

    /** Deletes the entries with this text. */
    public void delete(String content) {
        db.delete(SearchHistoryDb.HOME_PAGE, content);
    }

    public void deleteAll() {
        db.deleteAll(SearchHistoryDb.HOME_PAGE);
    }
}
