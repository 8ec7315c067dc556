// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** Starts the query chains. */
public final class SQLite {

    private SQLite() {
    }

    /** SELECT of the given columns, or of all columns when none are given. */
    public static Select select(IProperty... properties) {
        return new Select(properties);
    }

    /** SELECT COUNT(*), for hasData. */
    public static Select selectCountOf(IProperty... properties) {
        return new Select(true, properties);
    }

    public static Delete delete() {
        return new Delete();
    }

    public static <T> From<T> delete(Class<T> table) {
        return new Delete().from(table);
    }

    public static <T> Update<T> update(Class<T> table) {
        return new Update<>(table);
    }

    public static <T> Insert<T> insert(Class<T> table) {
        return new Insert<>(table);
    }
}
