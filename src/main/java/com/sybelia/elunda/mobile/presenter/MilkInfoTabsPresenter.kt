/*
 * Drives the milk-info tab activity through a bus obtained from that activity. Each page change is
 * posted as a `PageChangeEvent` that carries the new and previous positions. Each
 * `PageChangeRequest` is turned into a page switch. On `init()`, a `record_id` extra loads a milk
 * record and posts its date plus a page request: farm records go to page 1 and all others to page
 * 2. A missing record closes the activity.
 */
package com.sybelia.elunda.mobile.presenter

import com.sybelia.elunda.mobile.activities.production.MilkInfoTabs
import com.sybelia.elunda.mobile.database.MilkRecord
import com.sybelia.elunda.mobile.events.DateSelectedEvent
import com.sybelia.elunda.mobile.events.PageChangeEvent
import com.sybelia.elunda.mobile.events.PageChangeRequest
import com.sybelia.elunda.mobile.events.unregisterSafe
import com.sybelia.elunda.mobile.utilities.shortToast

import de.halfbit.tinybus.Subscribe
import de.halfbit.tinybus.TinyBus

class MilkInfoTabsPresenter(
    private val milkinfoTabsActivity: MilkInfoTabs
) {
    val proTinyBus: TinyBus = TinyBus.from(milkinfoTabsActivity)

    fun init() {
        try {
            // An existing registration is dropped and redone, so the presenter is never registered
            // twice. Any exception is only reported with a toast.
            if (proTinyBus.hasRegistered(this)) {
                proTinyBus.unregisterSafe(this)
                proTinyBus.register(this)

            } else {
                proTinyBus.register(this)
            }
        }catch (e:Exception){
            milkinfoTabsActivity.shortToast("already registered")
        }

        milkinfoTabsActivity.onPageChanged {
            // `previous` is read before it is updated, so the event carries the old position,
            // which is -1 on the first change.
            proTinyBus.post(PageChangeEvent(it, previous))
            this.previous = it
        }
        mayBePreselectDate()
    }

    private fun mayBePreselectDate() {
        val milkId = milkinfoTabsActivity.intent.getStringExtra("record_id")
        milkId?.also {
            val milkRecord = MilkRecord.getMilkRecord(it)
            milkRecord?.also {
                // Every record type other than "farm" is treated as an animal record.
                if (it.record_type == "farm") {
                    proTinyBus.post(DateSelectedEvent(it.date_of_record!!, DateSelectedEvent.Type.FARM))
                    proTinyBus.post(PageChangeRequest(1))

                } else {
                    proTinyBus.post(DateSelectedEvent(it.date_of_record!!, DateSelectedEvent.Type.ANIMAL))
                    proTinyBus.post(PageChangeRequest(2))
                }
            } ?: run {
                milkinfoTabsActivity.shortToast("This milk record has already been Updated")
                milkinfoTabsActivity.finish()
                this.finish()
            }

        }


    }

    fun finish() {
        proTinyBus.unregisterSafe(this)
    }

    var previous = -1

    @Subscribe(mode = 1)
    fun onPageChangeRequest(pageChangeRequest: PageChangeRequest) {
        milkinfoTabsActivity.showPage(pageChangeRequest.position)
    }
}
