package com.sybelia.elunda.mobile.reports

import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.AppKit.pickSpinner
import com.sybelia.elunda.mobile.AppKit.text
import com.sybelia.elunda.mobile.reports.ReportsFixture.openReports

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import java.util.Calendar

/** The herd (livestock) report for a chosen quarter and year. */
@RunWith(RobolectricTestRunner::class)
class LivestockReportTest {

    @Test
    fun herdPageShowsProductionOperationsAndHerdOfTheQuarter() {
        ReportsFixture.signInManager()
        ReportsFixture.saveTwoMonths()

        val reports = openReports()
        pickSpinner(reports, R.id.choose_month_spinner3, "1stQuarter")
        pickSpinner(reports, R.id.choose_year_spinner3, "2024")

        // litres add up over the months; the other figures are the quarter's last month (March)
        assertEquals(listOf("Q1", "750", "4", "112.63", "Daisy", "Rosie"),
                listOf(R.id.valueByQuater, R.id.text2View2, R.id.text2View4, R.id.text2View6, R.id.text2View8,
                        R.id.text2View10).map { text(reports, it) })
        assertEquals(listOf("N/A", "31", "2"), listOf(R.id.text3View2, R.id.text3View4, R.id.text3View6).map { text(reports, it) })
        // head counts at the end of the quarter; births, sales and deaths of the whole quarter
        assertEquals(listOf("4", "1", "2", "1", "2", "1", "1", "8"),
                listOf(R.id.matureQ1, R.id.heifersQ1, R.id.calvesQ1, R.id.bullsQ1, R.id.birthsQ1, R.id.salesQ1,
                        R.id.deathsQ1, R.id.totalherdQ1).map { text(reports, it) })
    }

    @Test
    fun wholeYearShowsThisMonthsReport() {
        ReportsFixture.signInManager()
        ReportsFixture.saveTwoMonths()
        val now = Calendar.getInstance()
        ReportsFixture.save(ReportsFixture.report("${now[Calendar.MONTH] + 1}-${now[Calendar.YEAR]}", herd = List(4) { "1" },
                production = listOf("70", "10", "7", "Daisy", "Bella", "0", "N/A", "0"),
                operation = List(5) { "0" }, financial = List(4) { "0" }, costs = List(4) { "0" }))

        val reports = openReports()
        // the year spinner loads the report, so it moves off this year and back
        pickSpinner(reports, R.id.choose_month_spinner3, "All")
        pickSpinner(reports, R.id.choose_year_spinner3, "2017")
        pickSpinner(reports, R.id.choose_year_spinner3, now[Calendar.YEAR].toString())
        assertEquals(listOf("Value", "7", "Daisy"), listOf(R.id.valueByQuater, R.id.text2View6, R.id.text2View8).map { text(reports, it) })
    }
}
