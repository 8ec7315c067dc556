// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * One step of a database upgrade. The database calls onPreMigrate, migrate and onPostMigrate in
 * that order, inside the upgrade transaction.
 */
public interface Migration {

    void onPreMigrate();

    void migrate(DatabaseWrapper database);

    void onPostMigrate();
}
