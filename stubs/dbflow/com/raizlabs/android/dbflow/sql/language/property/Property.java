// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

import java.util.Collection;

/** A column of a model's table, with the conditions the queries build on it. */
public class Property<T> implements IProperty {

    private final Class<?> table;

    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    protected Class<?> getTable() {
        return table;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    /** The value as it is stored in the column (TypeConvertedProperty converts it). */
    public Object getDatabaseValue(Object value) {
        return value;
    }

    public Operator<T> eq(T value) {
        return new Operator<>(this, "=", value);
    }

    public Operator<T> notEq(T value) {
        return new Operator<>(this, "!=", value);
    }

    /** Null-safe equality: IS NULL for null, = otherwise. */
    public Operator<T> is(T value) {
        return new Operator<>(this, "IS", value);
    }

    public Operator<T> isNull() {
        return new Operator<>(this, "IS", (Object) null);
    }

    public Operator<T> greaterThan(T value) {
        return new Operator<>(this, ">", value);
    }

    public Operator<T> lessThan(T value) {
        return new Operator<>(this, "<", value);
    }

    /** A LIKE pattern: % matches any run of characters, _ exactly one. */
    public Operator<T> like(String pattern) {
        return new Operator<>(this, "LIKE", pattern);
    }

    public Operator<T> in(Collection<T> values) {
        return new Operator<>(this, "IN", values);
    }

    public Operator<T> notIn(Collection<T> values) {
        return new Operator<>(this, "NOT IN", values);
    }

    /** The lower end; .and(..) gives the upper end. */
    public Operator.Between<T> between(T value) {
        return new Operator.Between<>(this, value);
    }
}
