/*
 * Maps each row of the DBFlow "services" table to a record linked to one Animal, with the
 * updateFlag and syncError fields that Syncable requires. The companion object queries the table
 * in several ways: by updateFlag value, by dos (with an optional set of animal ids to leave out),
 * or for the newest service of one animal. It can also delete a row by id. Some queries run
 * synchronously and return a list. The others run as async transactions and hand their result to a
 * callback.
 */
package com.sybelia.elunda.mobile.database

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.OrderBy
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.Date

@Table(database = ELundaDatabase::class, name = "services")
class Zervice : BaseModel(), Syncable {


    @PrimaryKey
    var id: String? = null;

    @Column
    override var updateFlag: Int = 0
        get


    @Column
    override var syncError: String? = null;


    @Column
    var dos: Date? = null

    @Column
    var doh : Date? = null;


    @Column(name = "lastModifiedDate")
    var lastModifiedDate: Date? = null


    @Column(name = "service_round")
    var service_round: String? = null;

    @Column(name = "type_of_semen")
    var type_of_semen: String = "";

    @Column
    var bull_breed: String = "";

    @Column
    var name_of_technician: String = "";

    /**
     * lateinit, so reading it before it is assigned throws UninitializedPropertyAccessException;
     * it must be set before the model is saved.
     */
    @Column
    lateinit var dateOfSubmission: Date


    @Column
    var type_of_service: String = "";


    /**
     * Stubbed, so a loaded row fills in only the animal's key. Saving a service writes only
     * animal_id and never saves the Animal itself.
     */
    @ForeignKey(stubbedRelationship = true, saveForeignKeyModel = false)
    var animal: Animal? = null


    companion object {
        /**
         * Only rows whose updateFlag exactly equals flag are returned.
         */
        fun getFlaggedZervices(flag: Int): List<Zervice> {
            return SQLite.select().from(Zervice::class.java)
                    .where(Zervice_Table.updateFlag.eq(flag)).queryList()
        }


        /**
         * Issues one SQL DELETE on the primary key without loading the row; if no row matches,
         * nothing is removed.
         */
        fun deleteZervice(saleId: String) {
            SQLite.delete(Zervice::class.java)
                    .where(Zervice_Table.id.eq(saleId))
                    .execute()
        }

        fun getServicesbyDate(date: Date, callback: (List<Zervice>) -> Unit) {
            SQLite.select().from(Zervice::class.java)
                    .where(Zervice_Table.dos.eq(date))
                    .orderBy(OrderBy.fromProperty(Zervice_Table.dos).descending())
                    .async()
                    .queryListResultCallback { transaction, tResult -> callback(tResult) }
                    .execute()
        }

        /**
         * A null animals_ids_to_filter throws NullPointerException before the query is built;
         * otherwise services of those animals are left out.
         */
        fun getAnimalFilteredServicesbyDate(date: Date, animals_ids_to_filter: List<String>?, callback: (List<Zervice>) -> Unit) {
            SQLite.select().from(Zervice::class.java)
                    .where(Zervice_Table.dos.eq(date))
                    .and(Zervice_Table.animal_id.notIn(animals_ids_to_filter!!))
                    .orderBy(OrderBy.fromProperty(Zervice_Table.dos).descending())
                    .async()
                    .queryListResultCallback { transaction, tResult -> callback(tResult) }
                    .execute()
        }


        /**
         * The callback runs only when a row is found, so an animal with no services gets no call
         * at all.
         */
        fun getLastServiceByAnimal(animal: Animal, callback: (Zervice) -> Unit) {
            SQLite.select().from(Zervice::class.java).where(Zervice_Table.animal_id.eq(animal.id))
                    .orderBy(OrderBy.fromProperty(Zervice_Table.dos).descending())
                    .async().querySingleResultCallback { transaction, event -> event?.let(callback) }.execute()
        }


        /**
         * Loads every service of the animal and sorts them in memory. Null dos values sort last,
         * so a row with a set dos wins over one without.
         */
        fun getLastServiceByAnimal(animal: Animal?): Zervice? {
            val selector = SQLite.select().from(Zervice::class.java).where(Zervice_Table.animal_id.eq(animal?.id)).queryList()
            return selector.sortedByDescending { it.dos }.firstOrNull()

        }

    }


}
