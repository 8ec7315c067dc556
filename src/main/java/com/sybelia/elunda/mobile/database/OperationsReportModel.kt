/*
 * Holds one cached operations report per farm and period, with every figure stored as text. Rows
 * are looked up by the farm foreign key column together with period, and clearTable empties the
 * whole table synchronously.
 */
package com.sybelia.elunda.mobile.database

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel

class OperationsReportModel:BaseModel() {

    @PrimaryKey
    @Column
    var id:String? = null

    @Column
    var title:String? = null
    @Column
    var nextmassvaccinationdate:String? = null
    @Column
    var noprodrecordentered:String? = null
    @Column
    var noanimalservrec:String? = null
    @Column
    var nodeadanimals:String? = null
    @Column
    var nosoldanimals:String? = null
    @Column
    var animalbirths:String? = null
    @Column
    var animalpurchases:String? = null
    @Column
    var date:String? = null
    @Column
    var period:String? = null
    @Column
    @ForeignKey
    var farm:Farm? = null

    companion object {
        /**
         * id is compared with the farm_id column generated from the farm foreign key, not with
         * this row's own id; querySingle yields null when nothing matches.
         */
        fun getOperationsReport(id:String, period:String):OperationsReportModel?{
            return SQLite.select().from(OperationsReportModel::class.java)
                .where(OperationsReportModel_Table.farm_id.eq(id))
                .and(OperationsReportModel_Table.period.eq(period)).querySingle()
        }

        fun clearTable(){
            SQLite.delete().from(OperationsReportModel::class.java).execute()
        }
    }

}
