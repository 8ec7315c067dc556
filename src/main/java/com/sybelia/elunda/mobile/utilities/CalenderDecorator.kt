/*
 * shouldDecorate picks the days from a set, and decorate adds the dot. The dot's colour is
 * resolved through the application context.
 */
package com.sybelia.elunda.mobile.utilities

import androidx.core.content.ContextCompat

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.spans.DotSpan
import com.sybelia.elunda.mobile.Globals

/**
 * Marks the given days of a MaterialCalendarView with a dot of the colour resource colorRes.
 */
class CalenderDecorator(private val colorRes: Int, dates: Collection<CalendarDay>) : DayViewDecorator {
    /**
     * The dates are copied into a new HashSet, so later changes to the caller's collection have no
     * effect, and lookups do not scan a list.
     */
    private val dates = HashSet(dates)

    override fun shouldDecorate(day: CalendarDay): Boolean = dates.contains(day)

    override fun decorate(view: DayViewFacade) {
        // The dot has a radius of 5.
        view.addSpan(DotSpan(5f, ContextCompat.getColor(Globals.application, colorRes)))
    }
}
