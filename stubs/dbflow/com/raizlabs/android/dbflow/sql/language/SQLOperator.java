// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A condition (or SET assignment) of a query. Its values go to args, its text has ? for each. */
public interface SQLOperator {

    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
