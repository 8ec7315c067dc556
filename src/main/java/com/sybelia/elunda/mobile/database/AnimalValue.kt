/*
 * Stores one farm's animal values by category (mature cow, bull, calf, heifer) as text columns
 * linked to a Farm. The companion offers a per-farm read, a column-wise insert and a wipe of the
 * whole table. The code sets no id on insert and runs no conflict check.
 */
package com.sybelia.elunda.mobile.database

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel

@Table(database = ELundaDatabase::class)
class AnimalValue : BaseModel() {

    @Column
    @PrimaryKey
    var id: String? = null

    @Column
    var maturecowvalue: String? = null

    @Column
    var bullvalue: String? = null

    @Column
    var calfvalue: String? = null

    @Column
    var heifervalue: String? = null

    @ForeignKey
    var farm: Farm? = null

    companion object {

        /**
         * Matches on farm_id; if a farm has several rows, querySingle returns just one of them.
         */
        fun getAnimalValueReport(farmId: String)
                : AnimalValue? {
            return SQLite.select().from(AnimalValue::class.java).
                    where(
                            AnimalValue_Table.farm_id.`is`(farmId)).querySingle()
        }

        /**
         * Writes the four values as given, without parsing or validation, in the same order as the
         * listed columns.
         */
        fun addAnimalValue(farmId:String,  matureCowValue: String, bullValue: String, calfValue: String,heiferValue:String) {

            SQLite.insert(AnimalValue::class.java)
                    .columns(AnimalValue_Table.farm_id, AnimalValue_Table.maturecowvalue, AnimalValue_Table.bullvalue,
                            AnimalValue_Table.calfvalue, AnimalValue_Table.heifervalue)
                    .columnValues(AnimalValue_Table.farm_id.eq(farmId),
                            AnimalValue_Table.maturecowvalue.eq(matureCowValue), AnimalValue_Table.bullvalue.eq(bullValue),
                            AnimalValue_Table.calfvalue.eq(calfValue), AnimalValue_Table.heifervalue.eq(heiferValue))
                    .execute()
        }

        /**
         * Removes the rows of every farm, not only one, so a later getAnimalValueReport returns
         * null until a new row is added.
         */
        fun clearTable() {
            SQLite.delete().from(AnimalValue::class.java).execute()
        }
    }
}
