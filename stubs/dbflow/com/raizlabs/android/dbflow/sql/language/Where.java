// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A SELECT, DELETE or UPDATE on one table with its conditions, order and limit. The conditions
 * always come before ORDER BY and LIMIT in the SQL, whatever order they were added in. Values are
 * bound as parameters.
 */
public class Where<T> implements ModelQueriable<T> {

    enum Kind { SELECT, DELETE, UPDATE }

    private final Class<T> table;

    private final Kind kind;

    private final IProperty[] columns;

    private final boolean count;

    private final List<SQLOperator> assignments;

    private final OperatorGroup conditions = OperatorGroup.nonGroupingClause();

    private final List<OrderBy> orderBys = new ArrayList<>();

    private int limit = -1;

    Where(Class<T> table, Kind kind, IProperty[] columns, boolean count, List<SQLOperator> assignments) {
        this.table = table;
        this.kind = kind;
        this.columns = columns;
        this.count = count;
        this.assignments = assignments;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        conditions.or(condition);
        return this;
    }

    public Where<T> orderBy(OrderBy orderBy) {
        orderBys.add(orderBy);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        OrderBy orderBy = OrderBy.fromProperty(property);
        return orderBy(ascending ? orderBy.ascending() : orderBy.descending());
    }

    public Where<T> orderByAll(List<OrderBy> orderBys) {
        this.orderBys.addAll(orderBys);
        return this;
    }

    public Where<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    private String toSql(List<Object> args, int rowLimit) {
        StringBuilder query = new StringBuilder();
        String tableName = FlowManager.getTableName(table);
        switch (kind) {
            case SELECT:
                query.append("SELECT ");
                if (count) {
                    query.append("COUNT(*)");
                } else if (columns == null || columns.length == 0) {
                    query.append('*');
                } else {
                    for (int i = 0; i < columns.length; i++) {
                        query.append(i > 0 ? "," : "").append(columns[i].getQuery());
                    }
                }
                query.append(" FROM ").append(tableName);
                break;
            case DELETE:
                query.append("DELETE FROM ").append(tableName);
                break;
            case UPDATE:
                query.append("UPDATE ").append(tableName).append(" SET ");
                for (int i = 0; i < assignments.size(); i++) {
                    query.append(i > 0 ? "," : "");
                    assignments.get(i).appendConditionToQuery(query, args);
                }
                break;
        }
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        if (!orderBys.isEmpty()) {
            query.append(" ORDER BY ");
            for (int i = 0; i < orderBys.size(); i++) {
                query.append(i > 0 ? "," : "").append(orderBys.get(i).getQuery());
            }
        }
        if (rowLimit >= 0) {
            query.append(" LIMIT ").append(rowLimit);
        }
        return query.toString();
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    private FlowCursor query(DatabaseWrapper database, int rowLimit) {
        List<Object> args = new ArrayList<>();
        // This stub passes the values to the query as ? parameters, whereas DBFlow writes each
        // value into the SQL text as an escaped literal, so the SQL strings differ even when the
        // conditions match.
        String sql = toSql(args, rowLimit);
        return database.rawQuery(sql, args.toArray());
    }

    @Override
    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        try (FlowCursor cursor = query(database(), limit)) {
            return adapter.loadAll(cursor);
        }
    }

    /** The first row (LIMIT 1 unless a limit was set), or null when there is none. */
    @Override
    public T querySingle() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        try (FlowCursor cursor = query(database(), limit >= 0 ? limit : 1)) {
            return adapter.loadSingle(cursor);
        }
    }

    /** For SELECT COUNT(*): whether the count is above 0; for a SELECT: whether any row matches. */
    public boolean hasData(DatabaseWrapper database) {
        try (FlowCursor cursor = query(database, limit)) {
            if (count) {
                return cursor.moveToFirst() && cursor.getLong(0) > 0;
            }
            return cursor.getCount() > 0;
        }
    }

    @Override
    public void execute() {
        execute(database());
    }

    /** Runs a DELETE or UPDATE on the given database, for example inside a migration. */
    public void execute(DatabaseWrapper database) {
        List<Object> args = new ArrayList<>();
        String sql = toSql(args, limit);
        if (kind == Kind.SELECT) {
            database.rawQuery(sql, args.toArray()).close();
        } else {
            database.execSQL(sql, args.toArray());
        }
    }

    @Override
    public AsyncQuery<T> async() {
        return new AsyncQuery<>(this);
    }
}
