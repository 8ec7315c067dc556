/*
 * Lets the user pick a date up to today and a collection mode, then posts the choice on a TinyBus
 * as a DateSelectedEvent. Days that already have milk records within the last year are loaded into
 * existingDates, highlighted on the calendar and refused. setBus must run before the view is
 * created, because it stores the bus that both listeners post through and registers the @Subscribe
 * handlers. The fragment also remembers DateSelectedEvents, so that once a date is chosen, a page
 * event at position 0 triggers goToPrevious.
 */
package com.sybelia.elunda.mobile.activities.production

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import com.dewarder.akommons.showShortToast
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.database.MilkRecord
import com.sybelia.elunda.mobile.events.DateSelectedEvent
import com.sybelia.elunda.mobile.events.PageChangeEvent
import com.sybelia.elunda.mobile.events.PageChangeRequest
import com.sybelia.elunda.mobile.events.goToPrevious
import com.sybelia.elunda.mobile.utilities.CalenderDecorator
import com.sybelia.elunda.mobile.utilities.shortToast
import com.prolificinteractive.materialcalendarview.CalendarDay
import de.halfbit.tinybus.Subscribe
import de.halfbit.tinybus.TinyBus
import khronos.Dates
import khronos.minus
import khronos.year
import kotlinx.android.synthetic.main.fragment_calender.view.*
import java.util.Calendar
import java.util.Date

class CalenderFragment : Fragment() {
    /**
     * Set and registered only in setBus; every post and the page handler read it.
     */
    lateinit var proTinyBus: TinyBus

    fun setBus(tinyBus: TinyBus) {
        proTinyBus  = tinyBus
        proTinyBus.register(this)
    }


    /**
     * Holds the last DateSelectedEvent seen on the bus, including ones this fragment posted; it
     * stays null until one arrives and is never cleared here.
     */
    var dateSelected: DateSelectedEvent? = null
    @Subscribe(mode = 1)
    fun onPageSelected(pageChangeEvent: PageChangeEvent) {

        // Example: after a date is chosen, an event with position 0 calls goToPrevious; with no
        // date yet, or with any other position, nothing happens.
        if (dateSelected != null && pageChangeEvent.position == 0)
            pageChangeEvent.goToPrevious(proTinyBus)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_calender, container, false).apply {
            val calenderView = calendar_view
            // Shared by both listeners and the records callback; it starts empty, so no date is
            // refused until the callback adds the recorded days.
            var existingDates: MutableList<CalendarDay> = arrayListOf()
            // No date after today can be selected
            calenderView.apply {
                state()
                        .edit()
                        .setMaximumDate(Dates.today)
                        .commit()
                // set the selected date and current date...
                setSelectedDate(CalendarDay.from(Dates.today))
                setCurrentDate(Dates.today)
                animate()
                // Tapping a date posts at once when a mode button is already checked; otherwise
                // the radio listener below posts when a mode is picked later.
                setOnDateChangedListener { _, date, _ ->
                    val fragmentView = this@CalenderFragment.view!!
                    // type stays null when neither mode button is checked.
                    var type = when {
                        fragmentView.findViewById<RadioButton>(R.id.r_farm).isChecked -> DateSelectedEvent.Type.FARM
                        fragmentView.findViewById<RadioButton>(R.id.r_animal).isChecked -> DateSelectedEvent.Type.ANIMAL
                        else -> null
                    }

                    // A recorded date forces type to null so it falls into the toast branch.
                    // Example: tapping a recorded day with r_farm checked posts nothing and shows
                    // "Date already has record".
                    if (existingDates.contains(date))
                        type = null


                    if (type != null) proTinyBus.post(DateSelectedEvent(date.date, type))
                    else {
                        if (existingDates.contains(date))
                            showShortToast("Date already has record")
                        else showShortToast("Please select how to collect record")
                    }
                }
            }

            // Only records from one year back are requested, so older recorded days are neither
            // highlighted nor refused.
            val yearAgo = Dates.today - 1.year
            MilkRecord.getAllExistingDates(yearAgo) {

                val excludes = it.map {
                    CalendarDay.from(it)
                }
                // The same CalendarDay list feeds the decorator and existingDates, so the
                // highlighted days are exactly the refused ones.
                val milkRecordsDecorator = CalenderDecorator(R.color.colorPrimaryDark, excludes)
                calenderView.addDecorator(milkRecordsDecorator)
                existingDates.addAll(excludes)
            }



            // Changing the mode posts for the currently selected date, so picking a date first and
            // a mode second also sends an event.
            captureRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                val selectedDate = calenderView.selectedDate
                if (selectedDate == null) {
                    context?.let {
                        shortToast(it, "Please Select A Date First")
                    }
                    // Without a selected date the mode change only shows a toast.
                    return@setOnCheckedChangeListener
                }

                if (existingDates.contains(selectedDate))
                    showShortToast("Date already has record")
                else {

                    // The else branch covers any checked id other than the two mode buttons.
                    when (checkedId) {
                        R.id.r_animal -> proTinyBus.post(DateSelectedEvent(selectedDate.date, DateSelectedEvent.Type.ANIMAL))
                        R.id.r_farm -> proTinyBus.post(DateSelectedEvent(selectedDate.date, DateSelectedEvent.Type.FARM))
                        else -> context?.let {
                            shortToast(it, "Select how to collect milk record")
                        }
                    }
                }
            }


            calender_next.setOnClickListener {
                proTinyBus.post(PageChangeRequest(1))
            }

        }
    }

    /**
     * Returns a Calendar in the default time zone and locale, set to the given instant.
     */
    fun toCalendar(date: Date): Calendar {
        return Calendar.getInstance().apply {
            time = date
        }
    }

    @Subscribe(mode = 1)
    fun onPageSelected(dateSelectedEvent: DateSelectedEvent) {
        dateSelected = dateSelectedEvent
    }
}
