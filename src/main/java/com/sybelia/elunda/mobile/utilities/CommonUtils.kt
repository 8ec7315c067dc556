/*
 * Small shared helpers: dates with fallbacks, random picks, number and price text, SQL LIKE and
 * wildcard search patterns, hex digests for file names, and a loop that keeps going past failures.
 * The only shared state is the private default DecimalFormat and the hex digit table. Digests run
 * from md5 through digest to bytesToHex, and the video file name is built on top of them.
 */
package com.sybelia.elunda.mobile.utilities

import android.content.Context
import android.util.Log
import com.sybelia.elunda.mobile.connection.ServerErrorResponse
import com.sybelia.elunda.mobile.database.Syncable
import com.sybelia.elunda.mobile.database.saveSyncError
import com.sybelia.elunda.mobile.events.UploadErrorEvent
import com.sybelia.elunda.mobile.events.tinyBus
import khronos.day
import khronos.plus
import khronos.toDate
import khronos.toString
import java.security.MessageDigest
import java.text.DecimalFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

fun randomOk(): Boolean {
    // Takes an integer from 0 to 99 and returns true when it is odd, so about half of calls return
    // true.
    return (Math.random() * 100).toInt() % 2 != 0
}

fun Date.toCalendar(): GregorianCalendar {
    val c = GregorianCalendar()
    c.time = this
    return c
}

fun Date.toHumanStr(): String {
    return this.toString("dd/MMM/yyyy")
}

val Date.nextDay: Date
    get() = this.plus(1.day)

fun String.toIntSafe(): Int {
    return try {
        toInt()
    } catch (e: java.lang.Exception) {
        Log.e("SAFE-BLOCK", "!!!Error While [] :Reason -> ${e.message}")
        e.printStackTrace()
        // Unparsable text such as "12a" yields 0, which cannot be told apart from a real "0".
        0
    }
}

fun String.toDateSafe(): Date? {
    return try {
        toDate("dd/MM/yyyy")
    } catch (e: java.lang.Exception) {
        Log.e("SAFE-BLOCK", "!!!Error While [] :Reason -> ${e.message}")
        e.printStackTrace()
        // Null means the text did not fit day/month/year with a numeric month.
        null
    }
}

fun <T> List<T>.getRandom(): T {
    // The index is floor(random × size), which is always below size; an empty list throws because
    // it has no valid index.
    return get((Math.random() * size).toInt())
}

fun <T> MutableList<T>.addIfAbsent(t:T){
    if (!this.contains(t)){
        this.add(t)
    }
}

fun random(lower: Int, upper: Int): Double {
    // The result lies in [lower, upper); for random(10, 20), a draw of 0.5 gives 15.0.
    return (Math.random() * (upper - lower)) + lower
}

fun Double.toPriceText(): String {
    return "UGX ${this.format()}"
}

private val defaultPattern = "###,###"
private val defaultFormatter = DecimalFormat(defaultPattern)
fun Double.format(pattern: String = defaultPattern): String {
    return if (pattern == defaultPattern) defaultFormatter.format(this)
    else {
        DecimalFormat(pattern).format(this)
    }
}

fun String.sqlSearchQuery(): String {
    // Literal percent signs are escaped and each whitespace run becomes a wildcard, so "red  car"
    // turns into "%red%car%".
    val trimmed = this.replace("%", "\\%").replace("\\s+".toRegex(), "%")
    return "%$trimmed%"
}

fun String.wildCardPattern(): String {
    val searchPattern = "*${this.trim().replace("\\s+", " ").replace(" ", "*")}*"
    return searchPattern
}

fun String.md5(): String = digest("MD5")

fun String.digest(encoding: String): String {
    val md = MessageDigest.getInstance(encoding)
    val bytes = md.digest(this.toByteArray(Charsets.UTF_8))
    return bytesToHex(bytes)
}

private val hexArray = "0123456789ABCDEF".toCharArray()
fun bytesToHex(bytes: ByteArray): String {
    val hexChars = CharArray(bytes.size * 2)
    for (j in bytes.indices) {
        // Masking with 0xFF undoes sign extension, so byte -1 becomes 255 and prints as "FF", high
        // nibble first.
        val v = bytes[j].toInt() and 0xFF
        hexChars[j * 2] = hexArray[v ushr 4]
        hexChars[j * 2 + 1] = hexArray[v and 0x0F]
    }
    return String(hexChars)
}

fun String.matchesWildCard(pattern: String, matchCase: Boolean = false): Boolean {
    var searchPat = pattern
    if (!matchCase)
        searchPat = searchPat.toLowerCase()

    var input = if (!matchCase) this.toLowerCase() else this

    // Each part must appear, in order, after the end of the previous match
    for (str in searchPat.split("*")) {
        // The match is not anchored; empty parts from a leading or trailing star match at 0, so
        // "hello world" with "h*wor" returns true.
        val index = input.indexOf(str)
        if (index == -1) {
            return false
        }
        input = input.substring(index + str.length)
    }
    return true
}

fun generateUniqueStringFromSting(prefix: String = "", url: String, postfix: String): String {
    // Hashing the url makes the name repeatable: the same url always gives the same 32 hex
    // characters between prefix and postfix.
    return "${prefix}${url.md5()}${postfix}"
}

fun generateRandomVideoFileName(url: String): String {
    return generateUniqueStringFromSting(prefix = "LG_", url = url, postfix = ".mp4")
}

// Runs the action on every element; a failure is reported and the loop goes on
fun <T> Iterable<T>.forEachSafe(ctx: Context? = null, msg: String = "", action: (T) -> Unit): Unit {
    for (element in this) {
        try {
            action(element)
        } catch (e: Exception) {
            // Only server errors on Syncable elements are stored on the element; every failure
            // still shows a toast when a context is given, and posts an UploadErrorEvent.
            if (e is ServerErrorResponse && element is Syncable) {
                element.saveSyncError(e.message!!)
            }
            val errMsg = if (msg.isEmpty()) "Error" else "Error->$msg"
            e.message
            ctx?.shortToast("$errMsg : \n${e.message}")
            tinyBus.post(UploadErrorEvent(element, errMsg))
        }
    }
}

fun isPeriodPassed(thenDate: Date, sleepDuration: Long, tu: TimeUnit): Boolean {
    val diff = System.currentTimeMillis() - thenDate.time
    // A date in the future counts as passed
    if (diff < 0)
        return true
    var sleepDurationTime = sleepDuration
    if (tu != TimeUnit.MILLISECONDS)
        // The duration is turned into milliseconds; with one hour and a date 90 minutes old,
        // 5,400,000 ≥ 3,600,000 gives true.
        sleepDurationTime = tu.toMillis(sleepDuration)

    return diff >= sleepDurationTime
}
