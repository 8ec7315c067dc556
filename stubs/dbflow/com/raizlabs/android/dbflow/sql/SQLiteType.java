// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.sql;

/** Column types for migrations. */
public enum SQLiteType {
    INTEGER,
    REAL,
    TEXT
}
