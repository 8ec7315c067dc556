/*
 * Stores daily milk records and the queries the app runs on them. Most reads are asynchronous
 * DBFlow queries that hand their list to a Kotlin callback instead of returning it.
 * getAllRecordsForUpload is the synchronous exception, and it selects rows by updateFlag plus
 * status. The status strings "Complete" and "Synced" are what separate upload candidates from
 * finished rows.
 */
package com.sybelia.elunda.mobile.database

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.OrderBy
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction
import java.util.Date

@Table(database = ELundaDatabase::class)
class MilkRecord : BaseModel(), Syncable {
    @PrimaryKey
    var id: String? = null

    @Column
    var litres_morning: Double = 0.0

    @Column
    var litres_evening: Double = 0.0

    @Column
    var litres_got: Double = 0.0

    @Column
    var actual_milk_collected: Double = 0.0

    @Column
    var actual_milk_remained: Double = 0.0

    @Column
    var litres_sold: Double = 0.0

    @Column
    var litres_consumed: Double = 0.0

    @Column
    var status: String? = null

    @Column
    var date_of_record: Date? = null

    @Column
    var record_type: String? = null

    @Column
    var last_modified_on: Date? = null

    /**
     * Starts at 0, unlike Lactation, so a record only becomes an upload candidate once something
     * sets the flag to 1.
     */
    @Column
    override var updateFlag: Int = 0

    @Column
    override var syncError: String? = null

    companion object {
        fun getMilkRecord(id: String): MilkRecord? {
            return SQLite.select()
                    .from(MilkRecord::class.java)
                    .where(MilkRecord_Table.id.eq(id))
                    .querySingle()
        }

        /**
         * Only the date_of_record column is selected, so the MilkRecord objects in the result are
         * partly filled and serve just to carry the date. The comparison is strict: a record dated
         * exactly minDate is left out. Null dates can appear in the list.
         */
        fun getAllExistingDates(minDate: Date, callback: (List<Date?>) -> Unit) {
            SQLite.select(MilkRecord_Table.date_of_record)
                    .from(MilkRecord::class.java)
                    .where(MilkRecord_Table.date_of_record.greaterThan(minDate))
                    .async()
                    .queryListResultCallback(object : QueryTransaction.QueryResultListCallback<MilkRecord> {
                        override fun onListQueryResult(transaction: QueryTransaction<*>, tResult: MutableList<MilkRecord>) {
                            val dates = tResult.map { milkRecord -> milkRecord.date_of_record }
                            callback(dates)
                        }
                    })
                    .execute()
        }

        /**
         * Runs on the calling thread. A row is returned only if updateFlag is 1 and status is
         * exactly "Complete". A flagged row with any other status is skipped.
         */
        fun getAllRecordsForUpload(): List<MilkRecord> {
            return SQLite.select()
                    .from(MilkRecord::class.java)
                    .where(MilkRecord_Table.updateFlag.eq(1))
                    .and(MilkRecord_Table.status.eq("Complete"))
                    .queryList()
        }

        /**
         * Sorts by date_of_record in descending order, so the newest records come first in the
         * callback list.
         */
        fun getAllMilkRecords(callback: (List<MilkRecord>) -> Unit) {
            SQLite.select()
                    .from(MilkRecord::class.java)
                    .orderBy(OrderBy.fromProperty(MilkRecord_Table.date_of_record).descending())
                    .async()
                    .queryListResultCallback(object : QueryTransaction.QueryResultListCallback<MilkRecord> {
                        override fun onListQueryResult(transaction: QueryTransaction<*>, result: MutableList<MilkRecord>) {
                            callback(result)
                        }
                    })
                    .execute()
        }

        /**
         * A non-null date is compared for equality with the stored Date, so only records with that
         * exact timestamp match, and they come back unsorted. A null date falls back to the full
         * newest-first list.
         */
        fun getSearchedRecords(date: Date?, callBack: (List<MilkRecord>) -> Unit) {
            if (date != null) {
                SQLite.select()
                        .from(MilkRecord::class.java)
                        .where(MilkRecord_Table.date_of_record.eq(date))
                        .async()
                        .queryListResultCallback(object : QueryTransaction.QueryResultListCallback<MilkRecord> {
                            override fun onListQueryResult(transaction: QueryTransaction<*>, tResult: MutableList<MilkRecord>) {
                                callBack(tResult)
                            }
                        })
                        .execute()
            } else {
                getAllMilkRecords(callBack)
            }
        }

        /**
         * Deletes by primary key in one SQL statement. It does nothing if no record has that id.
         */
        fun deleteRecord(id: String) {
            SQLite.delete(MilkRecord::class.java)
                    .where(MilkRecord_Table.id.eq(id))
                    .execute()
        }

        /**
         * Matches any status other than "Synced", so "Complete" rows and rows in other states are
         * included. Rows whose status is null are not returned, because SQL treats a comparison
         * with NULL as not true.
         */
        fun getUnSyncedRecords(callBack: (List<MilkRecord>) -> Unit) {
            SQLite.select()
                    .from(MilkRecord::class.java)
                    .where(MilkRecord_Table.status.notEq("Synced"))
                    .async()
                    .queryListResultCallback(object : QueryTransaction.QueryResultListCallback<MilkRecord> {
                        override fun onListQueryResult(transaction: QueryTransaction<*>, tResult: MutableList<MilkRecord>) {
                            callBack(tResult)
                        }
                    })
                    .execute()
        }

    }
}
