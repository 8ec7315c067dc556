// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** The rows of a query, handed to QueryResultCallback. */
public class CursorResult<T> {

    private final List<T> models;

    public CursorResult(List<T> models) {
        this.models = models;
    }

    /** The first row, or null when there is none. */
    public T toModel() {
        return models.isEmpty() ? null : models.get(0);
    }
}
