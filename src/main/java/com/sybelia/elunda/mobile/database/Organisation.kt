/*
 * A DBFlow table row, saved through BaseModel. User and Farm hold it as a foreign key.
 */
package com.sybelia.elunda.mobile.database

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.Date

/**
 * The organisation a user and a farm belong to.
 */
@Table(database = ELundaDatabase::class)
class Organisation : BaseModel() {

    @PrimaryKey
    var id: String? = null

    @Column
    var name: String? = null

    @Column
    var location: String? = null

    /**
     * Stored through the DateConverter that GeneratedDatabaseHolder registers.
     */
    @Column
    var createdDate: Date? = null
}
