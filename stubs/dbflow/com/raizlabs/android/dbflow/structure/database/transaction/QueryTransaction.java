// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.sql.language.CursorResult;

import java.util.List;

/**
 * An asynchronous query run by AsyncQuery. Its callbacks run on the main thread.
 */
public class QueryTransaction<TResult> {

    public interface QueryResultCallback<TResult> {
        void onQueryResult(QueryTransaction<?> transaction, CursorResult<TResult> tResult);
    }

    public interface QueryResultListCallback<TResult> {
        void onListQueryResult(QueryTransaction<?> transaction, List<TResult> tResult);
    }

    public interface QueryResultSingleCallback<TResult> {
        void onSingleQueryResult(QueryTransaction<?> transaction, TResult tResult);
    }
}
