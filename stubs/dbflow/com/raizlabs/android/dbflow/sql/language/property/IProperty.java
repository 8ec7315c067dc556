// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.sql.language.property;

/** A column as it appears in SQL. */
public interface IProperty {

    /** The quoted column name, for example `id`. */
    String getQuery();
}
