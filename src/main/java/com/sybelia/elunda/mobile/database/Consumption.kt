/*
 * Maps each consumption row of ELundaDatabase to an instance through DBFlow, and the companion
 * reads one row, lists rows by linked record id and deletes rows by id.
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
class Consumption : BaseModel() {
    @PrimaryKey
    @Column
    var id: String? = null

    @Column
    var consumer: String = ""

    @Column
    var no_of_litres: Double = 0.toDouble()

    @Column
    var synced: Int = 0

    /**
     * Saving a Consumption writes only the record's key column, not the MilkRecord itself. A
     * loaded record is a stub that holds just its key fields.
     */
    @ForeignKey(saveForeignKeyModel = false, stubbedRelationship = true)
    var record: MilkRecord? = null

    @Column
    var notes: String = ""

    @Column
    var date_of_submission: Date? = null

    companion object {
        /**
         * With no where or order clause, this returns whichever row SQLite yields first, or null
         * when the table is empty.
         */
        val firstCons: Consumption?
            get() = SQLite.select().from(Consumption::class.java).querySingle()

        fun getConsumptionsOfRecord(record_id: String): List<Consumption> {
            return SQLite.select()
                    .from(Consumption::class.java)
                    .where(Consumption_Table.record_id.eq(record_id))
                    .queryList()
        }

        /**
         * Only a row whose synced value is 0 is removed. Any other row, or an unknown id, is left
         * in place and no error is raised.
         */
        fun deleteCons(consId: String) {
            SQLite.delete(Consumption::class.java)
                    .where(Consumption_Table.id.eq(consId))
                    .and(Consumption_Table.synced.eq(0))
                    .execute()
        }
    }
}
