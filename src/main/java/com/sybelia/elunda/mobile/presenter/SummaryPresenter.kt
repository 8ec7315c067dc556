package com.sybelia.elunda.mobile.presenter

import android.content.Intent

import com.sybelia.elunda.mobile.activities.production.ConsumptionDialogActivity
import com.sybelia.elunda.mobile.activities.production.SaleDialogActivity
import com.sybelia.elunda.mobile.activities.production.SummaryFragment
import com.sybelia.elunda.mobile.database.DailyAnimalCollect
import com.sybelia.elunda.mobile.database.MilkRecord
import com.sybelia.elunda.mobile.database.MilkRecord_Table
import com.sybelia.elunda.mobile.events.DateSelectedEvent
import com.sybelia.elunda.mobile.events.PageChangeEvent
import com.sybelia.elunda.mobile.events.PageChangeRequest
import com.sybelia.elunda.mobile.events.saveDialogDataEvent
import com.sybelia.elunda.mobile.events.unregisterSafe
import com.sybelia.elunda.mobile.utilities.DbUtility
import com.sybelia.elunda.mobile.utilities.Utility

import de.halfbit.tinybus.Subscribe
import de.halfbit.tinybus.TinyBus

import java.util.UUID

import khronos.beginningOfDay

/**
 * Page 3, the last page of the milk wizard: the sales and consumptions of the selected day.
 * Reaching it completes the day's MilkRecord (status "Complete"), which makes it uploadable. An
 * animal-mode day gets its MilkRecord here, with the totals of that day's animal collects.
 */
class SummaryPresenter(private val summaryFragment: SummaryFragment, val proBus: TinyBus, val uniBus: TinyBus) {

    var dateSelectedEvent: DateSelectedEvent? = null
    var record: MilkRecord? = null

    init {
        // Registered at construction, like the other pages, so a date posted before this page is
        // created is still stored.
        proBus.register(this)
    }

    fun init() {
        // The dialogs post their result on uniBus; finish() undoes this.
        if (!uniBus.hasRegistered(this)) uniBus.register(this)

        summaryFragment.onNextClick = { proBus.post(PageChangeRequest(it)) }
        summaryFragment.onCreateNewSale = { openDialog(SaleDialogActivity::class.java) }
        summaryFragment.onCreateNewConsumption = { openDialog(ConsumptionDialogActivity::class.java) }
        summaryFragment.onloadsaleCons = { loadSalesCons() }
    }

    fun finish() {
        uniBus.unregisterSafe(this)
    }

    @Subscribe(mode = 1)
    fun onDateChange(e: DateSelectedEvent) {
        dateSelectedEvent = e
    }

    @Subscribe(mode = 1)
    fun onPageSelected(e: PageChangeEvent) {
        // Only page 3 belongs to this presenter.
        if (e.position != 3 || dateSelectedEvent == null) return
        record = completeDayRecord(dateSelectedEvent!!)
        loadSalesCons()
    }

    @Subscribe
    fun onSaveDialogData(e: saveDialogDataEvent) {
        // The list already holds the new sale or consumption.
        summaryFragment.loadSalesCons(e.viewmodels)
    }

    private fun completeDayRecord(e: DateSelectedEvent): MilkRecord? {
        val date = e.date.beginningOfDay
        var dayRecord: MilkRecord? = DbUtility.fetchOne(MilkRecord::class.java, MilkRecord_Table.date_of_record.eq(date))
        if (dayRecord == null) {
            // A farm day gets its record on the farm page.
            if (e.type != DateSelectedEvent.Type.ANIMAL) return null
            dayRecord = MilkRecord().apply {
                id = UUID.randomUUID().toString()
                date_of_record = date
                record_type = "animal"
            }
        }
        return dayRecord.apply {
            if (record_type == "animal") {
                val collects = DailyAnimalCollect.getAllByDate(date)
                litres_morning = collects.sumOf { it.first_collect }
                litres_evening = collects.sumOf { it.second_collect }
                litres_got = litres_morning + litres_evening
                actual_milk_collected = litres_got
                actual_milk_remained = actual_milk_collected - litres_sold - litres_consumed
            }
            status = Utility.MILK_RECORD_COMPLETE_STATUS
            updateFlag = 1
            save()
        }
    }

    private fun loadSalesCons() {
        val date = record?.date_of_record ?: return
        Utility.constructViewModelList(date) { summaryFragment.loadSalesCons(it) }
    }

    private fun openDialog(dialog: Class<*>) {
        val activity = summaryFragment.activity ?: return
        record?.let { activity.startActivity(Intent(activity, dialog).putExtra("record_id", it.id)) }
    }
}
