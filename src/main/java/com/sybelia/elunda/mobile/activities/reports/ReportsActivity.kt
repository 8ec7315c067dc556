package com.sybelia.elunda.mobile.activities.reports

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.Globals
import com.sybelia.elunda.mobile.connection.Connection
import com.sybelia.elunda.mobile.connection.clientRequest
import com.sybelia.elunda.mobile.database.Farm
import com.sybelia.elunda.mobile.database.FinancialReportModel
import com.sybelia.elunda.mobile.database.HerdCompReportModel
import com.sybelia.elunda.mobile.database.ProductionReportModel
import com.sybelia.elunda.mobile.database.User
import com.sybelia.elunda.mobile.presenter.LivestockReportPresenter
import com.sybelia.elunda.mobile.presenter.ReportsPresenter
import com.sybelia.elunda.proto.ClientRequest

import java.text.NumberFormat
import java.util.Locale

/**
 * The reports screen: Financial, Herd and Charts pages. The report presenters and Chartdata also
 * build plain instances of it as a helper, so every member below except onCreate works on an
 * instance that was never started.
 */
class ReportsActivity : AppCompatActivity() {

    /**
     * Per-quarter figures of the series being built. The month-by-month loops of the presenters
     * call getQuarterlyValuesAdd/Replace in ascending month order, one series after another, so a
     * month at or before the last one seen starts the next series from zero.
     */
    private val quarterTotals = IntArray(4)
    private var lastMonth = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reports)

        val viewPager = findViewById<View>(R.id.reports_viewpager) as ViewPager
        viewPager.adapter = PagerAdapterReports(supportFragmentManager)
        (findViewById<View>(R.id.reports_tabs) as TabLayout).setupWithViewPager(viewPager)

        // Asks the server for the reports when last month's herd report is missing.
        ReportsPresenter(this, this).init()
    }

    /**
     * Asks the server to compute the reports; on success a sync starts, which downloads them.
     */
    fun triggerReportGenerator() {
        Connection.postDataAsync(
                clientRequest(ClientRequest.RequestType.GENERATE_REPORT).build(),
                response = GenerateReportsOnSuccess,
                error = GenerateReportsOnMessage
        )
    }

    private fun farmId(): String = Farm.getFarm(User.getCurrentUser()?.farm?.id).id

    /** The current farm's reports for a period such as "4-2019". */
    fun herd(period: String): HerdCompReportModel? = HerdCompReportModel.getHerdCompReport(farmId(), period)

    fun production(period: String): ProductionReportModel? = ProductionReportModel.getProductionReport(farmId(), period)

    fun financial(period: String): FinancialReportModel? = FinancialReportModel.getFinancialReport(farmId(), period)

    fun livestockPresenter(): LivestockReportPresenter = LivestockReportPresenter(LivestockReportFragment())

    /** 1 to 4 for a zero-based month (Calendar.MONTH). */
    fun getCurrentQuarter(month: Int): Int = month / 3 + 1

    /** "January" gives "1"; a name not in the months array gives "0". */
    fun monthToNumber(month: String): String =
            (Globals.application.resources.getStringArray(R.array.months).indexOf(month) + 1).toString()

    fun setQ1(value: Int) {
        quarterTotals[0] = value
    }

    fun setQ2(value: Int) {
        quarterTotals[1] = value
    }

    fun setQ3(value: Int) {
        quarterTotals[2] = value
    }

    fun setQ4(value: Int) {
        quarterTotals[3] = value
    }

    /** Adds the month's value to its quarter: for figures that build up (costs, litres, sales). */
    fun getQuarterlyValuesAdd(month: String, value: Int): HashMap<String, Int> {
        quarterTotals[quarterIndex(month)] += value
        return quarterlyValues()
    }

    /** The quarter takes the month's value: for figures at a point in time (head counts). */
    fun getQuarterlyValuesReplace(month: String, value: Int): HashMap<String, Int> {
        quarterTotals[quarterIndex(month)] = value
        return quarterlyValues()
    }

    /** 0 to 3 for the month's quarter; a month after 12 counts in the 4th. */
    private fun quarterIndex(month: String): Int {
        val number = month.toInt()
        if (number <= lastMonth) quarterTotals.fill(0)
        lastMonth = number
        return minOf(getCurrentQuarter(number - 1), 4) - 1
    }

    private fun quarterlyValues(): HashMap<String, Int> =
            QUARTERS.indices.associateTo(HashMap()) { QUARTERS[it] to quarterTotals[it] }

    /** Gives every quarter missing from a series the value 0. */
    fun checkForMissingValues(values: HashMap<Int, HashMap<String, Int>>): HashMap<Int, HashMap<String, Int>> {
        values.values.forEach { quarterly -> QUARTERS.forEach { quarterly.getOrPut(it) { 0 } } }
        return values
    }

    /** The four quarter cells of a table row, as "cellQ1" to "cellQ4". */
    fun getTextViewCell(cellQ1: Int, cellQ2: Int, cellQ3: Int, cellQ4: Int, view: View?): HashMap<String, TextView?> =
            hashMapOf(
                    "cellQ1" to view?.findViewById<TextView>(cellQ1),
                    "cellQ2" to view?.findViewById<TextView>(cellQ2),
                    "cellQ3" to view?.findViewById<TextView>(cellQ3),
                    "cellQ4" to view?.findViewById<TextView>(cellQ4)
            )

    /** Shows only the chosen quarter's cell, or all four for "All". */
    fun setVisibility(quarter: String, cellQ1: TextView, cellQ2: TextView, cellQ3: TextView, cellQ4: TextView) {
        listOf(cellQ1, cellQ2, cellQ3, cellQ4).forEachIndexed { index, cell ->
            cell.visibility = if (quarter == "All" || quarter == QUARTERS[index]) View.VISIBLE else View.GONE
        }
    }

    /** Writes each quarter's figure with US grouping; a zero or missing figure shows "_". */
    fun setValues(values: HashMap<String, Int>?, cellQ1: TextView, cellQ2: TextView, cellQ3: TextView, cellQ4: TextView) {
        listOf(cellQ1, cellQ2, cellQ3, cellQ4).forEachIndexed { index, cell ->
            val value = values?.get(QUARTERS[index]) ?: 0
            cell.text = if (value == 0) "_" else NumberFormat.getNumberInstance(Locale.US).format(value)
        }
    }

    /** The sum of the figures shown in two cells; "_" counts as 0. */
    fun calcSum(cellA: TextView?, cellB: TextView?): Int = cellValue(cellA) + cellValue(cellB)

    private fun cellValue(cell: TextView?): Int = cell?.text?.toString()?.replace(",", "")?.toIntOrNull() ?: 0

    companion object {
        private val QUARTERS = listOf("1stQuarter", "2ndQuarter", "3rdQuarter", "4thQuarter")
    }
}
