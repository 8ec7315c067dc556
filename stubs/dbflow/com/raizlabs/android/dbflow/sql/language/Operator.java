// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Collection;
import java.util.List;

/**
 * A comparison of a column with a value or values, such as `id` = ?. Values are bound as
 * parameters, after the column's type converter (if any) has turned them into stored values. A
 * null value compared with = or != matches nothing, as in SQL.
 */
public class Operator<T> implements SQLOperator {

    private final Property<?> property;

    private final String operation;

    private final Object value;

    private final Collection<?> values;

    public Operator(Property<?> property, String operation, Object value) {
        this.property = property;
        this.operation = operation;
        this.value = value;
        this.values = null;
    }

    /** For IN and NOT IN: one placeholder per value. */
    public Operator(Property<?> property, String operation, Collection<?> values) {
        this.property = property;
        this.operation = operation;
        this.value = null;
        this.values = values;
    }

    /** The stored form of the value, as an INSERT column value. */
    Object databaseValue() {
        return property.getDatabaseValue(value);
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(property.getQuery()).append(' ').append(operation).append(' ');
        if (values == null) {
            query.append('?');
            args.add(property.getDatabaseValue(value));
        } else {
            query.append('(');
            boolean first = true;
            for (Object item : values) {
                query.append(first ? "?" : ",?");
                args.add(property.getDatabaseValue(item));
                first = false;
            }
            query.append(')');
        }
    }

    /** column BETWEEN first AND second, both ends included. */
    public static class Between<T> implements SQLOperator {

        private final Property<T> property;

        private final T first;

        private T second;

        public Between(Property<T> property, T first) {
            this.property = property;
            this.first = first;
        }

        public Between<T> and(T second) {
            this.second = second;
            return this;
        }

        @Override
        public void appendConditionToQuery(StringBuilder query, List<Object> args) {
            query.append(property.getQuery()).append(" BETWEEN ? AND ?");
            args.add(property.getDatabaseValue(first));
            args.add(property.getDatabaseValue(second));
        }
    }
}
