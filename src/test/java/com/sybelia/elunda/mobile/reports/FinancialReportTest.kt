package com.sybelia.elunda.mobile.reports

import android.view.View

import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.AppKit.pickSpinner
import com.sybelia.elunda.mobile.AppKit.text
import com.sybelia.elunda.mobile.database.AnimalValue
import com.sybelia.elunda.mobile.reports.ReportsFixture.FARM_ID
import com.sybelia.elunda.mobile.reports.ReportsFixture.openReports

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The financial report for a chosen quarter and year. */
@RunWith(RobolectricTestRunner::class)
class FinancialReportTest {

    @Test
    fun financialPageShowsTheChosenQuarterFromTheReports() {
        ReportsFixture.signInManager()
        ReportsFixture.saveTwoMonths()
        AnimalValue.addAnimalValue(FARM_ID, "50000", "40000", "10000", "30000")

        val reports = openReports()
        pickSpinner(reports, R.id.choose_month_spinner, "1stQuarter")
        pickSpinner(reports, R.id.choose_year_spinner, "2024")

        // income: milk sales and other income of Feb + Mar; livestock sales are the animals sold
        assertEquals(listOf("37,500", "1", "_", "8,000", "45,501"),
                listOf(R.id.milkQ1, R.id.livestockQ1, R.id.contributionsQ1, R.id.othersQ1, R.id.totalIncomeQ1).map { text(reports, it) })
        assertEquals(listOf("2,500", "5,000", "1,500", "1,000", "10,000"),
                listOf(R.id.herdQ1, R.id.feedQ1, R.id.shedQ1, R.id.overheadQ1, R.id.totalQ1).map { text(reports, it) })
        // profit = income - costs; March has no cost per litre, so it is the quarter's costs per litre milked
        assertEquals(listOf("35,501", "22", "750"),
                listOf(R.id.profitLossQ1, R.id.costOfProductionQ1, R.id.costPerAnimalQ1).map { text(reports, it) })
        // herd value: March's head counts times the prices
        assertEquals(listOf("200,000", "40,000", "20,000", "30,000", "290,000"),
                listOf(R.id.maturecowQ1, R.id.bullcostQ1, R.id.calfQ1, R.id.heiferQ1, R.id.noncashQ1).map { text(reports, it) })
        // only the chosen quarter's column shows
        assertEquals(View.VISIBLE, reports.findViewById<View>(R.id.milkQ1).visibility)
        assertEquals(View.GONE, reports.findViewById<View>(R.id.milkQ2).visibility)
    }

    @Test
    fun herdValueAndCostOfProductionWithMissingFigures() {
        ReportsFixture.signInManager()
        ReportsFixture.saveTwoMonths()
        AnimalValue.addAnimalValue(FARM_ID, "50000", "40000", "10000", "30000")
        // June: no calves or heifers recorded, no litres milked and no recorded cost of production
        ReportsFixture.save(ReportsFixture.report("6-2024", herd = listOf("5", "N/A", "N/A", "1"),
                production = listOf("0", "0", "N/A", "N/A", "N/A", "2000", "N/A", "0"),
                operation = List(5) { "0" }, financial = List(4) { "0" }, costs = listOf("1000", "1000", "0", "0")))

        val reports = openReports()
        pickSpinner(reports, R.id.choose_month_spinner, "2ndQuarter")
        pickSpinner(reports, R.id.choose_year_spinner, "2024")
        assertEquals(listOf("250,000", "_", "290,000", "_"),
                listOf(R.id.maturecowQ2, R.id.calfQ2, R.id.noncashQ2, R.id.costOfProductionQ2).map { text(reports, it) })

        // the whole year, whose last months have no reports yet; the year spinner loads it
        pickSpinner(reports, R.id.choose_month_spinner, "All")
        pickSpinner(reports, R.id.choose_year_spinner, "2023")
        pickSpinner(reports, R.id.choose_year_spinner, "2024")
        assertEquals(listOf("200,000", "250,000"), listOf(R.id.maturecowQ1, R.id.maturecowQ2).map { text(reports, it) })
    }
}
