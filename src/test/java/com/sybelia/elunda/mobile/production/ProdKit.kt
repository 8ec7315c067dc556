package com.sybelia.elunda.mobile.production

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.e_lunda.magicwand.e_lunda.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.sybelia.elunda.mobile.AppKit.idle
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.AnimalStage
import com.sybelia.elunda.mobile.database.MilkRecord
import com.sybelia.elunda.mobile.database.Product
import com.sybelia.elunda.mobile.database.YogurtPackage
import de.halfbit.tinybus.Subscribe
import de.halfbit.tinybus.TinyBus
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Date
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Handler on the buses' background thread: once it has run, every earlier background handler has. */
class BackgroundMarker {
    @Subscribe(mode = 1)
    fun onMarker(latch: CountDownLatch) {
        latch.countDown()
    }
}

/**
 * What a user does on the production screens beyond the shared gestures of AppKit (settle, touch a
 * list row, confirm, tap a calendar day), plus the rows a test starts from, saved through the models.
 */
object ProdKit {
    private val looper get() = shadowOf(Looper.getMainLooper())

    /** Lays the screens out and runs the main looper and the bus's background thread until both are quiet. */
    fun settle(vararg screens: Activity) = repeat(4) {
        screens.forEach { layout(it.window.decorView) }
        looper.idleFor(Duration.ofMillis(200))
        val latch = CountDownLatch(1)
        TinyBus().apply { register(BackgroundMarker()) }.post(latch)
        latch.await(5, TimeUnit.SECONDS)
        looper.idle()
    }

    private fun layout(view: View) {
        val spec = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        view.measure(spec(1080), spec(1920))
        view.layout(0, 0, 1080, 1920)
    }

    /** Taps (or long-presses) the row at [position] of a laid-out list. */
    fun touchRow(list: RecyclerView, position: Int, longPress: Boolean = false) {
        val row = list.getChildAt(position)
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        if (longPress) looper.idleFor(Duration.ofSeconds(1))
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** Presses OK on the confirmation dialog shown last. */
    fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
    }

    /** Taps the day [date] in the wizard's calendar. */
    fun tapDay(screen: Activity, date: Date) {
        val day = CalendarDay.from(date)
        val dayViews = views(screen.findViewById(R.id.calendar_view)).filter { it.javaClass.simpleName == "DayView" }
        dayViews.sortedBy { if (it.visibility == View.VISIBLE) 0 else 1 }.first {
            it.javaClass.getMethod("getDate").apply { isAccessible = true }.invoke(it) == day
        }.performClick()
        idle()
    }

    private fun views(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf(view)

    fun milkRecord(date: Date, morning: Double, evening: Double, status: String) = MilkRecord().apply {
        id = UUID.randomUUID().toString()
        date_of_record = date
        record_type = "farm"
        litres_morning = morning
        litres_evening = evening
        litres_got = morning + evening
        actual_milk_collected = litres_got
        actual_milk_remained = litres_got
        this.status = status
        save()
    }

    /** The stages the server seeds, and one animal per (name, stage name). */
    fun herd(vararg animals: Pair<String, String>): List<Animal> {
        val stages = listOf("Calf", "Heifer", "Bull", "Lactating", "Non-Lactating").map { stageName ->
            AnimalStage().apply { id = UUID.randomUUID().toString(); name = stageName; save() }
        }
        return animals.map { (animalName, stageName) ->
            Animal().apply {
                id = UUID.randomUUID().toString()
                name = animalName
                breed = "Friesian"
                stage = stages.first { it.name == stageName }
                save()
            }
        }
    }

    fun product(name: String) = Product().apply {
        id = UUID.randomUUID().toString()
        this.name = name
        save()
    }

    fun yogurtPackage(product: Product) = YogurtPackage().apply {
        id = UUID.randomUUID().toString()
        product_id = product.id
        type = "Cup"
        unit = "Millilitre (ml)"
        size = 500.0
        save()
    }
}
