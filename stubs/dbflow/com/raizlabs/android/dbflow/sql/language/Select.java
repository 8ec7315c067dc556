// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** SELECT columns (all when none are given), or SELECT COUNT(*). */
public class Select {

    private final IProperty[] properties;

    private final boolean count;

    public Select(IProperty... properties) {
        this(false, properties);
    }

    Select(boolean count, IProperty... properties) {
        this.count = count;
        this.properties = properties;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(table, Where.Kind.SELECT, properties, count, null);
    }
}
