/*
 * Asks the server which local records it no longer has and removes them from the local database,
 * with one method per record kind. Each method gathers the IDs of synced-or-edited records and
 * sends them in a DELETE_CHECK request through Connection.post. It then deletes locally only the
 * IDs listed in the response's delete_reponse. All six methods follow these same steps and do not
 * read each other's results.
 */
package com.sybelia.elunda.mobile.connection

import android.content.Context

import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.Expense
import com.sybelia.elunda.mobile.database.Product
import com.sybelia.elunda.mobile.database.Revenue
import com.sybelia.elunda.mobile.database.YogurtPackage
import com.sybelia.elunda.mobile.database.YogurtRecord
import com.sybelia.elunda.proto.ClientRequest
import com.sybelia.elunda.proto.MsgDeleteCheck
import com.sybelia.elunda.proto.MsgDeleteCheck.ItemType

import java.io.IOException

class DeleteSync(val ctx: Context) {
   
    @Throws(IOException::class)
    fun deleteAnimals() {
        val allAnimals = Animal.getAllSyncedOrEditedAnimalIds()
        // With no IDs to check, the method returns before building a request, so nothing is sent
        // to the server.
        if (allAnimals.isEmpty()) {
            return
        }

        // The item type must match the table queried above, because the returned IDs are deleted
        // from that same table.
        val cr = MsgDeleteCheck.Builder().item_type(ItemType.ANIMAL).ids(allAnimals).build()
        val request = clientRequest(ClientRequest.RequestType.DELETE_CHECK).delete_check(cr).build()
        // An exception from the post ends the method before the loop, so a failed request deletes
        // no local record.
        val reponse =
            Connection.post(request)
        // Only IDs the server returns are removed; an empty list in the response deletes nothing.
        reponse.delete_reponse.ids.forEach { id ->
            Animal.delete(id)
        }
        
    }

    @Throws(IOException::class)
    fun deleteExpenses() {
        val allExpenses = Expense.getAllSyncedOrEditedExpenses()
        if (allExpenses.isEmpty()) {
            return
        }

        // The steps are the same as for animals, with EXPENSES paired with the Expense table.
        val cr = MsgDeleteCheck.Builder().item_type(ItemType.EXPENSES).ids(allExpenses).build()
        val request = clientRequest(ClientRequest.RequestType.DELETE_CHECK).delete_check(cr).build()
        val reponse =
            Connection.post(request)
        reponse.delete_reponse.ids.forEach { id ->
            Expense.delete(id)
        }
        
    }

    @Throws(IOException::class)
    fun deleteRevenues() {
        val allRevenues = Revenue.getAllSyncedOrEditedRevenues()
        if (allRevenues.isEmpty()) {
            return
        }

        val cr = MsgDeleteCheck.Builder().item_type(ItemType.REVENUES).ids(allRevenues).build()
        val request = clientRequest(ClientRequest.RequestType.DELETE_CHECK).delete_check(cr).build()
        val reponse =
            Connection.post(request)
        reponse.delete_reponse.ids.forEach { id ->
            Revenue.delete(id)
        }
        
    }

    @Throws(IOException::class)
    fun deleteProductPackages() {
        val allPackages = YogurtPackage.getAllSyncedOrEditedPackages()
        if (allPackages.isEmpty()) {
            return
        }

        // PACKAGES pairs with YogurtPackage, while products use separate types and tables below.
        val cr = MsgDeleteCheck.Builder().item_type(ItemType.PACKAGES).ids(allPackages).build()
        val request = clientRequest(ClientRequest.RequestType.DELETE_CHECK).delete_check(cr).build()
        val reponse =
            Connection.post(request)
        reponse.delete_reponse.ids.forEach { id ->
            YogurtPackage.delete(id)
        }
        
    }

    @Throws(IOException::class)
    fun deleteProducts() {
        val allProducts = YogurtRecord.getAllSyncedOrEditedProducts()
        if (allProducts.isEmpty()) {
            return
        }

        // PRODUCTS pairs with YogurtRecord, while deleteFarmProducts pairs FARM_PRODUCTS with
        // Product; mixing them up would delete from the wrong table.
        val cr = MsgDeleteCheck.Builder().item_type(ItemType.PRODUCTS).ids(allProducts).build()
        val request = clientRequest(ClientRequest.RequestType.DELETE_CHECK).delete_check(cr).build()
        val reponse =
            Connection.post(request)
        // Yogurt records are removed through deleteRecord rather than delete.
        reponse.delete_reponse.ids.forEach { id ->
            YogurtRecord.deleteRecord(id)
        }
        
    }

    @Throws(IOException::class)
    fun deleteFarmProducts() {
        val allProducts = Product.getAllSyncedOrEditedProducts()
        if (allProducts.isEmpty()) {
            return
        }

        val cr = MsgDeleteCheck.Builder().item_type(ItemType.FARM_PRODUCTS).ids(allProducts).build()
        val request = clientRequest(ClientRequest.RequestType.DELETE_CHECK).delete_check(cr).build()
        val reponse =
            Connection.post(request)
        reponse.delete_reponse.ids.forEach { id ->
            Product.delete(id)
        }

       
    }
}
