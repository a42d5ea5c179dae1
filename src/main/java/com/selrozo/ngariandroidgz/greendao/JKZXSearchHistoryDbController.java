/*
 * Connects SearchHistoryStore to the JKZX table and builds JKZXSearchHistoryBean rows through
 * entry.
 */
package com.selrozo.ngariandroidgz.greendao;

import android.content.Context;

/**
 * The health article search history, kept in SearchHistoryDb.
 */
public class JKZXSearchHistoryDbController extends SearchHistoryStore<JKZXSearchHistoryBean> {

    /**
     * Single instance shared by all callers, created on the first getInstance call.
     */
    private static JKZXSearchHistoryDbController instance;

    private JKZXSearchHistoryDbController(Context context) {
        super(context, SearchHistoryDb.JKZX);
    }

    public static synchronized JKZXSearchHistoryDbController getInstance(Context context) {
        if (instance == null) {
            instance = new JKZXSearchHistoryDbController(context);
        }
        return instance;
    }

    /**
     * Keeps the row id on the bean, so passing it back to insertOrReplace overwrites that row
     * instead of adding one.
     */
    @Override
    JKZXSearchHistoryBean entry(Long id, String content) {
        return new JKZXSearchHistoryBean(id, content);
    }
}
