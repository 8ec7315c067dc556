package com.sybelia.elunda.mobile.database

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.Date

/**
 * The account that logged in on this device. phoneNumber holds the login name. organisation and
 * farm are foreign keys, kept as organisation_id and farm_id.
 */
@Table(database = ELundaDatabase::class)
class User : BaseModel() {

    @PrimaryKey
    var id: String? = null

    @Column
    var name: String? = null

    @Column
    var phoneNumber: String? = null

    @Column
    var password: String? = null

    @ForeignKey
    var organisation: Organisation? = null

    @ForeignKey
    var farm: Farm? = null

    @Column
    var createdDate: Date? = null

    @Column
    var lastModifiedDate: Date? = null

    @Column
    var role: String? = null

    companion object {
        /**
         * The stored user, or null before the first login. Only one user is kept at a time.
         */
        fun getCurrentUser(): User? {
            return SQLite.select().from(User::class.java).querySingle()
        }
    }
}
