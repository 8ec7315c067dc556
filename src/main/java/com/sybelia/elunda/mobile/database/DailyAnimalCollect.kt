/*
 * Stores one animal's first, second and other collection amounts for a date, together with the
 * Syncable update flag and sync error. The companion finds rows by a day window.
 * getByDateAndAnimal widens a date to khronos beginning and end of day, then passes it through
 * findByDateAndAnimal to getDateRangeQuery. findAllByDate hands the day's rows to a callback
 * through DbUtility, while getAllByDate returns them directly. getFlaggedCollects selects rows for
 * sync by updateFlag.
 */
package com.sybelia.elunda.mobile.database

import com.sybelia.elunda.mobile.utilities.DbUtility
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Select
import com.raizlabs.android.dbflow.sql.language.Where
import com.raizlabs.android.dbflow.structure.BaseModel

import java.util.Date

import khronos.beginningOfDay
import khronos.endOfDay

@Table(database = ELundaDatabase::class)
class DailyAnimalCollect : BaseModel(), Syncable {

    @PrimaryKey
    @Column
    var id: String? = null

    /**
     * Saving a collect does not save the Animal, so the animal must be stored on its own. Queries
     * match it through the generated animal_id column.
     */
    @ForeignKey(saveForeignKeyModel = false)
    var animal: Animal? = null

    @Column
    var collect_date: Date? = null

    @Column
    var first_collect: Double = 0.toDouble()

    @Column
    var second_collect: Double = 0.toDouble()

    @Column
    var other_collect: Double = 0.toDouble()

    @Column
    override var updateFlag: Int = 0

    @Column
    var last_modified_on: Date? = null

    @Column
    override var syncError: String? = null

    companion object {

        val firstCollect: DailyAnimalCollect?
            get() = SQLite.select().from(DailyAnimalCollect::class.java).querySingle()

        /**
         * If more than one row falls in the window, querySingle returns just one of them. If none
         * match, it returns null.
         */
        fun findByDateAndAnimal(startDate: Date, endDate: Date, animal_id: String): DailyAnimalCollect? {
            return getDateRangeQuery(startDate, endDate, animal_id)
                    .querySingle()
        }

        /**
         * The list reaches cb rather than being returned. It uses the same beginning-of-day to
         * end-of-day window as getAllByDate.
         */
        fun findAllByDate(date: Date, cb: (List<DailyAnimalCollect>) -> Unit){
            DbUtility.findAllAsync(
                    DailyAnimalCollect::class.java,
                    condition = DailyAnimalCollect_Table.collect_date
                            .between(date.beginningOfDay)
                            .and(date.endOfDay),
                    callBack =  cb)
        }

        /**
         * SQL BETWEEN includes both ends, so a row stamped exactly at startDate or endDate
         * matches.
         */
        private fun getDateRangeQuery(startDate: Date, endDate: Date, animal_id: String): Where<DailyAnimalCollect> {
            return Select().from(DailyAnimalCollect::class.java)
                    .where(DailyAnimalCollect_Table.collect_date
                            .between(startDate)
                            .and(endDate))
                    .and(DailyAnimalCollect_Table.animal_id.`is`(animal_id))
        }

        fun getByDateAndAnimal(date: Date, animal: Animal): DailyAnimalCollect? {
            val startDate = date.beginningOfDay
            val endDate = date.endOfDay
            // A null animal.id throws here, before any query runs.
            return DailyAnimalCollect.findByDateAndAnimal(startDate, endDate, animal.id!!)
        }

        fun getAllByDate(date: Date): List<DailyAnimalCollect> {
            return SQLite.select()
                    .from(DailyAnimalCollect::class.java)
                    .where(DailyAnimalCollect_Table.collect_date
                            .between(date.beginningOfDay)
                            .and(date.endOfDay))
                    .queryList()
        }

        /**
         * Returns rows whose updateFlag equals either value, so getFlaggedCollects(1, 2) returns
         * rows flagged 1 or 2. Passing the same value twice acts as a single-flag match.
         */
        fun getFlaggedCollects(flag1: Int, flag2:Int): List<DailyAnimalCollect> {
            return SQLite.select()
                    .from(DailyAnimalCollect::class.java)
                    .where(DailyAnimalCollect_Table.updateFlag.eq(flag1))
                    .or(DailyAnimalCollect_Table.updateFlag.eq(flag2))
                    .queryList()
        }
    }
}
