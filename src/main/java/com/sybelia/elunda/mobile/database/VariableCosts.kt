/*
 * Holds one farm's variable cost figures for a period, all kept as strings, with companion helpers
 * that wipe the table and look up the entry for a given farm and period.
 */
package com.sybelia.elunda.mobile.database

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel

@Table(name = "VariableCosts",database = ELundaDatabase::class)
class VariableCosts(
        @PrimaryKey
        var id:String ?= null,
        @Column
        var period:String ?= null,
        @ForeignKey(saveForeignKeyModel = false)
        var farm:Farm ?= null,
        @Column
        var shedCosts:String ?= null,
        @Column
        var feedCosts:String ?= null,
        @Column
        var herdCosts:String ?= null,
        @Column
        var overheadCosts:String ?= null,
        @Column
        var date:String ?= null
):BaseModel() {



    companion object {
        /**
         * Deletes every row, since no condition is applied.
         */
        fun clearTable() {
            SQLite.delete().from(VariableCosts::class.java).execute()
        }

        /**
         * Matches both the farm key and the period. querySingle returns the first match, or null
         * when none exists, so if the same pair appears twice only one row comes back.
         */
        fun getVariableCostsReport(id: String, period: String): VariableCosts? {
            return SQLite.select().from(VariableCosts::class.java).where(VariableCosts_Table.farm_id.eq(id), VariableCosts_Table.period.eq(period)).querySingle()
        }
    }
}
