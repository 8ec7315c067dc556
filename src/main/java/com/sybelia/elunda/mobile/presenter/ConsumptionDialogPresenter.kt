/*
 * Records a consumption of milk against one milk record from a dialog screen. init() reads the
 * record id from the launching intent and hands the screen a save callback, so saving can only
 * happen after init. A save checks the inputs, stores a new Consumption, moves the litres from
 * remaining to consumed on the record, and reads the new row back into a view model. That view
 * model is then posted on tinyBus with the list built by Utility, and the dialog closes. The
 * presenter registers with tinyBus when it is constructed, and finish() unregisters it.
 */
package com.sybelia.elunda.mobile.presenter

import android.widget.EditText
import android.widget.Toast
import com.sybelia.elunda.mobile.activities.herdinfo.SaleConsViewModel
import com.sybelia.elunda.mobile.activities.production.ConsumptionDialogActivity
import com.sybelia.elunda.mobile.database.Consumption
import com.sybelia.elunda.mobile.database.MilkRecord
import com.sybelia.elunda.mobile.database.MilkRecord_Table
import com.sybelia.elunda.mobile.database.saveWithNoError
import com.sybelia.elunda.mobile.events.saveDialogDataEvent
import com.sybelia.elunda.mobile.events.tinyBus
import com.sybelia.elunda.mobile.events.unregisterSafe
import com.sybelia.elunda.mobile.utilities.DbUtility
import com.sybelia.elunda.mobile.utilities.Utility
import com.raizlabs.android.dbflow.sql.queriable.StringQuery
import java.math.BigDecimal
import java.util.UUID

class ConsumptionDialogPresenter(val screen: ConsumptionDialogActivity) {
    var record: MilkRecord? = null
    lateinit var record_id: String
    init {
        tinyBus.register(this)
    }

    /**
     * BigDecimal.valueOf takes the double's shortest decimal form, so 0.125 rounds half up to 0.13
     * and 1.005 to 1.01.
     */
    fun Double.roundTo2DecimalPlaces(): Double = BigDecimal.valueOf(this).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
    fun init() {
        // Casting to String throws if the intent carries no "record_id" extra.
        record_id = screen.intent.getStringExtra("record_id") as String
        //Set on Click Listener
        screen.onSaveConsumption = { litre_no_edit, notes_edit, consumer_edit -> saveConsumption(litre_no_edit, notes_edit, consumer_edit) }

    }

    private fun saveConsumption(litre_no_edit: EditText, notes_edit: EditText, consumer_edit: EditText) {
        // The record is fetched again on every save, so a second consumption compares against the
        // remaining litres already reduced by the first one.
        record = DbUtility.fetchOne(MilkRecord::class.java, MilkRecord_Table.id.eq(record_id))
        val record_date = record!!.date_of_record
        // Litres and notes are required, but the consumer name may be blank.
        if(litre_no_edit.text.isNotBlank() && notes_edit.text.isNotBlank())
        {
            val consumer_f = consumer_edit.text.toString()
            val litre_no_f = litre_no_edit.text.toString()
            val notes_f = notes_edit.text.toString()
            val cons = Consumption()
            cons.id = UUID.randomUUID().toString()
            cons.consumer = consumer_f
            cons.date_of_submission =record_date
            // Text that is not a number is rejected with a message.
            cons.no_of_litres = litre_no_f.toDoubleOrNull() ?: run {
                Toast.makeText(screen, "please enter a valid number of litres", Toast.LENGTH_SHORT).show()
                return
            }
            cons.notes = notes_f
            // Taking exactly the remaining amount is allowed. With 10.0 litres remaining, entering
            // 4 leaves 6.0 and entering 12 is rejected.
            if (cons.no_of_litres>record!!.actual_milk_remained) {
                Toast.makeText(screen, "You cant consume more litres than available", Toast.LENGTH_SHORT).show()
                return
            }
            else
            {

                cons.record = record
                // The consumption is saved before the record's totals change, so the two writes
                // are separate.
                cons.save()
                record!!.litres_consumed += cons.no_of_litres
                record!!.actual_milk_remained -= cons.no_of_litres
                record!!.saveWithNoError()
                // The saved row is read back by its random id, and its stored values fill the view
                // model.
                val sql = "SELECT * FROM Consumption WHERE id = ? LIMIT 1;"
                val cons_q = StringQuery(Consumption::class.java, sql).setSelectionArgs(arrayOf(cons.id)).querySingle()
                if (cons_q != null) {
                    val cons_viewmodel = SaleConsViewModel()
                    cons_viewmodel.number_of_litres = cons_q.no_of_litres.toString()
                    cons_viewmodel.consumer = cons_q.consumer
                    cons_viewmodel.notes = cons_q.notes
                    cons_viewmodel.date = cons_q.date_of_submission!!.toString()
                    cons_viewmodel.record_id = cons_q.record?.id.toString()
                    // record_date!! throws if the record has no date. The dialog closes only
                    // inside this callback, after the event has been posted.
                    Utility.constructViewModelList(record_date!!,{
                        tinyBus.post(saveDialogDataEvent(it,cons_viewmodel))
                        screen.finish()
                    })
                }
            }
        }
        else
            Toast.makeText(screen, "please fill required fields", Toast.LENGTH_SHORT).show()

    }
    /**
     * Undoes the bus registration made in the init block before closing the screen.
     */
    fun finish() {
        tinyBus.unregisterSafe(this)
        screen.finish()
    }

    }
