package com.sybelia.elunda.mobile.database

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.Date

/**
 * A stage of an animal's life, such as "Calf" or "Lactating". Animals keep it as stage_id, and the
 * herd screens filter on its id and name, so neither is null.
 */
@Table(database = ELundaDatabase::class)
class AnimalStage : BaseModel() {

    @PrimaryKey
    var id: String = ""

    @Column
    var name: String = ""

    @Column
    var description: String? = null

    @ForeignKey
    var animalType: AnimalType? = null

    @Column
    var createdDate: Date? = null

    /**
     * The stage spinner shows each stage through toString, so this gives the name.
     */
    override fun toString(): String {
        return name
    }

    companion object {
        /**
         * Every stage, in the order they were stored.
         */
        fun getAllStages(): List<AnimalStage> {
            return SQLite.select().from(AnimalStage::class.java).queryList()
        }

        fun getStage(id: String?): AnimalStage? {
            return SQLite.select().from(AnimalStage::class.java)
                    .where(AnimalStage_Table.id.eq(id)).querySingle()
        }

        /**
         * The name must match exactly, including case.
         */
        fun getStageByName(name: String): AnimalStage? {
            return SQLite.select().from(AnimalStage::class.java)
                    .where(AnimalStage_Table.name.eq(name)).querySingle()
        }
    }
}
