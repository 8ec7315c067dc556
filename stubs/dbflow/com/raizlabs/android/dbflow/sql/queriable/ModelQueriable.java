// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.sql.queriable;

import java.util.List;

/** A statement that loads rows as models of its table, or just runs. */
public interface ModelQueriable<T> {

    List<T> queryList();

    /** The first row, or null. */
    T querySingle();

    void execute();

    AsyncQuery<T> async();
}
