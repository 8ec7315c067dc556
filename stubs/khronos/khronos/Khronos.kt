// Stand-in for the khronos date library: own replacement written from the app's callers; only the
// members the app calls.
package khronos

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * An amount of one calendar field (days or years), added to or taken from a date by [plus] and
 * [minus] with calendar arithmetic.
 */
class Duration(internal val unit: Int, internal val value: Int)

val Int.day: Duration
    get() = Duration(Calendar.DAY_OF_MONTH, this)

val Int.days: Duration
    get() = Duration(Calendar.DAY_OF_MONTH, this)

val Int.year: Duration
    get() = Duration(Calendar.YEAR, this)

object Dates {
    /** The current moment. */
    val today: Date
        get() = Date()

    /** The same time of day, one day from now. */
    val tomorrow: Date
        get() = today + 1.day
}

operator fun Date.plus(duration: Duration): Date = shifted(duration.unit, duration.value)

operator fun Date.minus(duration: Duration): Date = shifted(duration.unit, -duration.value)

private fun Date.shifted(unit: Int, amount: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(unit, amount)
    return calendar.time
}

/** Midnight at the start of this date's day (local time). */
val Date.beginningOfDay: Date
    get() = atTimeOfDay(0, 0, 0, 0)

/** The last millisecond of this date's day (local time). */
val Date.endOfDay: Date
    get() = atTimeOfDay(23, 59, 59, 999)

private fun Date.atTimeOfDay(hour: Int, minute: Int, second: Int, millisecond: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    calendar.set(Calendar.SECOND, second)
    calendar.set(Calendar.MILLISECOND, millisecond)
    return calendar.time
}

/** Formats this date with a [SimpleDateFormat] pattern in the default locale. */
fun Date.toString(format: String): String = SimpleDateFormat(format).format(this)

/** Parses this text with a [SimpleDateFormat] pattern; throws ParseException when it does not match. */
fun String.toDate(format: String): Date = SimpleDateFormat(format).parse(this)

/** The dates from this one to [other], both included, for use with `in`. */
operator fun Date.rangeTo(other: Date): ClosedRange<Date> = object : ClosedRange<Date> {
    override val start: Date = this@rangeTo
    override val endInclusive: Date = other
}
