/*
 * Stores yogurt production entries as syncable DBFlow rows tied to a product and a package, and
 * offers companion queries for upload, listing and date search. A record starts with status
 * "pending" and update flag 1, and getAllRecordsForUpload returns it only once its status is
 * "Complete" while the flag is still 1. Listing and searching run asynchronously and hand their
 * results to a callback rather than returning them.
 */
package com.sybelia.elunda.mobile.database

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.OrderBy
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.Date

@Table(database = ELundaDatabase::class)
class YogurtRecord(
        @PrimaryKey
        var id:String?=null,
        @Column
        var product_id:String? = null,
        @Column
        var description:String ?= null,
        @Column
        var yogurt_package_id:String ?= null,
        @Column
        var lastModified_on:Date?=null,
        @Column
        var quantity:Double = 0.toDouble(),
        @Column
        var date:Date? = null,
        @Column
        var status:String? = "pending",
        @Column
        override var updateFlag:Int = 1,
        @Column
        override var syncError: String?=null) : BaseModel(),Syncable {
    /**
     * Passes syncError by name after the positional arguments, so status and updateFlag keep their
     * defaults of "pending" and 1.
     */
    constructor():this(null,null,null,null,null, 0.toDouble(),null,syncError = null)


    companion object {

        fun getYogurtRecord(id: String):YogurtRecord? {
            return SQLite.select().from(YogurtRecord::class.java).where(YogurtRecord_Table.id.eq(id)).querySingle()
        }

        // Returns only the ids of rows flagged 0 or 2; a null id throws at the !! unwrap.
        fun getAllSyncedOrEditedProducts():MutableList<String>{
            return SQLite.select(YogurtRecord_Table.id)
                    .from(YogurtRecord::class.java)
                    .where(OperatorGroup.clause().orAll(YogurtRecord_Table.updateFlag.eq(0), YogurtRecord_Table.updateFlag.eq(2)))
                    .queryList().map {
                it.id!!
            }.toMutableList()
        }

        fun getAllRecordsForUpload():MutableList<YogurtRecord>{
            // The status comparison is exact, so a record left at the default "pending", or
            // holding any other text, is never returned for upload.
            return SQLite.select().from(YogurtRecord::class.java)
                    .where(YogurtRecord_Table.updateFlag.eq(1))
                    .and(YogurtRecord_Table.status.eq("Complete"))
                    .queryList()
        }
        fun getAllYogurtRecords(callback: (MutableList<YogurtRecord>) -> Unit) {
            // Sorts by date descending so the newest record comes first; rows with a null date
            // sort last.
            SQLite.select().from(YogurtRecord::class.java)
                    .orderBy(OrderBy.fromProperty(YogurtRecord_Table.date).descending())
                    .async()
                    .queryListResultCallback { _, tResult ->
                        callback(tResult)
                    }.execute()

        }

        fun getSearchedRecords(date: Date?, callBack: (MutableList<YogurtRecord>) -> Unit) {
            // A given date must equal the stored value exactly, and these results are not ordered.
            // With no date, the search falls back to the full newest-first list.
            if (date!=null){
                SQLite.select().from(YogurtRecord::class.java)
                        .where(YogurtRecord_Table.date.eq(date))
                        .async()
                        .queryListResultCallback { _, tResult ->
                            callBack(tResult)
                        }.execute()
            }else{
                getAllYogurtRecords {
                    callBack(it)
                }
            }
        }

        fun deleteRecord(id: String) {
            SQLite.delete(YogurtRecord::class.java).where(YogurtRecord_Table.id.eq(id)).execute()
        }

    }

}
