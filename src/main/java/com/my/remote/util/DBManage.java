/*
 * Keeps search terms in a one-table SQLite database: the constructor opens it writable through
 * Helper, which creates the table on first use, and add, query, querySmell and delete then share
 * that one connection until closeDB. Rows are told apart only by their auto-increment _id, which
 * query uses to return the newest first.
 */
package com.my.remote.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.my.remote.bean.SearchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史: the search terms kept in a local database, newest first.
 */
public class DBManage {

    private static final String DB_NAME = "search.db";
    private static final String TABLE = "search";

    private final SQLiteDatabase db;

    public DBManage(Context context) {
        db = new Helper(context).getWritableDatabase();
    }

    /** Stores a search term. */
    public void add(SearchBean bean) {
        ContentValues values = new ContentValues();
        values.put("name", bean.getName());
        // No duplicate check here; callers can ask querySmell first to keep one row per term.
        db.insert(TABLE, null, values);
    }

    /** Every stored term, the newest first. */
    public List<SearchBean> query() {
        List<SearchBean> list = new ArrayList<SearchBean>();
        // _id grows with each insert, so descending _id is newest first; delete does not reset the
        // AUTOINCREMENT counter, so this order holds after clearing too.
        Cursor cursor = db.rawQuery("SELECT name FROM " + TABLE + " ORDER BY _id DESC", null);
        try {
            while (cursor.moveToNext()) {
                SearchBean bean = new SearchBean();
                bean.setName(cursor.getString(0));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** True when the term is stored already. */
    public boolean querySmell(String name) {
        // The term is bound as an argument rather than pasted into the SQL.
        Cursor cursor = db.rawQuery("SELECT _id FROM " + TABLE + " WHERE name = ?", new String[]{name});
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /** Clears the whole history. */
    public void delete() {
        db.delete(TABLE, null, null);
    }

    public void closeDB() {
        db.close();
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
