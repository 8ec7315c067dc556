// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry of the databases, their tables and the type converters. The app's
 * GeneratedDatabaseHolder subclass fills it; FlowManager.init loads that subclass by name.
 */
public abstract class DatabaseHolder {

    protected final Map<Class<?>, TypeConverter> typeConverters = new HashMap<>();

    private final Map<Class<?>, DatabaseDefinition> databaseForTable = new HashMap<>();

    private final Map<Class<?>, DatabaseDefinition> databaseForClass = new HashMap<>();

    private final List<DatabaseDefinition> databases = new ArrayList<>();

    public TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return typeConverters.get(clazz);
    }

    void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseForTable.put(table, databaseDefinition);
        if (!databases.contains(databaseDefinition)) {
            databases.add(databaseDefinition);
            databaseForClass.put(databaseDefinition.getAssociatedDatabaseClassFile(), databaseDefinition);
        }
    }

    DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseForTable.get(table);
    }

    DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return databaseForClass.get(databaseClass);
    }

    List<DatabaseDefinition> getDatabases() {
        return databases;
    }
}
