// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

/**
 * An open SQLite database. Queries take their values as bind arguments: Long, Integer, Short and
 * Byte bind as integers, Boolean as 1 or 0, Double and Float as reals, null as NULL, anything else
 * as its text.
 */
public class DatabaseWrapper {

    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public void execSQL(String sql, Object[] args) {
        database.execSQL(sql, args);
    }

    public DatabaseStatement compileStatement(String sql) {
        return new DatabaseStatement(database.compileStatement(sql));
    }

    public FlowCursor rawQuery(String sql, final Object[] args) {
        Cursor cursor = database.rawQueryWithFactory((db, driver, editTable, query) -> {
            bindAll(query, args);
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null);
        return new FlowCursor(cursor);
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    private static void bindAll(SQLiteQuery query, Object[] args) {
        if (args == null) {
            return;
        }
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            int index = i + 1;
            if (arg == null) {
                query.bindNull(index);
            } else if (arg instanceof Long || arg instanceof Integer || arg instanceof Short
                    || arg instanceof Byte) {
                query.bindLong(index, ((Number) arg).longValue());
            } else if (arg instanceof Double || arg instanceof Float) {
                query.bindDouble(index, ((Number) arg).doubleValue());
            } else if (arg instanceof Boolean) {
                query.bindLong(index, (Boolean) arg ? 1 : 0);
            } else {
                query.bindString(index, arg.toString());
            }
        }
    }
}
