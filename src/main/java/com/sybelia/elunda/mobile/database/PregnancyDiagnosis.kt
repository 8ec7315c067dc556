/*
 * Persists pregnancy diagnoses for animals and provides the queries used to select and remove
 * them. Each row carries an updateFlag from Syncable, which selects rows in getFlaggedPregnancies
 * and guards deletion. Reads come in two styles: getFlaggedPregnancies blocks and returns a list,
 * while the date and animal lookups run asynchronously and deliver their result through the
 * caller's lambda.
 */
package com.sybelia.elunda.mobile.database

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.sql.language.OrderBy
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction
import java.util.Date

class PregnancyDiagnosis:BaseModel(),Syncable {

    @Column
    @PrimaryKey
    var id:String? = null

    @Column
    var result:String? = null
    @Column
    var ed_date:Date? = null

    @Column
    var lastModifiedDate:Date? = null

    @Column
    override var updateFlag:Int = 0

    @Column
    var dateOfSubmission:Date? = null

    @Column
    @ForeignKey(saveForeignKeyModel = false)
    var animal:Animal? = null

    @Column
    override var syncError:String? = null


    companion object {
        fun getFlaggedPregnancies(flag:Int):List<PregnancyDiagnosis>{
            return SQLite.select().from(PregnancyDiagnosis::class.java)
                .where(PregnancyDiagnosis_Table.updateFlag.eq(flag)).queryList()
        }

        /**
         * Deletes the row with this id only if its updateFlag is 0; a row with any other flag
         * survives the call without any signal to the caller.
         */
        fun deletePregnancyDiagnosis(saleId:String){
            SQLite.delete(PregnancyDiagnosis::class.java).where(PregnancyDiagnosis_Table.id.eq(saleId))
                .and(PregnancyDiagnosis_Table.updateFlag.eq(0)).execute()
        }

        /**
         * The comparison is strictly later than date, so a diagnosis submitted exactly at date is
         * left out, and rows with a null dateOfSubmission never match.
         */
        fun getPregnanciesbyDate(date:Date,callback:(List<PregnancyDiagnosis>)->Unit){
            SQLite.select().from(PregnancyDiagnosis::class.java)
                .where(PregnancyDiagnosis_Table.dateOfSubmission.greaterThan(date))
                .orderBy(OrderBy.fromProperty(PregnancyDiagnosis_Table.dateOfSubmission).descending())
                .async().queryListResultCallback(object :QueryTransaction.QueryResultListCallback<PregnancyDiagnosis>{
                    override fun onListQueryResult(transaction: QueryTransaction<*>?,
                                                   result: MutableList<PregnancyDiagnosis>) {
                        callback.invoke(result)
                    }
                }).execute()
        }

        // Latest positive diagnosis for the animal, or null if there is none
        fun getPregnancyByAnimal(animal:Animal,callback:(PregnancyDiagnosis?)->Unit){
            // Sorting by dateOfSubmission in descending order before querySingle makes the first
            // row the newest. SQLite places nulls last in descending order, so an undated
            // diagnosis is returned only when no dated positive one exists.
            SQLite.select().from(PregnancyDiagnosis::class.java)
                .where(PregnancyDiagnosis_Table.animal_id.eq(animal.id))
                .and(PregnancyDiagnosis_Table.result.eq("pregnant"))
                .orderBy(OrderBy.fromProperty(PregnancyDiagnosis_Table.dateOfSubmission).descending())
                .async().querySingleResultCallback(object :QueryTransaction.QueryResultSingleCallback<PregnancyDiagnosis>{
                    override fun onSingleQueryResult(transaction: QueryTransaction<*>?,
                                                     result: PregnancyDiagnosis?) {
                        callback.invoke(result)
                    }
                }).execute()
        }
    }

}
