package com.sybelia.elunda.mobile.database

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.Date

/**
 * The farm whose records the app keeps. The reports look their rows up by its id, so the id is
 * never null.
 */
@Table(database = ELundaDatabase::class)
class Farm : BaseModel() {

    @PrimaryKey
    var id: String = ""

    @Column
    var name: String? = null

    @Column
    var location: String? = null

    @ForeignKey
    var organisation: Organisation? = null

    @Column
    var createdDate: Date? = null

    companion object {
        /**
         * The farm must exist: a missing one throws rather than returning null.
         */
        fun getFarm(id: String?): Farm {
            return SQLite.select().from(Farm::class.java)
                    .where(Farm_Table.id.eq(id)).querySingle()!!
        }

        /**
         * The device keeps a single farm. Null until it has been downloaded.
         */
        fun getOnlyFarm(): Farm? {
            return SQLite.select().from(Farm::class.java).querySingle()
        }
    }
}
