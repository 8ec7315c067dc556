// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * A cursor with "OrDefault" getters by column name: a column missing from the result or holding
 * NULL gives the default (null, 0 or 0.0 unless one is passed).
 */
public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private boolean hasValue(int index) {
        return index != -1 && !isNull(index);
    }

    public String getStringOrDefault(String columnName) {
        return getStringOrDefault(columnName, null);
    }

    public String getStringOrDefault(String columnName, String defaultValue) {
        int index = getColumnIndex(columnName);
        return hasValue(index) ? getString(index) : defaultValue;
    }

    public int getIntOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return hasValue(index) ? getInt(index) : 0;
    }

    public Integer getIntOrDefault(String columnName, Integer defaultValue) {
        int index = getColumnIndex(columnName);
        return hasValue(index) ? Integer.valueOf(getInt(index)) : defaultValue;
    }

    public double getDoubleOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return hasValue(index) ? getDouble(index) : 0.0;
    }

    public Double getDoubleOrDefault(String columnName, Double defaultValue) {
        int index = getColumnIndex(columnName);
        return hasValue(index) ? Double.valueOf(getDouble(index)) : defaultValue;
    }
}
