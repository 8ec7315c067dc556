/*
 * Event carrying a selected date, tagged as animal or farm.
 */
package com.sybelia.elunda.mobile.events

import java.util.Date

data class DateSelectedEvent(val date: Date, val type: Type) {
    enum class Type {
        ANIMAL, FARM
    }
}
