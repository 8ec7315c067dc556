// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.annotation;

/** The SQLite action of a foreign key on delete or update. */
public enum ForeignKeyAction {
    NO_ACTION,
    CASCADE
}
