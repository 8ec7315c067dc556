/*
 * Stores milk sales, each tied to a MilkRecord through a foreign key whose generated id column,
 * record_id, is used for lookups. Sync state here is a plain synced integer rather than the
 * Syncable flag.
 */
package com.sybelia.elunda.mobile.database

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.Date

@Table(database = ELundaDatabase::class)
class Sale : BaseModel() {
    @PrimaryKey(autoincrement = false) var id: String? = null
    @ForeignKey(tableClass = MilkRecord::class) var record: MilkRecord? = null
    @Column var date_of_submission: Date? = null

    /**
     * Sync state of the sale; only sales with 0 can be deleted.
     */
    @Column var synced: Int = 0

    @Column var no_of_litres: Double = 0.0
    @Column var unit_price: Double = 0.0
    @Column var selling_price: Double = 0.0
    @Column var buyer: String? = null

    companion object {
        fun getAllSales(callback: (List<Sale>) -> Unit) = SQLite.select()
                .from(Sale::class.java)
                .orderBy(Sale_Table.date_of_submission, false)
                .async()
                .queryListResultCallback { _, result -> callback(result) }
                .execute()

        /**
         * SQL BETWEEN includes both ends and needs date1 to be the earlier date, so reversed
         * bounds return an empty list.
         */
        fun getSalesByDate(date1: Date, date2: Date) = SQLite.select().from(Sale::class.java)
            .where(Sale_Table.date_of_submission.between(date1).and(date2))
            .queryList()

        /**
         * Compares the stored foreign key column directly, so no MilkRecord has to be loaded.
         */
        fun getSalesOfRecord(record_id: String) = SQLite.select().from(Sale::class.java)
            .where(Sale_Table.record_id.eq(record_id))
            .queryList()

        /**
         * Has no ordering, so which row comes back is up to SQLite, and it returns null when the
         * table is empty.
         */
        fun getFirstSale(): Sale? = SQLite.select().from(Sale::class.java).querySingle()

        /**
         * A sale whose synced value is not 0 stays in place, and no error is raised.
         */
        fun deleteSale(saleId: String) {
            SQLite.delete(Sale::class.java).where(Sale_Table.id.eq(saleId))
                    .and(Sale_Table.synced.eq(0)).execute()
        }
    }
}
