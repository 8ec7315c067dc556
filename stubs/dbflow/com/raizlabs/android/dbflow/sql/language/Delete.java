// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.sql.language;

/** DELETE FROM a table. */
public class Delete {

    Delete() {
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(table, Where.Kind.DELETE, null, false, null);
    }
}
