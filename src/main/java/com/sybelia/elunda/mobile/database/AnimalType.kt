package com.sybelia.elunda.mobile.database

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.Date

/**
 * A kind of animal, such as a cow, with its stages in AnimalStage. id, name and details are plain
 * fields, which AnimalType_Table reads and writes directly; Java callers use the setters below.
 */
@Table(database = ELundaDatabase::class)
class AnimalType : BaseModel() {

    @PrimaryKey
    @JvmField
    var id: String? = null

    @Column
    @JvmField
    var name: String? = null

    @Column
    @JvmField
    var details: String? = null

    @Column
    var createdDate: Date? = null

    fun setId(id: String?) {
        this.id = id
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun setDetails(details: String?) {
        this.details = details
    }
}
