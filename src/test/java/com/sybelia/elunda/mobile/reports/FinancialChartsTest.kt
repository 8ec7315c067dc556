/*
 * Checks the charts page of Reports against the shared February and March 2024 rows. Switching the
 * view pager to the charts page and picking March 2024 fills a pie chart and two combined charts.
 * Each chart's data is read back through reflection and reduced to plain lists of y values for
 * comparison.
 */
package com.sybelia.elunda.mobile.reports

import androidx.viewpager.widget.ViewPager

import com.e_lunda.magicwand.e_lunda.R
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.DataSet
import com.github.mikephil.charting.data.PieData
import com.sybelia.elunda.mobile.AppKit.pickSpinner
import com.sybelia.elunda.mobile.AppKit.text
import com.sybelia.elunda.mobile.reports.ReportsFixture.idle
import com.sybelia.elunda.mobile.reports.ReportsFixture.openReports

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The financial charts for a chosen month and year. */
@RunWith(RobolectricTestRunner::class)
class FinancialChartsTest {

    @Test
    fun chartsPageDrawsHerdMilkAndMoneyUpToTheChosenMonth() {
        ReportsFixture.signInManager()
        ReportsFixture.saveTwoMonths()

        val reports = openReports()
        // Page index 2 of the reports view pager holds the charts and their own month and year
        // spinners.
        reports.findViewById<ViewPager>(R.id.reports_viewpager).currentItem = 2
        idle()
        pickSpinner(reports, R.id.choose_month_spinner2, "March")
        pickSpinner(reports, R.id.choose_year_spinner2, "2024")

        assertEquals("HERD COMPOSITION ON YOUR FARM IN MARCH 2024", text(reports, R.id.pieChartheading))
        val pie = data(reports.findViewById<PieChart>(R.id.pieChartlayout)) as PieData
        // The pie holds March's head counts in the order mature cows, calves, heifers, bulls: 4,
        // 2, 1, 1.
        assertEquals(listOf(4f, 2f, 1f, 1f), values(pie.dataSets[0]))

        // litres per month as bars (January has no report), revenue as a line
        val milk = data(reports.findViewById<CombinedChart>(R.id.lineChartlayout)) as CombinedData
        // The bars run January to March: January has no row so it shows 0, then Feb 300 and Mar
        // 450.5 litres. The revenue line only has Feb 20,000 and Mar 25,500.
        assertEquals(listOf(0f, 300f, 450.5f), values(milk.barData.dataSets[0]))
        assertEquals(listOf(20000f, 25500f), values(milk.lineData.dataSets[0]))

        val money = data(reports.findViewById<CombinedChart>(R.id.chartlayout)) as CombinedData
        // The first line is revenue (20,000 and 25,500) and the second is operation costs (4,000
        // and 6,000) for February and March.
        assertEquals(listOf(listOf(20000f, 25500f), listOf(4000f, 6000f)), money.lineData.dataSets.map { values(it) })
    }

    /** The data a chart was given (the chart keeps it in a protected field). */
    private fun data(chart: Chart<*>): Any? = Chart::class.java.getDeclaredField("data").apply { isAccessible = true }.get(chart)

    /**
     * Keeps only each entry's y value, so the order of entries in the data set is what the
     * assertions compare.
     */
    private fun values(set: DataSet<*>): List<Float> = set.entries.map { it.y }
}
