// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Adds columns to a model's table: subclasses queue them with addColumn(..) in onPreMigrate(),
 * and migrate(..) runs one ALTER TABLE ADD COLUMN for each. A column the table already has is
 * skipped: tables missing from an old file are created with today's columns before the
 * migrations run.
 */
public class AlterTableMigration<T> extends BaseMigration {

    private final Class<T> table;

    private final List<String> columnDefinitions = new ArrayList<>();

    private final List<String> columnNames = new ArrayList<>();

    public AlterTableMigration(Class<T> table) {
        this.table = table;
    }

    public AlterTableMigration<T> addColumn(SQLiteType type, String columnName) {
        columnNames.add(columnName);
        columnDefinitions.add(QueryBuilder.quoteIfNeeded(columnName) + " " + type.name());
        return this;
    }

    @Override
    public void migrate(DatabaseWrapper database) {
        String tableName = FlowManager.getTableName(table);
        HashSet<String> existing = new HashSet<>();
        try (FlowCursor cursor = database.rawQuery("PRAGMA table_info(" + tableName + ")", null)) {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase());
            }
        }
        for (int i = 0; i < columnNames.size(); i++) {
            if (existing.add(columnNames.get(i).toLowerCase())) {
                database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + columnDefinitions.get(i));
            }
        }
    }

    @Override
    public void onPostMigrate() {
        columnNames.clear();
        columnDefinitions.clear();
    }
}
