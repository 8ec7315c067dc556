/*
 * Maps expense rows to instances through DBFlow, each classed as "farm" or "product" and carrying
 * a text cost date and the Syncable update flag. The companion lists each class newest-first or by
 * name through DBFlow async queries whose result lists go to the caller's callback. Synchronous
 * helpers fetch by id or exact date, and they delete by id. Other helpers select rows by
 * updateFlag for syncing, and one helper moves synced rows back to "farm" on a caller-supplied
 * DatabaseWrapper.
 */
package com.sybelia.elunda.mobile.database

import android.util.Log

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.OrderBy
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

@Table(database = ELundaDatabase::class)
class Expense : BaseModel(), Syncable {

    @PrimaryKey
    @Column
    var id: String? = null

    @Column
    var receipt_reference: String? = null

    @Column
    var name: String? = null

    @Column
    var amount: Double = 0.toDouble()

    /**
     * The queries compare exact strings, so a type other than "farm" or "product" shows up in
     * neither the farm lists nor the product lists.
     */
    @Column
    var type: String? = "farm"

    @Column
    var description_of_cost: String? = null

    /**
     * Because the date is stored as text, descending order is text order. It follows time only for
     * formats whose text order does.
     */
    @Column
    var date_of_cost: String? = null

    /**
     * New instances start at 1. That value is left out by getAllSyncedOrEditedExpenses, which
     * picks only 0 and 2.
     */
    @Column
    override var updateFlag: Int = 1

    @Column
    override var syncError: String? = null

    companion object {

        /**
         * The return yields only Unit. The result list arrives later, through callback, once the
         * async query has run.
         */
        fun getAllFarmExpenses(callback: (List<Expense>) -> Unit){
            return SQLite.select().from(
                    Expense::class.java).where(
                    Expense_Table.type.eq("farm"))
                    .orderBy(OrderBy.fromProperty(Expense_Table.date_of_cost).descending())
                    .async()
                    .queryListResultCallback { _, result ->
                        callback(result)
                    }.execute()
        }

        fun getAllProductExpenses(callback: (List<Expense>) -> Unit) {
            SQLite.select().from(
                    Expense::class.java)
                    .where(Expense_Table.type.eq("product"))
                    .orderBy(OrderBy.fromProperty(Expense_Table.date_of_cost).descending())
                    .async()
                    .queryListResultCallback { _, result ->
                        callback(result)
                    }.execute()
        }

        /**
         * This is an exact string match, so the same day written in another format, or with a time
         * part, is not found.
         */
        fun getAll(date: String): List<Expense> {
            return SQLite.select().from(Expense::class.java).where(Expense_Table.date_of_cost.eq(date)).queryList()
        }

        fun deleteRecord(id: String) {
            // This deletes the row whatever its updateFlag, unlike Consumption.deleteCons, which
            // spares synced rows.
            SQLite.delete(Expense::class.java).where(Expense_Table.id.eq(id)).execute()
        }

        /**
         * Selecting only the id column fills just id on each model. Rows a, b and c flagged 0, 1
         * and 2 give [a, c].
         */
        fun getAllSyncedOrEditedExpenses(): List<String> {
            val temp = SQLite.select(Expense_Table.id).from(Expense::class.java)
                    .where(OperatorGroup.clause()
                            .orAll(Expense_Table.updateFlag.eq(0), Expense_Table.updateFlag.eq(2))).queryList()

            return temp.mapTo(ArrayList()) { it.id!! }
        }

        fun delete(expenseId: String) {
            SQLite.delete(Expense::class.java)
                    .where(Expense_Table.id.eq(expenseId))
                    .execute()
        }

        fun getExpense(id: String): Expense?{
            return SQLite.select().from(Expense::class.java)
                    .where(Expense_Table.id.eq(id)).querySingle()
        }

        fun getFlaggedExpenses(flag: Int) : List<Expense> {
            return SQLite.select().from(Expense::class.java)
                    .where(Expense_Table.updateFlag.eq(flag))
                    .queryList()
        }

        /**
         * This matches only names equal to an entry of tagSubNames, limited to farm expenses.
         */
        fun getFarmExpensesByName(tagSubNames: List<String>, callBack: (List<Expense>) -> Unit){
            SQLite.select().from(Expense::class.java)
                    .where(Expense_Table.name.`in`(tagSubNames))
                    .and(Expense_Table.type.eq("farm"))
                    .async()
                    .queryListResultCallback { _, tResult ->
                        callBack(tResult)
                    }.execute()
        }

        fun getProductExpensesByName(tagSubNames: List<String>, callBack: (List<Expense>) -> Unit){
            // A non-empty list matches exact names. An empty list falls back to the other-category
            // pattern below.
            if (tagSubNames.isNotEmpty()) {
                SQLite.select().from(Expense::class.java)
                        .where(Expense_Table.name.`in`(tagSubNames))
                        .and(Expense_Table.type.eq("product"))
                        .async()
                        .queryListResultCallback { _, tResult ->
                            callBack(tResult)
                        }.execute()
            } else {
                // In LIKE each _ matches any single character, so this matches names ending in
                // other after at least two characters, such as feed__other or feedother.
                SQLite.select().from(Expense::class.java)
                        .where(Expense_Table.name.like("%__other"))
                        .and(Expense_Table.type.eq("product"))
                        .async()
                        .queryListResultCallback { _, tResult ->
                            callBack(tResult)
                        }.execute()
            }
        }

        /**
         * It takes a DatabaseWrapper so it runs on a connection the caller already holds. Every
         * row with updateFlag 0 gets type "farm", whatever its current type.
         */
        fun updateSyncedExpenseCategories(databaseWrapper: DatabaseWrapper) {
            try {
                SQLite.update(Expense::class.java)
                        .set(Expense_Table.type.eq("farm"))
                        .where(Expense_Table.updateFlag.eq(0))
                        .execute(databaseWrapper)
            } catch (e: Exception) {
                // The failure is logged at info level and not rethrown, so the caller carries on
                // as if the update had succeeded.
                Log.i("SQLError in Expense: ", e.toString())
            }
        }
    }
}
