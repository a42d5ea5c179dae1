/*
 * Ties SearchHistoryStore to the hospital table; searchAll builds HosSearchHistoryBean objects
 * through entry.
 */
package com.selrozo.ngariandroidgz.greendao;

import android.content.Context;

/**
 * The hospital search history, kept in SearchHistoryDb.
 */
public class HosSearchHistoryDbController extends SearchHistoryStore<HosSearchHistoryBean> {

    private static HosSearchHistoryDbController instance;

    private HosSearchHistoryDbController(Context context) {
        super(context, SearchHistoryDb.HOS);
    }

    /**
     * Synchronized lazy singleton; later contexts are ignored once the instance exists.
     */
    public static synchronized HosSearchHistoryDbController getInstance(Context context) {
        if (instance == null) {
            instance = new HosSearchHistoryDbController(context);
        }
        return instance;
    }

    /**
     * Called once per cursor row; it keeps the row's id on the new bean, so storing that bean
     * again replaces the same row.
     */
    @Override
    HosSearchHistoryBean entry(Long id, String content) {
        return new HosSearchHistoryBean(id, content);
    }
}
