// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions joined by AND or OR, left to right in the order added (SQL gives AND precedence over
 * OR). A clause() is put in parentheses where it is used.
 */
public class OperatorGroup implements SQLOperator {

    private final List<SQLOperator> conditions = new ArrayList<>();

    private final List<String> separators = new ArrayList<>();

    private final boolean grouped;

    private OperatorGroup(boolean grouped) {
        this.grouped = grouped;
    }

    public static OperatorGroup clause() {
        return new OperatorGroup(true);
    }

    /** The top-level conditions of a WHERE, without parentheses. */
    static OperatorGroup nonGroupingClause() {
        return new OperatorGroup(false);
    }

    public OperatorGroup and(SQLOperator condition) {
        return add("AND", condition);
    }

    public OperatorGroup or(SQLOperator condition) {
        return add("OR", condition);
    }

    public OperatorGroup orAll(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            or(condition);
        }
        return this;
    }

    private OperatorGroup add(String separator, SQLOperator condition) {
        separators.add(separator);
        conditions.add(condition);
        return this;
    }

    boolean isEmpty() {
        return conditions.isEmpty();
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        if (grouped) {
            query.append('(');
        }
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                query.append(' ').append(separators.get(i)).append(' ');
            }
            conditions.get(i).appendConditionToQuery(query, args);
        }
        if (grouped) {
            query.append(')');
        }
    }
}
