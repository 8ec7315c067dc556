/*
 * Wraps DBFlow queries in one object, so callers pass a model class and get rows back, either
 * directly on the calling thread or through a callback when the query runs as an async
 * transaction. The emptiness checks, fetchFirst and fetchOne each read at most one row with
 * querySingle, which gives null when nothing matches.
 */
package com.sybelia.elunda.mobile.utilities

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.OrderBy
import com.raizlabs.android.dbflow.sql.language.SQLOperator
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction

object DbUtility {
    /**
     * Limiting to one row keeps the check from loading the whole table.
     */
    fun checkTableNotEmpty(tableClass: Class<*>): Boolean =
            SQLite.select().from(tableClass).limit(1).querySingle() != null

    fun checkTableEmpty(tableClass: Class<*>): Boolean =
            !checkTableNotEmpty(tableClass)

    fun <T> fetchAll(classs: Class<T>): MutableList<T> =
            SQLite.select().from(classs).queryList()

    fun <T> fetchOne(classs: Class<T>, condition: SQLOperator): T? =
            SQLite.select().from(classs).where(condition).querySingle()

    fun <T> fetchFirst(classs: Class<T>): T? =
            SQLite.select().from(classs).limit(1).querySingle()

    fun <T> fetchOneAsync(classs: Class<T>, condition: SQLOperator, cb: (T?) -> Unit) {
        // The callback receives null when no row matches the condition.
        SQLite.select().from(classs).where(condition)
                .async()
                .queryResultCallback(QueryTransaction.QueryResultCallback<T> { _, tResult ->
                    cb(tResult.toModel())
                }).execute()
    }

    fun <T> deleteAll(c: Class<T>) {
        SQLite.delete(c).execute()
    }

    fun <T> findAllAsync(c: Class<T>, orderBys: List<OrderBy> = emptyList(), condition: SQLOperator? = null, callBack: (List<T>) -> Unit) {
        // The orders are applied first, then the optional condition is added to the same query;
        // with neither, every row comes back.
        var where = SQLite.select().from(c).orderByAll(orderBys)
        condition?.let { where = where.and(condition) }
        where.async()
                .queryListResultCallback(QueryTransaction.QueryResultListCallback<T> { _, tResult ->
                    callBack(tResult)
                })
                .execute()
    }

    /**
     * Every row of the class's table, through the callback, for use as
     * with(DbUtility) { Animal::class.java.findAllAsync { list -> } }.
     */
    fun <T> Class<T>.findAllAsync(callBack: (List<T>) -> Unit) = findAllAsync(this, callBack = callBack)

    fun <T : Any> saveAll(items: List<T>) {
        if (items.isNotEmpty()) {
            // The adapter is taken from the first item's class, so every item must belong to that
            // same table; an empty list does nothing.
            FlowManager.getModelAdapter(items.first().javaClass).saveAll(items)
        }
    }
}
