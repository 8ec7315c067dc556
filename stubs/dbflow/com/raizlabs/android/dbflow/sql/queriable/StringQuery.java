// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.List;

/**
 * SQL written out by the caller, run on the database of the given table, with its ? placeholders
 * filled from the selection args in order. Rows load as models of that table.
 */
public class StringQuery<T> implements ModelQueriable<T> {

    private final Class<T> table;

    private final String query;

    private Object[] args = new Object[0];

    public StringQuery(Class<T> table, String query) {
        this.table = table;
        this.query = query;
    }

    public StringQuery<T> setSelectionArgs(String[] args) {
        this.args = args != null ? args : new Object[0];
        return this;
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    @Override
    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        try (FlowCursor cursor = database().rawQuery(query, args)) {
            return adapter.loadAll(cursor);
        }
    }

    @Override
    public T querySingle() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        try (FlowCursor cursor = database().rawQuery(query, args)) {
            return adapter.loadSingle(cursor);
        }
    }

    @Override
    public void execute() {
        database().execSQL(query, args);
    }

    @Override
    public AsyncQuery<T> async() {
        return new AsyncQuery<>(this);
    }
}
