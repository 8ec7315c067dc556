/*
 * Stores revenue entries in a DBFlow table of ELundaDatabase and offers static queries over it
 * through the companion object. The category column splits rows into "farm" and "product" entries.
 * Each of those two lists is read asynchronously, newest date first, and handed to a callback,
 * while the other lookups run on the calling thread. updateFlag and syncError implement Syncable,
 * so rows can be selected by sync status code.
 */
package com.sybelia.elunda.mobile.database

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import java.util.Date

@Table(database = ELundaDatabase::class)
class Revenue : BaseModel(), Syncable {
    /**
     * Not autoincremented, so an id must be assigned before the row is saved.
     */
    @PrimaryKey(autoincrement = false) var id: String? = null
    @Column var itemName: String? = null
    /**
     * Defaults to "farm", so a revenue never set to "product" appears in getAllRevenues.
     */
    @Column var category: String? = "farm"
    @Column var date: Date? = null
    @Column var unit_price: Double? = null
    @Column var description: String? = null
    @Column var type: String? = null
    @Column var amount: Double? = 0.0
    @Column var numberOfLitres: Double? = 0.0
    @Column var quantity: Int? = null
    @Column var buyer: String? = null
    /**
     * Starts at STATUS_NEW (1), so saveWithFlags keeps an unsaved revenue new instead of marking
     * it edited.
     */
    @Column override var updateFlag: Int = Syncable.STATUS_NEW
    @Column override var syncError: String? = null
    @Column var product_id: String? = null
    @Column var product_package_id: String? = null

    companion object {
        /**
         * The false argument sorts by date descending, and the callback receives the list once the
         * background query completes.
         */
        fun getAllRevenues(callback: (List<Revenue>) -> Unit) = SQLite.select()
                .from(Revenue::class.java)
                .where(Revenue_Table.category.eq("farm"))
                .orderBy(Revenue_Table.date, false)
                .async()
                .queryListResultCallback { _, result -> callback(result) }
                .execute()

        fun getAllProductRevenues(callback: (List<Revenue>) -> Unit) = SQLite.select()
                .from(Revenue::class.java)
                .where(Revenue_Table.category.eq("product"))
                .orderBy(Revenue_Table.date, false)
                .async()
                .queryListResultCallback { _, result -> callback(result) }
                .execute()

        /**
         * Matches the stored date exactly, time of day included, rather than the whole calendar
         * day.
         */
        fun getAll(date: Date) =
            SQLite.select()
                .from(Revenue::class.java)
                .where(Revenue_Table.date.eq(date))
                .queryList()

        fun getFlaggedRevenues(flag: Int) = SQLite.select()
            .from(Revenue::class.java)
            .where(Revenue_Table.updateFlag.eq(flag))
            .queryList()

        fun deleteRecord(id: String) =
                SQLite.delete(Revenue::class.java).where(Revenue_Table.id.eq(id))
                        .execute()

        fun getRevenue(id: String): Revenue? =
                SQLite.select().from(Revenue::class.java).where(Revenue_Table.id.eq(id)).querySingle()

        /**
         * Reads only the id column of rows flagged STATUS_SYNCED (0) or STATUS_EDITED (2), so rows
         * flagged 1 or 3 are left out.
         */
        fun getAllSyncedOrEditedRevenues() = SQLite.select(Revenue_Table.id)
                .from(Revenue::class.java)
                .where(OperatorGroup.clause().orAll(Revenue_Table.updateFlag.eq(0), Revenue_Table.updateFlag.eq(2)))
                .queryList().map { it.id!! }

        fun delete(revenueId: String) {
            SQLite.delete(Revenue::class.java).where(Revenue_Table.id.eq(revenueId)).execute()
        }

        /**
         * Filters by type in SQL, then sorts in memory, where rows with a null date end up last.
         */
        fun getRevenueByType(type: String): List<Revenue> {
            return SQLite.select().from(Revenue::class.java)
                    .where(Revenue_Table.type.eq(type)).queryList().sortedByDescending { it.date }
        }

        /**
         * Runs on the given wrapper so it can join the caller's transaction, and resets every
         * synced row to "farm", product rows included.
         */
        fun updateSyncedRevenueCategories(databaseWrapper: DatabaseWrapper) {
            SQLite.update(Revenue::class.java)
                    .set(Revenue_Table.category.eq("farm"))
                    .where(Revenue_Table.updateFlag.eq(Syncable.STATUS_SYNCED))
                    .execute(databaseWrapper)
        }
    }
}
