// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** The SET part of an UPDATE; where(..) adds its conditions. */
public class Set<T> extends Where<T> {

    Set(Class<T> table, List<SQLOperator> assignments) {
        super(table, Kind.UPDATE, null, false, assignments);
    }

    public Where<T> where(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            and(condition);
        }
        return this;
    }
}
