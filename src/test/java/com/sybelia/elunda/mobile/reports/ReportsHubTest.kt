/*
 * Runs the whole reports path against a real test server. A user is registered on the server and
 * the app is pointed at it. Animal, milk, expense and revenue records are posted to it. Home's
 * Reports card then starts ReportsActivity, which requests reports while showing a progress bar.
 * The test polls the local database until the March financial row arrives, then opens Reports
 * again and checks figures computed by the server from the posted records.
 */
package com.sybelia.elunda.mobile.reports

import android.os.SystemClock
import android.view.View

import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.AppKit
import com.sybelia.elunda.mobile.AppKit.pickSpinner
import com.sybelia.elunda.mobile.AppKit.text
import com.sybelia.elunda.mobile.activities.HomeActivity
import com.sybelia.elunda.mobile.activities.reports.ReportsActivity
import com.sybelia.elunda.mobile.connection.Connection
import com.sybelia.elunda.mobile.connection.clientRequest
import com.sybelia.elunda.mobile.database.FinancialReportModel
import com.sybelia.elunda.mobile.reports.ReportsFixture.FARM_ID
import com.sybelia.elunda.mobile.reports.ReportsFixture.idle
import com.sybelia.elunda.mobile.reports.ReportsFixture.openReports
import com.sybelia.elunda.proto.ClientRequest.RequestType
import com.sybelia.elunda.proto.MsgAnimal
import com.sybelia.elunda.proto.MsgBulkCollection
import com.sybelia.elunda.proto.MsgHerdExpense
import com.sybelia.elunda.proto.MsgMilkProduction
import com.sybelia.elunda.proto.MsgRevenue
import com.sybelia.elunda.proto.MsgSale

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import java.util.Calendar

/** Opening Reports has the server compute the reports from the synced records, then shows them. */
@RunWith(RobolectricTestRunner::class)
class ReportsHubTest {

    @Test
    fun openingReportsGeneratesTheReportsFromTheFarmsRecords() {
        val server = AppKit.server()
        // The server is stopped in finally so a failed assertion still releases it.
        try {
            // The server-side user carries FARM_ID so the posted records and computed reports
            // belong to the same farm as the local user.
            AppKit.addUser("0700000001", "secret", "Jane", "ROLE_FARM_MANAGER", FARM_ID)
            AppKit.pointAppAt(server)
            ReportsFixture.signInManager()
            uploadFebruaryAndMarch2024()

            // Home's Reports card opens the screen for a farm manager
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            home.findViewById<View>(R.id.menu_reports).performClick()
            // Robolectric records the started intent rather than launching it, so the same intent
            // is used to build ReportsActivity by hand.
            val intent = shadowOf(home).nextStartedActivity
            assertEquals(ReportsActivity::class.java.name, intent.component!!.className)

            // no report for last month yet: the screen asks the server for them, and the sync fetches them
            val reports = Robolectric.buildActivity(ReportsActivity::class.java, intent).setup().get()
            // A visible progress bar shows that the screen is waiting for reports from the server.
            assertEquals(View.VISIBLE, reports.findViewById<View>(R.id.progress_bar_container).visibility)
            val deadline = SystemClock.uptimeMillis() + 60_000
            // The report arrives on a background thread, so the loop sleeps to give it time and
            // idles the main looper for posted work. It stops when March's financial row exists or
            // 60 seconds pass.
            while (FinancialReportModel.getFinancialReport(FARM_ID, "3-2024") == null && SystemClock.uptimeMillis() < deadline) {
                Thread.sleep(100)
                idle()
            }
            // Fails with a clear assertion if the deadline passed without the March row.
            assertNotNull(FinancialReportModel.getFinancialReport(FARM_ID, "3-2024"))
            // drain() lets pending work finish before the next screen reads the database.
            AppKit.drain()
            idle()

            // opened again, the pages show the figures computed from the records
            val again = openReports()
            assertEquals(View.GONE, again.findViewById<View>(R.id.progress_bar_container).visibility)
            pickSpinner(again, R.id.choose_month_spinner, "1stQuarter")
            pickSpinner(again, R.id.choose_year_spinner, "2024")
            // Milk sales are 20 × 50 = 1,000 in Feb plus 30 × 50 = 1,500 in Mar, giving 2,500.
            // Others is the 800 from manure. The total is 2,000 (animal health) + 1,000
            // (electricity) = 3,000.
            assertEquals(listOf("2,500", "800", "2,000", "1,000", "3,000"),
                    listOf(R.id.milkQ1, R.id.othersQ1, R.id.herdQ1, R.id.shedQ1, R.id.totalQ1).map { text(again, it) })
            pickSpinner(again, R.id.choose_month_spinner3, "1stQuarter")
            pickSpinner(again, R.id.choose_year_spinner3, "2024")
            // Litres are Feb 10+8+6+5 = 29 plus Mar 12+9+7+6 = 34, giving 63. Heads are two
            // lactating cows, Molly, Bambi and Duke. The one birth is Bambi, born in February
            // 2024.
            assertEquals(listOf("63", "2", "1", "1", "1", "1"),
                    listOf(R.id.text2View2, R.id.matureQ1, R.id.heifersQ1, R.id.calvesQ1, R.id.bullsQ1, R.id.birthsQ1)
                            .map { text(again, it) })
        } finally {
            // Runs whether or not the test passed, so the next test can start its own server.
            server.stop()
        }
    }

    /** The farm's records as the app's upload sends them: five animals, milk with sales, expenses, revenue. */
    private fun uploadFebruaryAndMarch2024() {
        // One shared birth date well before 2024 for the four adult animals, so only Bambi counts
        // as a birth in the quarter.
        val old = day(2022, 5, 1)
        listOf("Daisy" to "stage-lactating", "Bella" to "stage-lactating", "Molly" to "stage-heifer", "Duke" to "stage-bull")
                .forEach { (name, stage) -> put(RequestType.ANIMAL_PUT) { animal(animal(name, stage, old)) } }
        // Bambi's date of birth falls in February 2024, inside the first quarter.
        put(RequestType.ANIMAL_PUT) { animal(animal("Bambi", "stage-calf", day(2024, 2, 10))) }
        // Feb milk: Daisy 10+8, Bella 6+5 litres, with 20 litres sold.
        put(RequestType.PRODUCTION_PUT) { day_milk_production(milk("feb", day(2024, 2, 10), 10.0, 8.0, 6.0, 5.0, 20.0)) }
        // Mar milk: Daisy 12+9, Bella 7+6 litres, with 30 litres sold.
        put(RequestType.PRODUCTION_PUT) { day_milk_production(milk("mar", day(2024, 3, 12), 12.0, 9.0, 7.0, 6.0, 30.0)) }
        put(RequestType.HERD_EXPENSE_PUT) { herd_expense(expense("Animal Health", 2000, day(2024, 2, 15))) }
        put(RequestType.HERD_EXPENSE_PUT) { herd_expense(expense("Electricity", 1000, day(2024, 3, 15))) }
        // Manure revenue of 800 in March is what the financial page shows as other income.
        put(RequestType.REVENUE_PUT) {
            revenue(MsgRevenue.Builder().id("rev-1").type("farm_item").item_name("Manure").amount(800.0)
                    .date(day(2024, 3, 20)).category("farm").build())
        }
    }

    /**
     * Builds a ClientRequest of the given type, lets the lambda set its record field on the
     * builder, and posts it; the server's reply is ignored.
     */
    private fun put(type: RequestType, record: com.sybelia.elunda.proto.ClientRequest.Builder.() -> Unit) {
        Connection.post(clientRequest(type, record).build())
    }

    /**
     * clear() resets every field, including milliseconds, so the result depends only on the
     * arguments. Calendar months are zero-based, hence month - 1. Noon keeps the time on the
     * stated day.
     */
    private fun day(year: Int, month: Int, day: Int): Long =
            Calendar.getInstance().apply { clear(); set(year, month - 1, day, 12, 0) }.timeInMillis

    /**
     * The id "animal-" + name is what the milk records use as animal_id to point back at Daisy and
     * Bella. Only bulls get the gender "Male".
     */
    private fun animal(name: String, stage: String, dob: Long) = MsgAnimal.Builder().id("animal-$name").name(name)
            .tag_code(name).gender(if (stage == "stage-bull") "Male" else "Female").dob(dob).farm_id(FARM_ID)
            .animal_stage_id(stage).status("Active").build()

    /** Daisy's and Bella's morning and evening litres, and one sale at 50 a litre. */
    private fun milk(id: String, date: Long, daisyAm: Double, daisyPm: Double, bellaAm: Double, bellaPm: Double, sold: Double) =
            MsgBulkCollection.Builder().id(id).date_created(date)
                    .productions(listOf(
                            MsgMilkProduction.Builder().id("$id-d").animal_id("animal-Daisy").am_record_d(daisyAm)
                                    .pm_record_d(daisyPm).collect_date(date).build(),
                            MsgMilkProduction.Builder().id("$id-b").animal_id("animal-Bella").am_record_d(bellaAm)
                                    .pm_record_d(bellaPm).collect_date(date).build()))
                    .sales(listOf(MsgSale.Builder().id("$id-s").amount_sold(sold).unit_price(50.0).buyer("Dairy").build()))
                    .build()

    /**
     * The expense type holds the given name, such as "Animal Health"; the id is built from that
     * name.
     */
    private fun expense(name: String, amount: Int, date: Long) = MsgHerdExpense.Builder().id("exp-$name").type(name)
            .amount(amount).date_of_cost(date).category("farm").build()
}
