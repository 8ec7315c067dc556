/*
 * Tests drive the MilkInfoTabs wizard, whose ViewPager pages are read as 0 calendar, 1 farm milk,
 * 2 per-cow milk and 3 summary. Each test builds the wizard through Robolectric, optionally with a
 * record_id extra. It then uses AppKit tap and type and ProdKit settle and tapDay, and checks the
 * MilkRecord saved for the day. farmDay and summaryPage build on each other to reach later pages.
 * The sale and consumption dialogs are taken from the summary with next, and their saves are
 * checked against the record's collected, sold, consumed and remaining litres.
 */
package com.sybelia.elunda.mobile.production

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.AppKit.next
import com.sybelia.elunda.mobile.AppKit.tap
import com.sybelia.elunda.mobile.AppKit.type
import com.sybelia.elunda.mobile.activities.WatcherAwareEditText
import com.sybelia.elunda.mobile.activities.production.ConsumptionDialogActivity
import com.sybelia.elunda.mobile.activities.production.MilkInfoTabs
import com.sybelia.elunda.mobile.activities.production.SaleDialogActivity
import com.sybelia.elunda.mobile.database.Consumption
import com.sybelia.elunda.mobile.database.DailyAnimalCollect
import com.sybelia.elunda.mobile.database.MilkRecord
import com.sybelia.elunda.mobile.database.MilkRecord_Table
import com.sybelia.elunda.mobile.database.Sale
import com.sybelia.elunda.mobile.production.ProdKit.herd
import com.sybelia.elunda.mobile.production.ProdKit.milkRecord
import com.sybelia.elunda.mobile.production.ProdKit.settle
import com.sybelia.elunda.mobile.production.ProdKit.tapDay
import com.sybelia.elunda.mobile.utilities.DbUtility
import khronos.Dates
import khronos.beginningOfDay
import khronos.day
import khronos.days
import khronos.minus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Date

/** The daily milk wizard (calendar, farm milk, per-cow milk, summary) and its sale and consumption dialogs. */
@RunWith(RobolectricTestRunner::class)
class MilkWizardTest {
    /**
     * Both dates are cut to the start of the day because dayRecord matches date_of_record by exact
     * equality.
     */
    private val today = Dates.today.beginningOfDay
    private val yesterday = (Dates.today - 1.day).beginningOfDay

    private fun wizard(recordId: String? = null): MilkInfoTabs {
        // A null record_id starts a new day; an existing id reopens that record, which
        // farmMilkForTwoDays expects on the farm page.
        val intent = Intent(RuntimeEnvironment.getApplication(), MilkInfoTabs::class.java).putExtra("record_id", recordId)
        // setup drives the activity through create, start and resume, and settle then lays it out
        // and drains both the looper and the bus thread.
        return Robolectric.buildActivity(MilkInfoTabs::class.java, intent).setup().get().also { settle(it) }
    }

    /**
     * Returns the pager index that the assertions compare with 0 to 3.
     */
    private fun page(wizard: MilkInfoTabs) = wizard.findViewById<ViewPager>(R.id.container_viewpager).currentItem

    /**
     * The !! makes a missing day record fail the test at once.
     */
    private fun dayRecord(date: Date) = DbUtility.fetchOne(MilkRecord::class.java, MilkRecord_Table.date_of_record.eq(date))!!

    /** Picks the day (today is already picked) and farm mode, goes to the farm page and types the litres. */
    private fun farmDay(date: Date, morning: String, evening: String) = wizard().also {
        if (date != today) tapDay(it, date)
        // Farm mode has to be chosen before next, or the calendar page refuses to move on.
        tap(it, R.id.r_farm)
        settle(it)
        tap(it, R.id.calender_next)
        settle(it)
        // No save button is pressed: the typed litres are expected to reach the record through the
        // fields alone.
        type(it, R.id.farm_milk_morn, morning)
        type(it, R.id.farm_milk_eve, evening)
        settle(it)
    }

    /** A farm day of 12.5 + 7 litres today, on its summary page. */
    private fun summaryPage() = farmDay(today, "12.5", "7").also {
        // From the farm page, next leads to the summary, page 3.
        tap(it, R.id.farm_next)
        settle(it)
    }

    @Test
    fun calendarPageTakesTheDateAndRefusesDaysWithRecords() {
        // A pending record on yesterday makes that day refuse selection below.
        milkRecord(yesterday, 8.0, 4.0, "pending")
        val wizard = wizard()
        // Pressing next straight away is refused with a toast, and the pager stays on the
        // calendar.
        tap(wizard, R.id.calender_next)
        settle(wizard)
        assertEquals("Please Select A Date", ShadowToast.getTextOfLatestToast())
        assertEquals(0, page(wizard))

        tapDay(wizard, yesterday)
        assertEquals("Date already has record", ShadowToast.getTextOfLatestToast())
        val twoDaysAgo = (Dates.today - 2.days).beginningOfDay
        tapDay(wizard, twoDaysAgo)
        // A day with no record is accepted but still needs a collection mode, hence this prompt.
        assertEquals("Please select how to collect record", ShadowToast.getTextOfLatestToast())
        tap(wizard, R.id.r_farm)
        settle(wizard)
        tap(wizard, R.id.calender_next)
        settle(wizard)
        assertEquals(1, page(wizard))
        // Leaving the calendar in farm mode creates the chosen day's record with record_type
        // "farm".
        assertEquals("farm", dayRecord(twoDaysAgo).record_type)
    }

    @Test
    fun farmMilkForTwoDays() {
        farmDay(today, "12.5", "7")
        // Each day goes through its own wizard instance, so the two records are saved
        // independently.
        farmDay(yesterday, "10", "4.5")
        listOf(today to listOf(12.5, 7.0, 19.5), yesterday to listOf(10.0, 4.5, 14.5)).forEach { (date, litres) ->
            dayRecord(date).run {
                // litres + litres[2] appends the total again as the expected remaining litres, for
                // example 12.5 + 7 gives 19.5 collected and 19.5 remained, since nothing is sold.
                assertEquals(litres + litres[2], listOf(litres_morning, litres_evening, actual_milk_collected, actual_milk_remained))
                assertEquals(listOf("farm", "pending"), listOf(record_type, status))
            }
        }
        // Opening a record again lands on its farm page with the saved litres.
        val again = wizard(dayRecord(today).id)
        assertEquals(1, page(again))
        assertEquals("12.5", again.findViewById<TextView>(R.id.farm_milk_morn).text.toString())
    }

    @Test
    fun perCowMilkForTheLactatingCows() {
        // herd saves the five stages and three animals; take(2) keeps the two lactating cows, the
        // only rows expected in the list.
        val cows = herd("Daisy" to "Lactating", "Bella" to "Lactating", "Hetty" to "Heifer").take(2)
        val wizard = wizard()
        // In per-cow mode, next skips the farm page and lands on page 2.
        tap(wizard, R.id.r_animal)
        settle(wizard)
        tap(wizard, R.id.calender_next)
        settle(wizard)
        assertEquals(2, page(wizard))
        val rows = wizard.findViewById<RecyclerView>(R.id.milk_collect_recycler_view)
        // The heifer is not listed, so there are only two rows.
        assertEquals(2, rows.adapter!!.itemCount)
        listOf("6" to "4", "5" to "3").forEachIndexed { i, (first, second) ->
            type(rows.getChildAt(i).findViewById<WatcherAwareEditText>(R.id.milk_collect_first), first)
            type(rows.getChildAt(i).findViewById<WatcherAwareEditText>(R.id.milk_collect_second), second)
        }
        // Per-cow collects are stored for today as they are typed, before any summary exists.
        val collects = DailyAnimalCollect.getAllByDate(today)
        assertEquals(cows.map { it.id }.toSet(), collects.map { it.animal!!.id }.toSet())
        // Compared as sets because the test does not fix the order of the rows.
        assertEquals(setOf(6.0 to 4.0, 5.0 to 3.0), collects.map { it.first_collect to it.second_collect }.toSet())

        // On the summary page the day gets its record, with the cows' totals.
        tap(wizard, R.id.animal_next)
        settle(wizard)
        dayRecord(today).run {
            assertEquals(listOf("animal", "Complete"), listOf(record_type, status))
            // Totals from the rows: morning 6 + 5 = 11, evening 4 + 3 = 7, so 18 collected and 18
            // remaining.
            assertEquals(listOf(11.0, 7.0, 18.0, 18.0), listOf(litres_morning, litres_evening, actual_milk_collected, actual_milk_remained))
        }
    }

    @Test
    fun summaryCompletesTheDayAndOpensTheDialogs() {
        val wizard = summaryPage()
        assertEquals(3, page(wizard))
        val record = dayRecord(today)
        // A farm day that was "pending" is expected to be "Complete" once the summary page is
        // reached.
        assertEquals("Complete", record.status)
        // Only this completed record is returned for upload.
        assertEquals(listOf(record.id), MilkRecord.getAllRecordsForUpload().map { it.id })
        assertEquals("No Sales Made", wizard.findViewById<TextView>(R.id.sale_empty_list_text).text.toString())

        tap(wizard, R.id.create_new_sale)
        // next yields the started dialog activity, which must receive the day's record id.
        assertEquals(record.id, next(wizard, SaleDialogActivity::class.java).intent.getStringExtra("record_id"))
        tap(wizard, R.id.consumption)
        assertEquals(record.id, next(wizard, ConsumptionDialogActivity::class.java).intent.getStringExtra("record_id"))
        // Back from the summary goes to the farm page (1) for a farm record.
        tap(wizard, R.id.summary_prev)
        settle(wizard)
        assertEquals(1, page(wizard))
    }

    @Test
    fun recordMilkSale() {
        val wizard = summaryPage()
        tap(wizard, R.id.create_new_sale)
        val dialog = next(wizard, SaleDialogActivity::class.java)
        tap(dialog, R.id.add_new_sale)
        // Pressing add on an empty form is refused.
        assertEquals("please fill required fields", ShadowToast.getTextOfLatestToast())
        type(dialog, R.id.add_buyer, "Ann")
        type(dialog, R.id.add_unit_price, "50")
        type(dialog, R.id.add_litre_number, "25")
        tap(dialog, R.id.add_new_sale)
        // 25 litres exceed the 19.5 collected, so the sale is refused.
        assertEquals("You cant sell more litres than available", ShadowToast.getTextOfLatestToast())
        type(dialog, R.id.add_litre_number, "4")
        // The total is recalculated as litres are typed: 50 × 4 gives "200.0".
        assertEquals("200.0", dialog.findViewById<TextView>(R.id.add_total_price).text.toString())
        tap(dialog, R.id.add_new_sale)
        settle(wizard)
        assertTrue(dialog.isFinishing)

        val record = dayRecord(today)
        DbUtility.fetchAll(Sale::class.java).single().run {
            // The saved sale carries the form values, the day's record and today's start-of-day
            // date.
            assertEquals(listOf("Ann", 50.0, 4.0, 200.0, record.id, today), listOf(buyer, unit_price, no_of_litres, selling_price, this.record!!.id, date_of_submission))
        }
        // The remaining litres drop by the sale: 19.5 − 4 = 15.5.
        assertEquals(listOf(19.5, 4.0, 15.5), listOf(record.actual_milk_collected, record.litres_sold, record.actual_milk_remained))
        assertEquals(1, wizard.findViewById<RecyclerView>(R.id.summary_recycler_view).adapter!!.itemCount)

        // Back on the farm page the day's totals still add up.
        tap(wizard, R.id.summary_prev)
        settle(wizard)
        // Raising the evening litres from 7 to 8 keeps the sale: 12.5 + 8 = 20.5 collected and
        // 20.5 − 4 = 16.5 remaining.
        type(wizard, R.id.farm_milk_eve, "8")
        dayRecord(today).run { assertEquals(listOf(20.5, 4.0, 16.5), listOf(actual_milk_collected, litres_sold, actual_milk_remained)) }
    }

    @Test
    fun recordConsumption() {
        val wizard = summaryPage()
        tap(wizard, R.id.consumption)
        val dialog = next(wizard, ConsumptionDialogActivity::class.java)
        type(dialog, R.id.add_clitre_number, "2")
        tap(dialog, R.id.add_new_cons)
        // Litres alone are not enough; notes and consumer are still empty.
        assertEquals("please fill required fields", ShadowToast.getTextOfLatestToast())
        type(dialog, R.id.add_notes, "for the calves")
        type(dialog, R.id.add_consumer, "Calf pen")
        type(dialog, R.id.add_clitre_number, "30")
        tap(dialog, R.id.add_new_cons)
        // 30 litres exceed the 19.5 collected.
        assertEquals("You cant consume more litres than available", ShadowToast.getTextOfLatestToast())
        type(dialog, R.id.add_clitre_number, "2")
        tap(dialog, R.id.add_new_cons)
        settle(wizard)
        assertTrue(dialog.isFinishing)

        val record = dayRecord(today)
        DbUtility.fetchAll(Consumption::class.java).single().run {
            assertEquals(listOf("Calf pen", 2.0, "for the calves", record.id, today), listOf(consumer, no_of_litres, notes, this.record!!.id, date_of_submission))
        }
        // 19.5 − 2 leaves 17.5 remaining.
        assertEquals(listOf(19.5, 2.0, 17.5), listOf(record.actual_milk_collected, record.litres_consumed, record.actual_milk_remained))
        // The consumption is expected to show in the same summary list as sales.
        assertEquals(1, wizard.findViewById<RecyclerView>(R.id.summary_recycler_view).adapter!!.itemCount)
    }
}
