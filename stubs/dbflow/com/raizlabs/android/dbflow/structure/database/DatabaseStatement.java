// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

/** A compiled insert, update or delete whose placeholders the _Table adapters bind. */
public class DatabaseStatement {

    private final SQLiteStatement statement;

    DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindStringOrNull(int index, String value) {
        if (value != null) {
            statement.bindString(index, value);
        } else {
            statement.bindNull(index);
        }
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindNumberOrNull(int index, Number value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Double || value instanceof Float) {
            statement.bindDouble(index, value.doubleValue());
        } else {
            statement.bindLong(index, value.longValue());
        }
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void bindDoubleOrNull(int index, Double value) {
        if (value != null) {
            statement.bindDouble(index, value);
        } else {
            statement.bindNull(index);
        }
    }

    /** The new row's id, or -1 when nothing was inserted. */
    public long executeInsert() {
        return statement.executeInsert();
    }

    /** The number of rows changed. */
    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public void close() {
        statement.close();
    }
}
