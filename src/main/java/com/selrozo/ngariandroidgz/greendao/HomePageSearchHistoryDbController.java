/*
 * Binds SearchHistoryStore to the home page table and supplies the factory that turns its rows
 * into HomePageSearchHistoryBean objects.
 */
package com.selrozo.ngariandroidgz.greendao;

import android.content.Context;

/**
 * The home page search history, kept in SearchHistoryDb.
 */
public class HomePageSearchHistoryDbController extends SearchHistoryStore<HomePageSearchHistoryBean> {

    private static HomePageSearchHistoryDbController instance;

    private HomePageSearchHistoryDbController(Context context) {
        super(context, SearchHistoryDb.HOME_PAGE);
    }

    /**
     * Lazily creates one shared instance; only the first call's context is used, and the database
     * keeps its application context.
     */
    public static synchronized HomePageSearchHistoryDbController getInstance(Context context) {
        if (instance == null) {
            instance = new HomePageSearchHistoryDbController(context);
        }
        return instance;
    }

    @Override
    HomePageSearchHistoryBean entry(Long id, String content) {
        return new HomePageSearchHistoryBean(id, content);
    }
}
