/*
 * Keeps one financial report per farm and period as a DBFlow row, with every figure stored as a
 * nullable string. The companion looks a report up by farm and period, and can empty the table.
 */
package com.sybelia.elunda.mobile.database

import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.ForeignKeyAction
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel

@Table(database = ELundaDatabase::class)
class FinancialReportModel : BaseModel() {
    @PrimaryKey
    var id: String? = null
    var title: String? = null
    var revenue: String? = null
    var avpricesperlitre: String? = null
    var operatingcosts: String? = null
    var costsperanimal: String? = null
    var netcash: String? = null
    var noncash: String? = null
    var ownercontributions: String? = null
    var others: String? = null
    var date: String? = null
    var period: String? = null

    /**
     * Saving a report also saves its Farm. The cascades carry an update or delete of the linked
     * farm row over to its reports.
     */
    @ForeignKey(
            onDelete = ForeignKeyAction.CASCADE,
            onUpdate = ForeignKeyAction.CASCADE, saveForeignKeyModel = true)
    var farm: Farm? = null

    companion object {
        /**
         * The id argument is matched against the farm foreign key column, not the report's own id.
         * querySingle returns null when nothing matches, and a single row when several share the
         * farm and period.
         */
        fun getFinancialReport(id: String, period: String): FinancialReportModel? {
            return SQLite.select()
                    .from(FinancialReportModel::class.java)
                    .where(FinancialReportModel_Table.farm_id.eq(id))
                    .and(FinancialReportModel_Table.period.eq(period))
                    .querySingle()
        }

        /**
         * Removes every report for every farm, not just one farm's rows.
         */
        fun clearTable() {
            SQLite.delete()
                    .from(FinancialReportModel::class.java)
                    .execute()
        }

    }
}
