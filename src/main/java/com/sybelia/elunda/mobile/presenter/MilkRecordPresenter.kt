/*
 * Connects a milk-record list fragment to the stored records. init hooks the fragment's select,
 * long-press and reload callbacks to this presenter, loads every record and registers with
 * tinyBus. Each load or search replaces items and passes the same list to the fragment, so the
 * positions the fragment reports index into items. A tap opens an unsynced record in MilkInfoTabs.
 * A long press offers to delete an unsynced record, or to edit a synced one through the activity.
 * finish undoes init's bus registration.
 */
package com.sybelia.elunda.mobile.presenter

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.sybelia.elunda.mobile.activities.production.MilkFragment
import com.sybelia.elunda.mobile.activities.production.MilkInfoTabs
import com.sybelia.elunda.mobile.activities.production.MilkRecords
import com.sybelia.elunda.mobile.database.MilkRecord
import com.sybelia.elunda.mobile.events.tinyBus
import com.sybelia.elunda.mobile.events.unregisterSafe
import com.sybelia.elunda.mobile.utilities.isDevMode
import com.sybelia.elunda.mobile.utilities.longToast
import com.sybelia.elunda.mobile.utilities.shortToast
import com.sybelia.elunda.mobile.utilities.toDateSafe

class MilkRecordPresenter (
    private val milkRecordsActivity: MilkRecords?,
    private val fragment: MilkFragment
) {

    /**
     * Holds the list the fragment last received; the handlers look up records by adapter position
     * in it, so it is replaced every time the fragment's list is.
     */
    var items : List<MilkRecord> = emptyList()

    fun init() {

        fragment.apply {
            onItemSelected = { this@MilkRecordPresenter.onItemSelected(it) }
            onItemLongPressed = { this@MilkRecordPresenter.onItemLongPressed(it) }
            onLoadMilks = { this@MilkRecordPresenter.loadMilkInfos() }
        }

        loadMilkInfos()

        tinyBus.register(this)
    }

    private fun loadMilkInfos() = MilkRecord.getAllMilkRecords { milks ->
        items = milks
        fragment.loadMilkInfos(milks)
    }

    /**
     * The search text goes through toDateSafe before the query runs, and the results replace items
     * just as a full load does.
     */
    val onSearched : (String) -> Unit = { text ->
        MilkRecord.getSearchedRecords(text.toDateSafe()){ milks ->
            items = milks
            fragment.loadMilkInfos(milks)
        }
    }

    private fun onItemSelected(position: Int) {
        // The non-null assertion runs before the try, so it throws outside the catch when no
        // activity was given; both handlers need a MilkRecords instance.
        val context: Context = milkRecordsActivity!!
        try {
            // A position outside items throws here, and the catch turns the error into a toast.
            val record = items[position]
            if (record.status != "Synced") {
                val intent = Intent(milkRecordsActivity, MilkInfoTabs::class.java)
                intent.putExtra("record_id", record.id)
                milkRecordsActivity.startActivity(intent)
            } else milkRecordsActivity.shortToast("Synced Record!")
        } catch (e: Exception) {
            // In dev mode the toast shows the exception message; otherwise users see a generic
            // retry notice.
            if (context.isDevMode()) {
                context.longToast("Error Occurred While Selecting record: Reason -> ${e.message}")
            } else {
                context.longToast("Service Selecting record Unavailable. Please Retry!")
            }
            e.printStackTrace()
        }
    }

    private fun onItemLongPressed(position: Int) {
        val context: Context = milkRecordsActivity!!
        try {
            val record = items[position]
            if (record.status != "Synced") {
                val alertDialog = AlertDialog.Builder(milkRecordsActivity).create()
                alertDialog.setTitle("Caution")
                alertDialog.setMessage("Are you sure you want to delete this milk record?")
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,"OK"){ dialog, _ ->
                    dialog.dismiss()
                    // The record is deleted by id, then the row at the same position is dropped
                    // from the fragment's adapter, so the list updates without a reload.
                    MilkRecord.deleteRecord(record.id!!)
                    fragment.adapter.removeAt(position)
                    fragment.adapter.notifyDataSetChanged()
                }
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,"CANCEL"){dialog, _ ->
                    dialog.dismiss()
                }
                alertDialog.show()
            } else {
                val alertDialog = AlertDialog.Builder(milkRecordsActivity).create()
                alertDialog.setTitle("Caution")
                alertDialog.setMessage("Are you sure you want to edit this record? This may clear initially saved data.")
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,"OK"){ dialog, _ ->
                    dialog.dismiss()
                    // Synced records go to the activity's editSyncedRecord, which the dialog above
                    // warns may clear saved data.
                    milkRecordsActivity.editSyncedRecord(record)
                    milkRecordsActivity.shortToast("Editing Synced Record")
                }
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,"CANCEL"){dialog, _ ->
                    dialog.dismiss()
                }
                alertDialog.show()
            }
        } catch (e: Exception) {
            if (context.isDevMode()) {
                context.longToast("Error Occurred While Selecting record: Reason -> ${e.message}")
            } else {
                context.longToast("Service Selecting record Unavailable. Please Retry!")
            }
            e.printStackTrace()
        }
    }


    /**
     * Pairs with the registration in init.
     */
    fun finish(){
        tinyBus.unregisterSafe(this)
    }


}
