/*
 * Stores vaccination entries as DBFlow rows linked to an animal, with the update flag and sync
 * error declared by Syncable. The companion fetches rows by flag and deletes a row by id.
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
class Vaccination:BaseModel(), Syncable {
    @PrimaryKey
    var id:String ?= null
    /**
     * Saving a vaccination writes only the animal's key; the Animal row itself is not saved along
     * with it.
     */
    @ForeignKey(saveForeignKeyModel = false)
    var animal:Animal? = null
    @Column
    var name:String ?= null
    @Column
    var disease:String ?= null
    @Column
    lateinit var dateofSubmission:Date
    @Column
    override var updateFlag: Int = 0

    @Column
    var lastModifiedDate: Date? = null
    @Column
    override var syncError: String?=null

    companion object {

        fun getFlaggedVaccinations(flag: Int):MutableList<Vaccination>{
            return SQLite.select().from(Vaccination::class.java).where(Vaccination_Table.updateFlag.eq(flag)).queryList()
        }
        fun deleteVaccination(saleId: String) {
            SQLite.delete(Vaccination::class.java).where(Vaccination_Table.id.eq(saleId)).execute()
        }
    }
}
