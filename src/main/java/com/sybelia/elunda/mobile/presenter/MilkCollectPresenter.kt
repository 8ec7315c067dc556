/*
 * Connects the milk-collection fragment to the shared event bus. The presenter registers itself
 * when it is built, `init()` wires the fragment's callbacks, and `finish()` unregisters it. Each
 * `DateSelectedEvent` is only stored. When page 2 is later selected, an ANIMAL date creates any
 * missing daily collect rows for lactating animals, sets the date label and loads that day's
 * collects. Any other date type makes the pager skip the page.
 */
package com.sybelia.elunda.mobile.presenter

import android.widget.TextView

import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.activities.production.AnimalMilksFragment
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.AnimalStage
import com.sybelia.elunda.mobile.database.DailyAnimalCollect
import com.sybelia.elunda.mobile.events.DateSelectedEvent
import com.sybelia.elunda.mobile.events.PageChangeEvent
import com.sybelia.elunda.mobile.events.PageChangeRequest
import com.sybelia.elunda.mobile.events.goBack
import com.sybelia.elunda.mobile.events.goForward
import com.sybelia.elunda.mobile.events.unregisterSafe

import de.halfbit.tinybus.Subscribe
import de.halfbit.tinybus.TinyBus

import java.util.Date
import java.util.UUID

import khronos.toString

class MilkCollectPresenter(
    private val milkCollectsFragment: AnimalMilksFragment,
    val proBus: TinyBus
) {
    var dateSelectedEvent: DateSelectedEvent? = null

    init {
        // Registration happens in the constructor, so bus events can arrive before `init()` has
        // set the fragment callbacks.
        proBus.register(this)
    }

    fun init() {
        // Each edit overwrites both collect values, sets `updateFlag` to 1 and saves the row at
        // once.
        milkCollectsFragment.onMilkCollectChange { dailyAnimalCollect, firstCollect, secondCollect ->
            dailyAnimalCollect.first_collect = firstCollect
            dailyAnimalCollect.second_collect = secondCollect
            dailyAnimalCollect.updateFlag = 1
            dailyAnimalCollect.save()
        }
        milkCollectsFragment.onNextClick = {
            proBus.post(PageChangeRequest(it))
        }

        milkCollectsFragment.onMilkInput = {
            validateMilkInputs(it)
        }

    }

    fun finish() {
        proBus.unregisterSafe(this)
    }

    private fun loadMilkCollects(date: Date) {
        DailyAnimalCollect.findAllByDate(date) {
            milkCollectsFragment.showMilkCollects(it)
        }
    }


    @Subscribe(mode = 1)
    fun onDateChange(e: DateSelectedEvent) {
        // Only the event is kept, so a date must be posted before page 2 is selected or that page
        // does nothing.
        this.dateSelectedEvent = e
        println("The date is ${e.date.toString()}")

    }

    @Subscribe(mode = 1)
    fun onPageSelected(e: PageChangeEvent) {

        when (e.position) {
            2 -> {
                if (dateSelectedEvent == null) {
                    return
                } else {
                    if (dateSelectedEvent!!.type != DateSelectedEvent.Type.ANIMAL) {
                        // For a non-ANIMAL date the page is passed over in the direction of
                        // travel: back when reversing, otherwise forward.
                        if (e.isReverse)
                            e.goBack(proBus)
                        else
                            e.goForward(proBus)
                    } else {
                        // Missing rows are created before loading, so the list covers every
                        // lactating animal for the date.
                        mayBeCreateDailyCollects()
                        // Nothing is shown when the fragment has no activity, and `view!!` assumes
                        // the view already exists.
                        if (milkCollectsFragment.activity != null) {
                            milkCollectsFragment.activity!!.runOnUiThread {
                                milkCollectsFragment.view!!.findViewById<TextView>(R.id.animal_record_date).text =
                                    dateSelectedEvent!!.date.toString("dd/MM/yyyy")
                            }

                            loadMilkCollects(dateSelectedEvent!!.date)
                        }
                    }


                }
            }
        }
    }

    private fun mayBeCreateDailyCollects() {
        val stages = AnimalStage.getAllStages()
        // The lactating stage is found by exact name match on "Lactating".
        val lactatingStage = stages.find { it.name == "Lactating" }?.id
        val lactatingAnimals = Animal.getStagedAnimals(lactatingStage ?: "")

        lactatingAnimals.forEach { animal ->
            val animalCollect = DailyAnimalCollect.getByDateAndAnimal(dateSelectedEvent!!.date, animal)
            if (animalCollect == null) {
                val newCollect = DailyAnimalCollect()
                newCollect.id = UUID.randomUUID().toString()
                newCollect.animal = animal
                newCollect.collect_date = dateSelectedEvent!!.date
                newCollect.first_collect = 0.0
                newCollect.second_collect = 0.0
                newCollect.other_collect = 0.0
                newCollect.updateFlag = 1
                // The modification time is the selected date, not the current time.
                newCollect.last_modified_on = dateSelectedEvent!!.date
                newCollect.save()
            }
        }
    }
    private fun validateMilkInputs(input: String): String {
        // Examples: "" becomes "0.0", "12." becomes "12.0", and "3.5" comes back unchanged. No
        // other checks are made.
        if (input.isEmpty()) return "0.0"
        if (input.endsWith(".")) {
            return input + "0"
        }
        else {
            return input
        }

    }
}
