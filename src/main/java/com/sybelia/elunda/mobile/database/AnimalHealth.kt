package com.sybelia.elunda.mobile.database

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.Date

/**
 * A health event of an animal, tied to its vaccination, treatment or service. cost is never null:
 * a missing value loads as 0.
 */
@Table(database = ELundaDatabase::class)
class AnimalHealth : BaseModel() {

    @PrimaryKey
    var id: String? = null

    @ForeignKey
    var vaccination: Vaccination? = null

    @Column
    var date: String? = null

    @Column
    var cost: Double = 0.0

    @ForeignKey
    var treatment: Treatment? = null

    @Column
    var healthStatus: String? = null

    @ForeignKey
    var animal: Animal? = null

    @ForeignKey
    var zervice: Zervice? = null

    @Column
    var createdDate: Date? = null
}
