/*
 * Stores treatments of an Animal, linked by a foreign key, with Syncable status and error columns.
 * Only flag-based selection and deletion by id are provided.
 */
package com.sybelia.elunda.mobile.database

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.Date

/**
 * Unlike Revenue, updateFlag defaults to STATUS_SYNCED (0). A newly built treatment saved with
 * saveWithFlags is therefore marked edited (2) unless markAsNew is called first.
 */
@Table(database = ELundaDatabase::class)
class Treatment(
    @field:PrimaryKey(autoincrement = false) var id: String? = null,
    @field:ForeignKey(tableClass = Animal::class) var animal: Animal? = null,
    @field:Column var disease: String? = null,
    @field:Column var symptoms: String? = null,
    @field:Column var diagnosis: String? = null,
    @field:Column var mitigation: String? = null,
    @Column var name: String? = null,
    @Column var createdDate: Date? = null,
    @Column var lastModifiedDate: Date? = null,
    @Column override var updateFlag: Int = Syncable.STATUS_SYNCED,
    @Column override var syncError: String? = null
) : BaseModel(),
    Syncable{

    companion object {

        /**
         * flag is one of the Syncable status codes, and the query runs on the calling thread.
         */
        fun getFlaggedTreatments(flag: Int) = SQLite.select()
            .from(Treatment::class.java)
            .where(Treatment_Table.updateFlag.eq(flag))
            .queryList()

        /**
         * Deletes the treatment whose id equals saleId, whatever its updateFlag.
         */
        fun deleteTreatment(saleId: String) {
            SQLite.delete(Treatment::class.java).where(Treatment_Table.id.eq(saleId))
                    .execute()
        }
    }

}
