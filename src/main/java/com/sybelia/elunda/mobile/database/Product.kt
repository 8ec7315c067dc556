/*
 * Keeps the product list as a DBFlow table that takes part in sync through the Syncable
 * updateFlag. Upload code reads rows with flag 1 through getAllRecordsForUpload, while
 * getAllSyncedOrEditedProducts returns only the ids of rows flagged 0 or 2. Every helper runs
 * synchronously on the calling thread, and insertBaseProducts writes through a supplied
 * DatabaseWrapper.
 */
package com.sybelia.elunda.mobile.database

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import java.util.UUID

class Product: BaseModel(), Syncable {

    @PrimaryKey
    @Column
    var id:String? = null

    @Column
    var name:String? = null

    @Column
    var description:String? = null

    @Column
    override var updateFlag:Int = 1

    @Column
    override var syncError:String? = null

    override fun toString(): String {
        return name!!
    }

    companion object {
        fun getProduct(id:String): Product?{
            return SQLite.select().from(Product::class.java).where(Product_Table.id.eq(id)).querySingle()
        }

        fun getAllRecordsForUpload():List<Product>{
            return SQLite.select().from(Product::class.java).where(Product_Table.updateFlag.eq(1)).queryList()
        }

        fun getAllSyncedOrEditedProducts():List<String>{
            // Selects only the id column, so the returned models have just id filled in before
            // they are mapped to strings.
            return SQLite.select(Product_Table.id).from(Product::class.java)
                .where(OperatorGroup.clause().orAll(Product_Table.updateFlag.eq(0),Product_Table.updateFlag.eq(2)))
                .queryList().map { it.id!! }
        }

        fun delete(id:String){
            // Deletes the row unconditionally, whatever its updateFlag.
            SQLite.delete(Product::class.java).where(Product_Table.id.eq(id)).execute()
        }


        fun getAllProducts():List<Product>{
            return SQLite.select().from(Product::class.java).queryList()
        }

        // Seeds the table with the default product names
        fun insertBaseProducts(databaseWrapper: DatabaseWrapper){
            // Each insert sets only id and name, with a fresh random UUID as the id. Because the
            // ids never repeat, calling this twice adds a second set of the same four names.
            SQLite.insert(Product::class.java)
                .columns(Product_Table.id,Product_Table.name)
                .columnValues(Product_Table.id.eq(UUID.randomUUID().toString()),
                    Product_Table.name.eq("Yoghurt"))
                .execute(databaseWrapper)
            SQLite.insert(Product::class.java)
                .columns(Product_Table.id,Product_Table.name)
                .columnValues(Product_Table.id.eq(UUID.randomUUID().toString()),
                    Product_Table.name.eq("Cheese"))
                .execute(databaseWrapper)
            SQLite.insert(Product::class.java)
                .columns(Product_Table.id,Product_Table.name)
                .columnValues(Product_Table.id.eq(UUID.randomUUID().toString()),
                    Product_Table.name.eq("Ice Cream"))
                .execute(databaseWrapper)
            SQLite.insert(Product::class.java)
                .columns(Product_Table.id,Product_Table.name)
                .columnValues(Product_Table.id.eq(UUID.randomUUID().toString()),
                    Product_Table.name.eq("Ghee"))
                .execute(databaseWrapper)
        }
    }

}
