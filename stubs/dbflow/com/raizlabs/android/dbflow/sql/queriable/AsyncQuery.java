// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.sql.queriable;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.sql.language.CursorResult;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;

/**
 * Runs a query and hands its result to the callbacks on the main thread.
 * <p>
 * execute() runs the statement at once on the calling thread (a background thread when the caller
 * is one) and posts the callbacks to the main Looper, so they run after execute() has returned,
 * even when it is called on the main thread. Without callbacks the statement just runs.
 */
public class AsyncQuery<T> {

    private final ModelQueriable<T> queriable;

    private QueryTransaction.QueryResultListCallback<T> listCallback;

    private QueryTransaction.QueryResultSingleCallback<T> singleCallback;

    private QueryTransaction.QueryResultCallback<T> resultCallback;

    public AsyncQuery(ModelQueriable<T> queriable) {
        this.queriable = queriable;
    }

    public AsyncQuery<T> queryListResultCallback(QueryTransaction.QueryResultListCallback<T> callback) {
        listCallback = callback;
        return this;
    }

    public AsyncQuery<T> querySingleResultCallback(QueryTransaction.QueryResultSingleCallback<T> callback) {
        singleCallback = callback;
        return this;
    }

    public AsyncQuery<T> queryResultCallback(QueryTransaction.QueryResultCallback<T> callback) {
        resultCallback = callback;
        return this;
    }

    public void execute() {
        if (listCallback == null && singleCallback == null && resultCallback == null) {
            queriable.execute();
            return;
        }
        final List<T> list = listCallback != null || resultCallback != null ? queriable.queryList() : null;
        final T single;
        if (singleCallback == null) {
            single = null;
        } else if (list != null) {
            single = list.isEmpty() ? null : list.get(0);
        } else {
            single = queriable.querySingle();
        }
        final QueryTransaction<T> transaction = new QueryTransaction<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listCallback != null) {
                listCallback.onListQueryResult(transaction, list);
            }
            if (singleCallback != null) {
                singleCallback.onSingleQueryResult(transaction, single);
            }
            if (resultCallback != null) {
                resultCallback.onQueryResult(transaction, new CursorResult<>(list));
            }
        });
    }
}
