/*
 * Maps a farm animal to its DBFlow table and gathers every query and write on animals in the
 * companion object. Most reads run on the calling thread and return lists. The search and stage
 * lookups run asynchronously and hand results to a callback. Deleting an animal first removes its
 * rows in the DailyAnimalCollect, Vaccination, Treatment, Zervice and PregnancyDiagnosis tables.
 * Stage filters depend on AnimalStage rows named "Calf" and "Bull".
 */
package com.sybelia.elunda.mobile.database

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.queriable.StringQuery
import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.Date

@Table(database = ELundaDatabase::class)
class Animal : BaseModel(), Syncable {

    @PrimaryKey
    var id: String? = null

    /**
     * New rows start as "On Farm" unless changed; updateStatus rewrites this column together with
     * details and dateOfStatus.
     */
    @Column var status: String? = "On Farm"

    @Column var pregnancy_status: String = "not pregnant"

    /**
     * Stored as the stage_id column, which the stage filters in the companion compare against.
     */
    @ForeignKey var stage: AnimalStage? = null

    @Column var breed: String? = null

    @Column var createdDate: Date? = null

    @Column var dob: Date? = null

    @Column var details: String? = null

    @Column var dateOfStatus: String? = null

    @Column var tag: String? = null

    @Column var name: String? = null

    @Column var gender: String? = null

    /**
     * Together with updateFlag, fulfils the Syncable contract; getFlaggedAnimals and
     * getAllSyncedOrEditedAnimalIds select rows by updateFlag.
     */
    @Column override var syncError: String? = null

    @Column
    override var updateFlag: Int = 0

    @Column var lastModifiedDate: Date? = null

    @Column var amountSold: Double? = null

    @ForeignKey var farm: Farm? = null

    /**
     * Falls back to an empty string, so an unnamed animal never prints as "null".
     */
    override fun toString(): String {
        return name ?: ""
    }

    /**
     * Hands this animal and the callback straight to Zervice.getLastServiceByAnimal, so when and
     * how the callback runs is decided there.
     */
    fun withLastServie(callback: (Zervice) -> Unit) {
        Zervice.getLastServiceByAnimal(this, callback)
    }

    companion object {

        fun getAnimal(id: String): Animal? {
            return SQLite.select().from(Animal::class.java)
                    .where(Animal_Table.id.eq(id)).querySingle()
        }

        fun getStagedAnimals(stage_id: String): List<Animal> =
                SQLite.select().from(Animal::class.java)
                        .where(Animal_Table.stage_id.eq(stage_id)).queryList()

        /**
         * With no ORDER BY, this returns whichever row SQLite yields first, not a defined oldest
         * or newest animal.
         */
        fun getFirstAnimal(): Animal? {
            return SQLite.select().from(Animal::class.java).querySingle()
        }

        /**
         * Sorting happens in memory after the query, newest dateofSubmission first; the treatment
         * and service lookups below follow the same pattern on their own date fields.
         */
        fun getAnimalVaccinations(id: String): List<Vaccination> {
            return SQLite.select().from(Vaccination::class.java)
                    .where(Vaccination_Table.animal_id.eq(id))
                    .queryList().sortedByDescending { it.dateofSubmission }
        }

        fun getAnimalTreatments(id: String): List<Treatment> {
            return SQLite.select().from(Treatment::class.java)
                    .where(Treatment_Table.animal_id.eq(id))
                    .queryList().sortedByDescending { it.createdDate }
        }

        fun getAnimalZervices(id: String): List<Zervice> {
            return SQLite.select().from(Zervice::class.java)
                    .where(Zervice_Table.animal_id.eq(id))
                    .queryList().sortedByDescending { it.dateOfSubmission }
        }

        fun getAnimalPregnancyDiagnoses(id: String): List<PregnancyDiagnosis> {
            return SQLite.select().from(PregnancyDiagnosis::class.java)
                    .where(Zervice_Table.animal_id.eq(id))
                    .queryList().sortedByDescending { it.dateOfSubmission }
        }

        /**
         * Runs off the calling thread; callBack receives the list once the async query completes.
         */
        fun getAnimalsInStageId(stageId: String, callBack: (List<Animal>) -> Unit) {
            SQLite.select().from(Animal::class.java)
                    .where(Animal_Table.stage_id.eq(stageId))
                    .async()
                    .queryListResultCallback { _, tResult -> callBack(tResult) }.execute()
        }

        /**
         * Builds one IN clause from the given flags, e.g. getFlaggedAnimals(1, 3) matches rows
         * whose updateFlag is 1 or 3.
         */
        fun getFlaggedAnimals(vararg flag: Int): List<Animal> {
            return SQLite.select().from(Animal::class.java)
                    .where(Animal_Table.updateFlag.`in`(flag.toList()))
                    .queryList()
        }

        /**
         * The text is bound as a parameter with a trailing %, so "Be" matches names or breeds such
         * as "Bessie" or "Belted"; SQLite LIKE ignores ASCII case, and any % or _ typed by the
         * user acts as a wildcard.
         */
        fun getSearchedAnimals(text: String, callBack: (List<Animal>) -> Unit) {

            // Prefix match on name or breed
            StringQuery(Animal::class.java, "SELECT * FROM Animal WHERE name LIKE " +
                    "? OR breed LIKE ?")
                    .setSelectionArgs(arrayOf("$text%", "$text%"))
                    .async()
                    .queryListResultCallback { _, tResult -> callBack(tResult) }.execute()
        }

        /**
         * Selects only the id column for rows whose updateFlag is 0 or 2; the !! in the map relies
         * on every such id being non-null.
         */
        fun getAllSyncedOrEditedAnimalIds(): List<String> {
            val animals =
                    SQLite.select(Animal_Table.id).from(Animal::class.java).where(OperatorGroup.clause().orAll(Animal_Table.updateFlag.eq(2),
                            Animal_Table.updateFlag.eq(0)))
                            .queryList()

            return animals.map { it.id!! }
        }

        /**
         * Child rows go first and the Animal row last, so no dependent record is left pointing at
         * a deleted id.
         */
        fun delete(animalId: String) {
            SQLite.delete(DailyAnimalCollect::class.java)
                    .where(DailyAnimalCollect_Table.animal_id.eq(animalId)).execute()
            SQLite.delete(Vaccination::class.java)
                    .where(Vaccination_Table.animal_id.eq(animalId)).execute()
            SQLite.delete(Treatment::class.java)
                    .where(Treatment_Table.animal_id.eq(animalId)).execute()
            SQLite.delete(Zervice::class.java)
                    .where(Zervice_Table.animal_id.eq(animalId)).execute()
            SQLite.delete(PregnancyDiagnosis::class.java)
                    .where(PregnancyDiagnosis_Table.animal_id.eq(animalId)).execute()
            SQLite.delete(Animal::class.java)
                    .where(Animal_Table.id.eq(animalId)).execute()
        }

        /**
         * Parameters are bound in order status, details, dateOfStatus, id; a null notes or date
         * writes NULL to that column, and only these three columns change.
         */
        fun updateStatus(animalId: String, status: String, notes: String?, date: String?) {

            StringQuery(Animal::class.java, "UPDATE Animal SET status = ?," +
                    "details = ?, dateOfStatus = ? WHERE id = ?")
                    .setSelectionArgs(arrayOf(status, notes, date, animalId))
                    .execute()
        }

        /**
         * Filters on gender alone with exact string equality.
         */
        fun getAnimalsBySexAndStage(sex: String): List<Animal> {
            return SQLite.select().from(Animal::class.java)
                    .where(Animal_Table.gender.eq(sex)).queryList()
        }

        /**
         * Any exception becomes null, so callers must tell null (failure) apart from an empty list
         * (no matches).
         */
        fun getMatureFemales(): List<Animal>? {
            return try {
                val calf = AnimalStage.getAllStages().firstOrNull { it.name == "Calf" }

                val query = SQLite.select().from(Animal::class.java)
                        .where(Animal_Table.gender.eq("female"))
                // With no "Calf" stage, every female is returned; otherwise females with no stage
                // are kept through the isNull branch.
                if (calf != null) {
                    query.and(OperatorGroup.clause().orAll(Animal_Table.stage_id.notEq(calf.id),
                            Animal_Table.stage_id.isNull()))
                }
                query.queryList()
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Precondition: stages named "Calf" and "Bull" must exist, or the !! throws. SQL
         * comparisons of NULL with notEq are never true, so females without a stage are excluded
         * here, unlike getMatureFemales.
         */
        fun getAnimalsForStatusChange(): List<Animal> {
            val calf = AnimalStage.getAllStages().firstOrNull { it.name == "Calf" }
            val bull = AnimalStage.getAllStages().firstOrNull { it.name == "Bull" }

            return SQLite.select().from(Animal::class.java)
                    .where(Animal_Table.gender.eq("female"),
                            Animal_Table.stage_id.notEq(calf!!.id),
                            Animal_Table.stage_id.notEq(bull!!.id))
                    .queryList()
        }

    }

}
