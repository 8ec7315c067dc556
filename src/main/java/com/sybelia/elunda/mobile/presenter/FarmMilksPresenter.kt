/*
 * Ties the farm milk page of a paged production flow to the chosen date and stores morning and
 * evening litres in one MilkRecord for that date. It listens on the given page bus and remembers
 * the latest date. Page 1 shows only when that date is of the farm type; otherwise the pager moves
 * on. It registers at construction, so finish must be called to unregister.
 */
package com.sybelia.elunda.mobile.presenter

import com.sybelia.elunda.mobile.activities.production.FarmMilksFragment
import com.sybelia.elunda.mobile.database.MilkRecord
import com.sybelia.elunda.mobile.database.MilkRecord_Table
import com.sybelia.elunda.mobile.events.DateSelectedEvent
import com.sybelia.elunda.mobile.events.PageChangeEvent
import com.sybelia.elunda.mobile.events.PageChangeRequest
import com.sybelia.elunda.mobile.events.ProductionRecordChangeEvent
import com.sybelia.elunda.mobile.events.goBack
import com.sybelia.elunda.mobile.events.goForward
import com.sybelia.elunda.mobile.events.tinyBus
import com.sybelia.elunda.mobile.events.unregisterSafe
import com.sybelia.elunda.mobile.utilities.DbUtility
import com.sybelia.elunda.mobile.utilities.longToast

import de.halfbit.tinybus.Subscribe
import de.halfbit.tinybus.TinyBus

import java.util.UUID

import khronos.beginningOfDay

class FarmMilksPresenter(private val farmCollectsFragment: FarmMilksFragment, val proBus: TinyBus) {

    /**
     * saveMilk and getOrCreateFarmRecord dereference this, so a date event must arrive before
     * either runs.
     */
    var dateSelectedEvent: DateSelectedEvent? = null


    init {
        proBus.register(this)
    }

    fun init() {

        farmCollectsFragment.onSaveMornMilk = { s, tag -> saveMilk(s, tag) }
        farmCollectsFragment.onNextClick = { proBus.post(PageChangeRequest(it)) }
        farmCollectsFragment.onMilkInput = { validateMilkInputs(it) }
    }

    fun finish() {
        proBus.unregisterSafe(this)
    }

    @Subscribe(mode = 1)
    fun onDateChange(e: DateSelectedEvent) {
        dateSelectedEvent = e
    }

    @Subscribe(mode = 1)
    fun onPageSelected(e: PageChangeEvent) {
        // With no date yet, the user is told and the pager returns to page 0. With a non-farm
        // date, the page is skipped in the direction the user was moving.
        if (e.position != 1) return

        if (dateSelectedEvent == null) {
            farmCollectsFragment.context?.longToast("Please Select A Date")
            proBus.post(PageChangeRequest(0))
            return
        }

        if (dateSelectedEvent!!.type != DateSelectedEvent.Type.FARM) {
            if (e.isReverse) e.goBack(proBus) else e.goForward(proBus)
            return
        }
        bindToUi()

    }


    fun saveMilk(s: String, id: String) {

        // The string must parse as a number; validateMilkInputs completes a trailing dot and turns
        // empty input into 0.0.
        if (dateSelectedEvent!!.type != DateSelectedEvent.Type.FARM) return
        getOrCreateFarmRecord().apply {
            // Only the field named by the tag changes. With morning 12.5 and evening 7.0,
            // litres_got and collected become 19.5; remained is that less the litres sold and
            // consumed.
            litres_morning = if (id == "morn") s.toDouble() else litres_morning
            litres_evening = if (id == "eve") s.toDouble() else litres_evening
            litres_got = litres_morning + litres_evening
            actual_milk_collected = litres_got
            actual_milk_remained = actual_milk_collected - litres_sold - litres_consumed
            updateFlag = 1
            save()
            // The change is announced on the shared tinyBus, not on the page bus.
            tinyBus.post(ProductionRecordChangeEvent(this.id!!))
        }

    }

    fun bindToUi() {
        getOrCreateFarmRecord().let { farmCollectsFragment.setFarmRecord(it) }

    }


    fun getOrCreateFarmRecord(): MilkRecord {
        // A missing record is built in memory only and is stored only when saveMilk calls save, so
        // bindToUi can show a blank record that is not yet in the database.
        var farmRecord: MilkRecord? = DbUtility.fetchOne(MilkRecord::class.java, MilkRecord_Table.date_of_record.eq(dateSelectedEvent!!.date))
        if (farmRecord == null) {
            farmRecord = MilkRecord().apply {
                id = UUID.randomUUID().toString()
                status = "pending"
                date_of_record = dateSelectedEvent!!.date.beginningOfDay
                litres_morning = 0.0
                litres_evening = 0.0
                litres_got = 0.0
                updateFlag = 1
                record_type = "farm"
                litres_sold = 0.0
            }
        }
        return farmRecord!!
    }


    private fun validateMilkInputs(input: String): String {
        if (input.length > 0) {
            if (input.endsWith("."))
                // This appends the character 0, so "12." becomes "12.0".
                return input + 0
        } else {
            return "0.0"
        }
        return input
    }


}
