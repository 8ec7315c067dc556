// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.sql;

/** SQL text helpers. */
public final class QueryBuilder {

    private QueryBuilder() {
    }

    /** Wraps a column or table name in backticks unless it already is: id and `id` give `id`. */
    public static String quoteIfNeeded(String name) {
        if (name == null || (name.startsWith("`") && name.endsWith("`") && name.length() > 1)) {
            return name;
        }
        return "`" + name + "`";
    }
}
