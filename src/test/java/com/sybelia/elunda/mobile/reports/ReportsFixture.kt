/*
 * Prepares local data for the report tests without a server. It saves a farm and its manager as
 * the current user. It then builds report messages in the same shape the server download uses, and
 * splits each into its five stored parts. saveTwoMonths adds February and March 2024 plus, when
 * missing, a herd report for last month, so opening Reports finds data already present.
 * openReports and idle run the activity and the main looper, so views are filled before assertions
 * read them.
 */
package com.sybelia.elunda.mobile.reports

import android.os.Looper

import com.sybelia.elunda.mobile.activities.reports.ReportsActivity
import com.sybelia.elunda.mobile.connection.fromProto
import com.sybelia.elunda.mobile.database.Farm
import com.sybelia.elunda.mobile.database.HerdCompReportModel
import com.sybelia.elunda.mobile.database.User
import com.sybelia.elunda.proto.MsgReportCache
import com.sybelia.elunda.proto.MsgReportFinancial
import com.sybelia.elunda.proto.MsgReportHerdComposition
import com.sybelia.elunda.proto.MsgReportOperation
import com.sybelia.elunda.proto.MsgReportProduction
import com.sybelia.elunda.proto.MsgReportVariableCosts

import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

import java.time.Duration
import java.util.Calendar

/** Shared setup of the report tests: a signed-in farm manager and report rows for Feb and Mar 2024. */
object ReportsFixture {

    /**
     * The farm id shared by the saved Farm, the User's farm and every report and price lookup in
     * the tests.
     */
    const val FARM_ID = "farm-1"

    /** The Farm and User a farm manager's login saves. */
    fun signInManager() {
        // The farm is saved before the user so the user refers to a stored farm row.
        val farm = Farm().apply { id = FARM_ID; name = "Green Farm"; location = "Nakuru" }
        farm.save()
        User().apply {
            id = "user-1"; name = "Jane"; phoneNumber = "0700000001"; password = "secret"
            role = "ROLE_FARM_MANAGER"; this.farm = farm
        }.save()
    }

    /**
     * Reports for February and March 2024, saved as the USER_REPORT download maps them; plus last
     * month's herd report, so opening Reports asks the server for nothing.
     */
    fun saveTwoMonths() {
        // Argument order follows report(); for example February's costs are herd 1000, feed 2000,
        // shed 500, overhead 500.
        save(report("2-2024", herd = listOf("3", "1", "1", "1"),
                production = listOf("300", "3", "100", "Daisy", "Bella", "4000", "10", "15000"),
                operation = listOf("28", "1", "0", "1", "1"),
                financial = listOf("20000", "4000", "666.67", "5000"),
                costs = listOf("1000", "2000", "500", "500")))
        // March differs in having "N/A" as cost per litre, which the financial test relies on for
        // its cost of production case.
        save(report("3-2024", herd = listOf("4", "2", "1", "1"),
                production = listOf("450.5", "4", "112.625", "Daisy", "Rosie", "6000", "N/A", "22500"),
                operation = listOf("31", "2", "1", "0", "1"),
                financial = listOf("25500", "6000", "750", "3000"),
                costs = listOf("1500", "3000", "1000", "500")))
        val now = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so the unchanged value is last month's 1-based number; in
        // May it is 4 and the key becomes "4-" followed by the year.
        val lastMonthKey = "${now[Calendar.MONTH]}-${now[Calendar.YEAR]}"
        // Saving only when last month's herd row is absent avoids a second row when last month is
        // February or March 2024.
        if (HerdCompReportModel.getHerdCompReport(FARM_ID, lastMonthKey) == null) {
            // Only head counts are real here, and every production value is "N/A", so the row
            // marks last month as present without adding figures.
            save(report(lastMonthKey, herd = listOf("4", "2", "1", "1"), production = List(8) { "N/A" },
                    operation = List(5) { "0" }, financial = List(4) { "0" }, costs = List(4) { "0" }))
        }
    }

    /** herd: mature, calves, heifers, bulls; production: litres, cows, average, most, least,
     * working expenses, cost per litre, milk sales; operation: production records, services,
     * died, sold, births; financial: revenue, operation costs, cost per animal, others;
     * costs: herd, feed, shed, overhead. */
    fun report(period: String, herd: List<String>, production: List<String>, operation: List<String>,
                       financial: List<String>, costs: List<String>): MsgReportCache =
            MsgReportCache.Builder().period(period).dategenerated("2024-04-01 08:00:00")
                    .herdComposition(MsgReportHerdComposition.Builder().mature_cows(herd[0]).calves(herd[1])
                            .heifers(herd[2]).bulls(herd[3]).tt_lactating(herd[0]).tt_non_lactating("0").build())
                    .production(MsgReportProduction.Builder().litres_milked(production[0]).cows_milked(production[1])
                            .avg_per_cow(production[2]).avg_most_productive_cow(production[3])
                            .avg_least_productive_cow(production[4]).farm_working_expenses(production[5])
                            .cost_of_production(production[6]).milk_sales(production[7]).build())
                    .operation(MsgReportOperation.Builder().production_records(operation[0])
                            .animal_service_records(operation[1]).animals_died(operation[2]).animals_sold(operation[3])
                            .animal_births(operation[4]).animal_purchases("N/A").next_vaccination_date("N/A").build())
                    .financial(MsgReportFinancial.Builder().revenue(financial[0]).operation_costs(financial[1])
                            .cost_per_animal(financial[2]).others(financial[3]).avg_price_perLtr("50")
                            .netcash("0").noncash("N/A").owner_contributions("N/A").build())
                    .variableCosts(MsgReportVariableCosts.Builder().herd_costs(costs[0]).feed_costs(costs[1])
                            .shed_costs(costs[2]).overhead_costs(costs[3]).build())
                    .build()

    /** As Data.downloadReports saves one report period. */
    fun save(cache: MsgReportCache) {
        // Each of the five parts is converted by fromProto, stamped with the cache's generation
        // date and period key, and saved as its own row. The period is what later lookups such as
        // getHerdCompReport match on.
        cache.herdComposition.fromProto().apply { date = cache.dategenerated; period = cache.period }.save()
        cache.production.fromProto().apply { date = cache.dategenerated; period = cache.period }.save()
        cache.operation.fromProto().apply { date = cache.dategenerated; period = cache.period }.save()
        cache.financial.fromProto().apply { date = cache.dategenerated; period = cache.period }.save()
        cache.variableCosts.fromProto().apply { date = cache.dategenerated; period = cache.period }.save()
    }

    /**
     * setup() runs the activity through create, start and resume, and the following idle() runs
     * work the activity posted to the main looper.
     */
    fun openReports(): ReportsActivity = Robolectric.buildActivity(ReportsActivity::class.java).setup().get().also { idle() }

    /**
     * Advances the paused main looper by 500 ms, running every task due in that window, including
     * delayed ones.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
}
