// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** One ORDER BY term: a column, ascending unless descending() is called. */
public class OrderBy {

    private final IProperty property;

    private boolean ascending = true;

    private OrderBy(IProperty property) {
        this.property = property;
    }

    public static OrderBy fromProperty(IProperty property) {
        return new OrderBy(property);
    }

    public OrderBy ascending() {
        ascending = true;
        return this;
    }

    public OrderBy descending() {
        ascending = false;
        return this;
    }

    String getQuery() {
        return property.getQuery() + (ascending ? " ASC" : " DESC");
    }
}
