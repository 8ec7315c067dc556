// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.sql.language;

import java.util.Arrays;

/** UPDATE a table; set(..) gives its assignments, such as type.eq("farm"). */
public class Update<T> {

    private final Class<T> table;

    Update(Class<T> table) {
        this.table = table;
    }

    public Set<T> set(SQLOperator... assignments) {
        return new Set<>(table, Arrays.asList(assignments));
    }
}
