/*
 * Holds a herd composition snapshot for one farm and period, with animal counts kept as nullable
 * strings. The companion fetches the snapshot for a farm and period, or wipes all rows.
 */
package com.sybelia.elunda.mobile.database

import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.ForeignKeyAction
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel

@Table(database = ELundaDatabase::class)
class HerdCompReportModel : BaseModel() {
    @PrimaryKey
    var id: String? = null
    var totallactating: String? = null
    var ttnonlactating: String? = null
    var maturecows: String? = null
    var calves: String? = null
    var heifers: String? = null
    var bulls: String? = null
    var date: String? = null
    var period: String? = null

    /**
     * With saveForeignKeyModel, saving a snapshot writes the Farm too. The cascade rules carry
     * farm updates and deletions into this table.
     */
    @ForeignKey(
            onDelete = ForeignKeyAction.CASCADE,
            onUpdate = ForeignKeyAction.CASCADE, saveForeignKeyModel = true)
    var farm: Farm? = null

    companion object {
        /**
         * Filters on the generated farm_id column, so id must be a farm id. The result is null
         * when no row has both that farm and that period.
         */
        fun getHerdCompReport(id: String, period: String): HerdCompReportModel? {
            return SQLite.select()
                    .from(HerdCompReportModel::class.java)
                    .where(HerdCompReportModel_Table.farm_id.eq(id))
                    .and(HerdCompReportModel_Table.period.eq(period))
                    .querySingle()
        }

        fun clearTable() {
            SQLite.delete()
                    .from(HerdCompReportModel::class.java)
                    .execute()
        }

    }
}
