/*
 * Owns the single search history database and its three same-shaped tables, offering table-named
 * query, insert-or-replace and delete calls that SearchHistoryStore forwards to.
 */
package com.selrozo.ngariandroidgz.greendao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The one SQLite database of the search histories: a table per store, each row an id and the
 * searched text. Used through SearchHistoryStore.
 */
class SearchHistoryDb extends SQLiteOpenHelper {

    /**
     * Table names, also the list onCreate creates; onCreate runs only when the file is first made,
     * so a new table reaches existing databases only through onUpgrade and a raised version.
     */
    static final String HOME_PAGE = "home_page_search_history";
    static final String HOS = "hos_search_history";
    static final String JKZX = "jkzx_search_history";

    private static SearchHistoryDb instance;

    private SearchHistoryDb(Context context) {
        super(context, "search_history.db", null, 1);
    }

    static synchronized SearchHistoryDb get(Context context) {
        if (instance == null) {
            // The application context is kept, so the shared helper does not hold on to an
            // activity.
            instance = new SearchHistoryDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[]{HOME_PAGE, HOS, JKZX}) {
            // AUTOINCREMENT makes ids only grow, which is what lets searchAll treat a larger _id
            // as newer.
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Rows as (_id, content), newest first; the caller closes the cursor. */
    Cursor searchAll(String table) {
        return getReadableDatabase().query(table, new String[]{"_id", "content"}, null, null, null, null, "_id DESC");
    }

    /** A null id adds a new row; an existing id is replaced. */
    void insertOrReplace(String table, Long id, String content) {
        ContentValues values = new ContentValues();
        // Leaving _id out lets SQLite assign the next id; rows are not matched by content, so the
        // same text added twice with a null id gives two rows.
        if (id != null) {
            values.put("_id", id);
        }
        values.put("content", content);
        // REPLACE on an existing _id deletes and reinserts the row under the same id, so its place
        // in the newest-first order is kept.
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    void delete(String table, String content) {
        getWritableDatabase().delete(table, "content = ?", new String[]{content});
    }

    void deleteAll(String table) {
        getWritableDatabase().delete(table, null, null);
    }
}
