/*
 * Drives the financial charts screen: it fills a month spinner and a year spinner and reloads
 * three charts when a year is picked. `setupSpiner` must run first. It fills the month list and
 * preselects a month. Picking any month calls `setYearAdapter`, which rebuilds the year list and
 * attaches the year listener. That listener reads both spinners' current items and hands them, as
 * strings, to the `Chartdata` instance, which draws one pie chart and two combined charts.
 */
package com.sybelia.elunda.mobile.presenter

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.PieChart
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.activities.reports.Chartdata
import com.sybelia.elunda.mobile.activities.reports.FinancialChartsFragment

import java.util.ArrayList
import java.util.Calendar

class FinancialChartsPresenter(private val fragment: FinancialChartsFragment) {
    private val fragmentActivity = fragment.activity

    /**
     * Built once with this presenter and the fragment's context; every chart load in the year
     * listener goes through this one instance.
     */
    private val chartDataa = Chartdata(this, fragment.context)
    /**
     * Both values are read once, when the presenter is built. `Calendar.MONTH` is zero-based, so
     * January is 0 and December is 11.
     */
    private val currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)
    private val currentMonth: Int = Calendar.getInstance().get(Calendar.MONTH)
    private lateinit var monthsAdapter: ArrayAdapter<CharSequence>
    private lateinit var yearsAdapter: ArrayAdapter<String>

    /**
     * Points the fragment's item callbacks at this presenter's private handlers; until this runs,
     * those callbacks are not forwarded here.
     */
    fun init() {
        fragment.onItemSelected = {
            onItemSelected(it)
        }
        fragment.onItemLongPressed = {
            onItemLongPressed(it)
        }
    }

    /**
     * The view must be non-null and attached to a context, because the `!!` throws a
     * NullPointerException otherwise. The month names come from the `R.array.months` resource.
     */
    fun setupSpiner(view: View?) {

        monthsAdapter = ArrayAdapter.createFromResource(
            view?.context!!,
            R.array.months,
            android.R.layout.simple_spinner_item
        )
        view.findViewById<Spinner>(R.id.choose_month_spinner2)?.apply {
            monthsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            adapter = monthsAdapter
        }

        view.findViewById<Spinner>(R.id.choose_month_spinner2)
            ?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                arg0: AdapterView<*>,
                arg1: View?,
                position: Int,
                l: Long
            ) {
                // Each row id from 0 to 11 rebuilds the year spinner in the same way; any other id
                // does nothing.
                if (l == 0L) {
                    setYearAdapter(view)

                } else if (l == 1L) {
                    setYearAdapter(view)

                } else if (l == 2L) {
                    setYearAdapter(view)

                } else if (l == 3L) {
                    setYearAdapter(view)

                } else if (l == 4L) {
                    setYearAdapter(view)

                } else if (l == 5L) {
                    setYearAdapter(view)

                } else if (l == 6L) {
                    setYearAdapter(view)

                } else if (l == 7L) {
                    setYearAdapter(view)

                } else if (l == 8L) {
                    setYearAdapter(view)

                } else if (l == 9L) {
                    setYearAdapter(view)

                } else if (l == 10L) {
                    setYearAdapter(view)

                } else if (l == 11L) {
                    setYearAdapter(view)

                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {

            }

        }

        // Preselects the previous month: June (5) selects 4. A result below 0 falls back to
        // the current month, so January selects 0 and February selects 0.
        var selected = currentMonth - 1
        if (selected < 0) selected = currentMonth

        view.findViewById<Spinner>(R.id.choose_month_spinner2)?.apply {
            setSelection(selected)
        }
    }

    /**
     * Rebuilds the year spinner's adapter and listener from scratch each time it is called.
     * Because of this, the listener closes over the `years` list built in this call.
     */
    fun setYearAdapter(view: View?) {

        val years: MutableList<String> = ArrayList()
        // The list runs from 2017 up to the current year, inclusive. For example, three years past
        // the start it holds four entries, and the current year sits at index 3.
        for (year in 2017..currentYear) {
            years.add("$year")
        }

        yearsAdapter = ArrayAdapter<String>(view?.context!!,
            android.R.layout.simple_spinner_item,
            years
        )

        view.findViewById<Spinner>(R.id.choose_year_spinner2)?.apply {
            yearsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            adapter = yearsAdapter
        }

        // Preselects the current year's entry. It is always present, because the loop above ends
        // at `currentYear`.
        view.findViewById<Spinner>(R.id.choose_year_spinner2)
            ?.apply { setSelection(years.indexOf(currentYear.toString())) }
        yearsAdapter.notifyDataSetChanged()

        view.findViewById<Spinner>(R.id.choose_year_spinner2)?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                    // Chart and heading views are looked up on the host activity on every
                    // selection, not cached. The casts assume these ids exist on that activity's
                    // layout.
                    val pieChartByTagId =
                        fragmentActivity?.findViewById<View>(R.id.pieChartlayout) as PieChart
                    val pieChartHeading =
                        fragmentActivity!!.findViewById<View>(R.id.pieChartheading) as TextView
                    val combinedChartByTagId =
                        fragmentActivity!!.findViewById<View>(R.id.lineChartlayout) as CombinedChart
                    val combinedChartHeading =
                        fragmentActivity!!.findViewById<View>(R.id.lineChartheading) as TextView
                    val chartByTagId =
                        fragmentActivity!!.findViewById<View>(R.id.chartlayout) as CombinedChart
                    val chartHeading = fragmentActivity!!.findViewById<View>(R.id.chartheading) as TextView
                    // The displayed month and year items are read straight from the spinners.
                    // Their `toString()` text is what the chart loaders receive.
                    val month_spinner =
                        fragmentActivity!!.findViewById<Spinner>(R.id.choose_month_spinner2)
                            ?.selectedItem
                    val year_spinner =
                        fragmentActivity!!.findViewById<Spinner>(R.id.choose_year_spinner2)
                            ?.selectedItem

                    // Reload the charts for the chosen month and year.
                    for (i in 0..years.size) {
                        // `p3` is the row id, which an `ArrayAdapter` reports as the row position.
                        // So exactly one loop pass matches, and each selection loads the three
                        // charts once.
                        if (p3 == i.toLong()) {
                            chartDataa.loadPieChart(
                                pieChartByTagId,
                                month_spinner.toString(),
                                year_spinner.toString(),
                                pieChartHeading
                            )
                            chartDataa.combinedChart(
                                combinedChartByTagId,
                                month_spinner.toString(),
                                year_spinner.toString(),
                                combinedChartHeading
                            )
                            chartDataa.chart2(
                                chartByTagId,
                                month_spinner.toString(),
                                year_spinner.toString(),
                                chartHeading
                            )
                        }
                    }

                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                    TODO("not implemented")
                }
            }
    }

    private fun onItemLongPressed(position: Int) {
    }

    private fun onItemSelected(position: Int) {
    }
}
