/*
 * Records a calving for an animal as a DBFlow row, linking the mother and the calf. It carries
 * Syncable's updateFlag and syncError, so pending rows can be picked out by flag value, read by id
 * or deleted by id.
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
class Lactation : BaseModel(), Syncable {

    @PrimaryKey
    @Column
    var id: String? = null

    @Column
    var numberOfBirths: Int? = 0

    @Column
    var calvingDate: Date? = null

    /**
     * Both animal and calf point at Animal rows through separate foreign keys.
     */
    @ForeignKey
    var animal: Animal? = null

    @ForeignKey
    var calf: Animal? = null

    @Column
    var createdDate: Date? = null

    /**
     * Defaults to 1, so a newly built lactation already counts as flagged, matching
     * getFlaggedLactations(1).
     */
    @Column
    override var updateFlag: Int = 1

    @Column
    override var syncError: String? = null


    companion object {
        fun getLactation(id: String): Lactation? {
            return SQLite.select()
                    .from(Lactation::class.java)
                    .where(Lactation_Table.id.eq(id))
                    .querySingle()
        }

        /**
         * The vararg is turned into a list for an SQL IN clause. For example,
         * getFlaggedLactations(1, 2) returns rows whose updateFlag is 1 or 2.
         */
        fun getFlaggedLactations(vararg flag: Int): List<Lactation> {
            return SQLite.select()
                    .from(Lactation::class.java)
                    .where(Lactation_Table.updateFlag.`in`(flag.toList()))
                    .queryList()
        }

        /**
         * Deletes straight in SQL by id without loading the model first. A missing id simply
         * affects no rows.
         */
        fun delete(lactationId: String) {
            SQLite.delete(Lactation::class.java)
                    .where(Lactation_Table.id.eq(lactationId))
                    .execute()
        }
    }


}
