/*
 * Describes a yogurt package size for a product as a syncable DBFlow row, with a display label,
 * id-based equality and companion queries that select rows by id, product or update flag. New
 * packages start with update flag 1, which is the flag getAllRecordsForUpload selects, while
 * getAllSyncedOrEditedPackages returns the ids of rows flagged 0 or 2.
 */
package com.sybelia.elunda.mobile.database

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel

@Table(database = ELundaDatabase::class)
class YogurtPackage(
    @PrimaryKey
    var id:String ?= null,
    @Column
    var product_id:String ?= null,
    @Column
    var type:String ?= null,
    @Column
    var size:Double = 0.toDouble(),
    @Column
    var description:String ?= null,
    @Column
    var unit:String ?= null) : BaseModel(),Syncable  {
    constructor():this(null,null,null,0.toDouble(),null,null)

    @Column
    var name:String ?= null
    @Column
    override var updateFlag: Int = 1
    @Column
    override var syncError: String?=null

    /**
     * Builds a label from type, the whole-number part of size and a short unit. For example, type
     * "Cup", size 500.0 and unit "Grams (g)" give "Cup (500g)", because "500.0" splits on the dot
     * to "500".
     */
    override fun toString(): String {
        return "$type (${size.toString().split(".")[0]}${getUnit(unit)})"
    }

    private fun getUnit(unitString: String?):String? {
        return when (unitString) {
            "Grams (g)" -> "g"
            "Millilitre (ml)" -> "ML"
            "Kilogram (Kg)" -> "Kg"
            "Litre (L)" -> "L"
            else -> null
        }
    }

    /**
     * Packages are equal when they have the same exact class and the same id, so two instances
     * whose ids are both null also count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this.javaClass != other.javaClass) {
            return false
        } else {
            val prod = other as YogurtPackage?
            return this.id == prod!!.id
        }
    }


    companion object {
        fun getYogurtPackage(id: String): YogurtPackage? {
            return SQLite.select().from(YogurtPackage::class.java)
                .where(YogurtPackage_Table.id.eq(id)).querySingle()
        }

        fun getAllRecordsForUpload() : MutableList<YogurtPackage> {
            return SQLite.select().from(YogurtPackage::class.java).where(YogurtPackage_Table.updateFlag.eq(1)).queryList()
        }

        fun getAllByProduct(productId:String):MutableList<YogurtPackage>{
            return SQLite.select().from(YogurtPackage::class.java).where(YogurtPackage_Table.product_id.eq(productId)).queryList()
        }

        /**
         * Selects only the id column and unwraps each id with !!, so a matching row with a null id
         * throws.
         */
        fun getAllSyncedOrEditedPackages():MutableList<String>{
            return SQLite.select(YogurtPackage_Table.id)
                    .from(YogurtPackage::class.java)
                    .where(OperatorGroup.clause().orAll(YogurtPackage_Table.updateFlag.eq(0), YogurtPackage_Table.updateFlag.eq(2)))
                    .queryList().map {
                        it.id!!
                    }.toMutableList()
        }

        fun delete(id: String) {
            SQLite.delete(YogurtPackage::class.java).where(YogurtPackage_Table.id.eq(id)).execute()
        }

        fun getAllPackages(): List<YogurtPackage> {
           return SQLite.select().from(YogurtPackage::class.java).queryList()
        }
    }
}
