package com.sybelia.elunda.mobile.money

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jaredrummler.materialspinner.MaterialSpinner
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * What a user does on the expense and revenue screens: tap, type, pick from a drop-down or a date
 * picker, and follow the screen that opens.
 */
object MoneyKit {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Picks [label] from the spinner's drop-down list (which leaves out the item shown). */
    fun pick(activity: Activity, id: Int, label: String) {
        val spinner = activity.findViewById<MaterialSpinner>(id)
        val index = spinner.getItems<Any>().map { it.toString() }.indexOf(label)
        val row = if (index > spinner.selectedIndex) index - 1 else index
        spinner.listView.performItemClick(null, row, row.toLong())
        idle()
    }

    /** Taps the date field and sets the day in the picker that opens (month from 1). */
    fun pickDate(activity: Activity, id: Int, year: Int, month: Int, day: Int) {
        tap(activity, id)
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month - 1, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** The screen the last tap opened, started with its intent. */
    fun <T : Activity> next(from: Activity, screen: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get().also { idle() }
    }
}
