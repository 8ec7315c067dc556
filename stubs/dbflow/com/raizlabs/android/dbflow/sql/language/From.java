// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

/** The table part of a SELECT or DELETE; where(..) adds its conditions. */
public class From<T> extends Where<T> {

    From(Class<T> table, Kind kind, IProperty[] columns, boolean count, List<SQLOperator> assignments) {
        super(table, kind, columns, count, assignments);
    }

    public Where<T> where(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            and(condition);
        }
        return this;
    }
}
