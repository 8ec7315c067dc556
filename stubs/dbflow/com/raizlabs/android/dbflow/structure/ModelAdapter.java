// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Maps a model class to its table. The generated _Table subclass gives the SQL and binds the
 * values; this class runs save, insert, update, delete and exists with them and loads rows.
 */
public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    /** The quoted table name, for example `Animal`. */
    public abstract String getTableName();

    public abstract T newInstance();

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    /** The INSERT statement that bindToInsertStatement fills. */
    public abstract String getCompiledStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getUpdateStatementQuery();

    private DatabaseWrapper database() {
        return databaseDefinition.getWritableDatabase();
    }

    /** Updates the row with the model's key when there is one, and inserts it otherwise. */
    public boolean save(T model) {
        return save(model, database());
    }

    private boolean save(T model, DatabaseWrapper database) {
        if (exists(model, database) && update(model, database)) {
            return true;
        }
        return insert(model, database) != -1;
    }

    /** Saves every model in one transaction. */
    public void saveAll(Collection<T> models) {
        DatabaseWrapper database = database();
        database.beginTransaction();
        try {
            for (T model : models) {
                save(model, database);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** The new row's id, or -1. */
    private long insert(T model, DatabaseWrapper database) {
        DatabaseStatement statement = database.compileStatement(getCompiledStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    private boolean update(T model, DatabaseWrapper database) {
        DatabaseStatement statement = database.compileStatement(getUpdateStatementQuery());
        try {
            bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    public boolean delete(T model) {
        DatabaseStatement statement = database().compileStatement(getDeleteStatementQuery());
        try {
            bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    /** Every row of the cursor as a model. */
    public List<T> loadAll(FlowCursor cursor) {
        List<T> models = new ArrayList<>();
        while (cursor.moveToNext()) {
            T model = newInstance();
            loadFromCursor(cursor, model);
            models.add(model);
        }
        return models;
    }

    /** The cursor's first row as a model, or null. */
    public T loadSingle(FlowCursor cursor) {
        if (!cursor.moveToFirst()) {
            return null;
        }
        T model = newInstance();
        loadFromCursor(cursor, model);
        return model;
    }
}
