/*
 * Holds one cached production report per farm and period, with milk volumes, costs and sales all
 * stored as text rather than numbers. getProductionReport finds a row by the farm foreign key
 * column and period, and clearTable wipes every row synchronously.
 */
package com.sybelia.elunda.mobile.database

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel

class ProductionReportModel:BaseModel() {

    @PrimaryKey
    @Column
    var id:String? = null

    @Column
    var title:String? = null
    @Column
    var litresmilked:String? = null
    @Column
    var cowsmilked:String? = null
    @Column
    var avproductionpercow:String? = null
    @Column
    var mostproductioncow:String? = null
    @Column
    var leastproductivecow:String? = null
    @Column
    var farmworkingexpenses:String? = null
    @Column
    var costofproduction:String? = null
    @Column
    var milksales:String? = null
    @Column
    var date:String? = null
    @Column
    var period:String? = null
    @Column
    @ForeignKey
    var farm:Farm? = null

    companion object {
        /**
         * id is matched against farm_id, the column generated from the farm foreign key; if
         * several rows match, querySingle returns only one of them.
         */
        fun getProductionReport(id:String, period:String):ProductionReportModel?{
            return SQLite.select().from(ProductionReportModel::class.java)
                .where(ProductionReportModel_Table.farm_id.eq(id))
                .and(ProductionReportModel_Table.period.eq(period)).querySingle()
        }

        fun clearTable(){
            SQLite.delete().from(ProductionReportModel::class.java).execute()
        }
    }

}
