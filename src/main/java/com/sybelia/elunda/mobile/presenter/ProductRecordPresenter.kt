/*
 * Presents yogurt records in a fragment and lets the user open or delete them through the hosting
 * activity. init connects the fragment's callbacks, loads all records and registers on tinyBus,
 * and finish removes that registration, so the two calls pair over the presenter's life. Every
 * load or search stores its result in items before passing it to the fragment, so positions from
 * tap and long-press callbacks index the same records the list shows.
 */
package com.sybelia.elunda.mobile.presenter

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.sybelia.elunda.mobile.activities.production.AddProductActivity
import com.sybelia.elunda.mobile.activities.production.MilkRecords
import com.sybelia.elunda.mobile.activities.production.ProductFragment
import com.sybelia.elunda.mobile.database.YogurtRecord
import com.sybelia.elunda.mobile.events.tinyBus
import com.sybelia.elunda.mobile.events.unregisterSafe
import com.sybelia.elunda.mobile.utilities.isDevMode
import com.sybelia.elunda.mobile.utilities.longToast
import com.sybelia.elunda.mobile.utilities.shortToast
import com.sybelia.elunda.mobile.utilities.toDateSafe

class ProductRecordPresenter(
    private val milkRecordsActivity: MilkRecords?,
    internal val fragment: ProductFragment
) {
    var items = emptyList<YogurtRecord>()

    /**
     * The search text is turned into a date with toDateSafe, and the matching records replace both
     * items and the fragment's list.
     */
    val onSearched = { str: String ->
        YogurtRecord.getSearchedRecords(str.toDateSafe()) {
            items = it
            fragment.loadYogurtRecords(it)
        }
    }

    fun init() {
        fragment.onItemLongPressed = { onItemLongPressed(it) }
        fragment.onItemSelected = { onItemSelected(it) }
        fragment.onLoadYogurts = { loadYogurtRecords() }
        loadYogurtRecords()

        tinyBus.register(this)
    }

    private fun loadYogurtRecords() {
        YogurtRecord.getAllYogurtRecords {
            items = it
            fragment.loadYogurtRecords(it)
        }
    }

    private fun onItemSelected(position: Int) {
        // The context is taken before the try block, so the catch can show its toast with it.
        val context: Context = milkRecordsActivity!!
        try {
            val item = items[position]
            // Only records whose status is not exactly "Synced" can be edited, and
            // AddProductActivity receives the record's id under "record_id".
            if (item.status != "Synced") {
                val intent = Intent(milkRecordsActivity, AddProductActivity::class.java)
                intent.putExtra("record_id", item.id)
                milkRecordsActivity.startActivity(intent)
            } else {
                milkRecordsActivity.shortToast("Cannot Edit Synced Record")
            }
        } catch (e: Exception) {
            // Any failure, such as a position past the end of items, shows the exception message
            // in dev mode and a generic retry notice otherwise.
            when {
                context.isDevMode() -> context.longToast("Error Occurred While Selecting record: Reason -> ${e.message}")
                else -> context.longToast("Service ${"Selecting record"} Unavailable. Please Retry!")
            }
            e.printStackTrace()
        }
    }

    private fun onItemLongPressed(position: Int) {
        val context: Context = milkRecordsActivity!!
        try {
            val item = items[position]
            if (item.status != "Synced") {
                // Deletion needs confirmation: only the OK button deletes, and synced records get
                // a toast instead of the dialog.
                val dialog = AlertDialog.Builder(milkRecordsActivity).create()
                dialog.setTitle("Caution")
                dialog.setMessage("Are you sure you want to delete this product record?")
                dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK") { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    // The stored record is deleted by id, then the same position is removed from
                    // the adapter and the list is redrawn.
                    YogurtRecord.deleteRecord(item.id!!)
                    fragment.adapter.removeAt(position)
                    fragment.adapter.notifyDataSetChanged()
                }
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL") { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                dialog.show()
            } else {
                milkRecordsActivity.shortToast("Cannot Delete Synced Record!")
            }
        } catch (e: Exception) {
            when {
                context.isDevMode() -> context.longToast("Error Occurred While Selecting record: Reason -> ${e.message}")
                else -> context.longToast("Service ${"Selecting record"} Unavailable. Please Retry!")
            }
            e.printStackTrace()
        }
    }

    fun finish() {
        // Undoes the tinyBus registration made in init.
        tinyBus.unregisterSafe(this)
    }
}
