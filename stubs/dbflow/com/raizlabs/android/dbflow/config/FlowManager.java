// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Entry point of the database layer: holds the context and the registry that
 * GeneratedDatabaseHolder builds, and finds each table's adapter and database.
 */
public final class FlowManager {

    private static final String HOLDER_CLASS = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static FlowConfig config;

    private static DatabaseHolder holder;

    private FlowManager() {
    }

    /**
     * Loads the app's GeneratedDatabaseHolder. Databases open lazily, on first use. Calling it
     * again (a new process or test) closes what the previous registry had opened.
     */
    public static synchronized void init(FlowConfig flowConfig) {
        if (holder != null) {
            for (DatabaseDefinition database : holder.getDatabases()) {
                database.close();
            }
        }
        config = flowConfig;
        try {
            holder = (DatabaseHolder) Class.forName(HOLDER_CLASS).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + HOLDER_CLASS, e);
        }
    }

    public static Context getContext() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init has not been called");
        }
        return config.getContext();
    }

    private static DatabaseHolder getHolder() {
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init has not been called");
        }
        return holder;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition database = getHolder().getDatabase(databaseClass);
        if (database == null) {
            throw new IllegalArgumentException("No database registered for " + databaseClass);
        }
        return database;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition database = getHolder().getDatabaseForTable(table);
        if (database == null) {
            throw new IllegalArgumentException("No table registered for " + table
                    + ". Is it in the database definition?");
        }
        return database;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        return getDatabaseForTable(modelClass).getModelAdapterForTable(modelClass);
    }

    /** The same adapter as getModelAdapter; the _Table classes cast it to themselves. */
    public static <T> ModelAdapter<T> getInstanceAdapter(Class<T> modelClass) {
        return getModelAdapter(modelClass);
    }

    /** The quoted table name, for example `Animal`. */
    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }
}
