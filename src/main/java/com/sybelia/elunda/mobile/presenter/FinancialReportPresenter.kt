/*
 * Fills the four tables of a farm's quarterly financial report (variable costs, income, analysis
 * and herd value) from monthly database records, driven by a quarter spinner and a year spinner on
 * the fragment's view. Choosing a quarter rebuilds the year spinner, and choosing a year calls
 * loadReportsInfo, which runs reportsInfo once per table. For each row a private collector walks
 * the months of the chosen quarter, fetches the record keyed "month-year" and passes each month's
 * number to a helper on one shared reportsActivity object; the resulting map is written into the
 * Q1 to Q4 cells. The variable-costs and income passes leave per-quarter totals in totalExpenses
 * and totalIncome, and the analysis pass later reads them for profit and derived cost of
 * production, so the table order in loadReportsInfo matters. Animal prices are read once at
 * construction and feed the herd-value rows and the price button.
 */
package com.sybelia.elunda.mobile.presenter

import android.content.Context
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.activities.reports.FinancialReportFragment
import com.sybelia.elunda.mobile.activities.reports.ReportsActivity
import com.sybelia.elunda.mobile.database.AnimalValue
import com.sybelia.elunda.mobile.database.Farm
import com.sybelia.elunda.mobile.database.FinancialReportModel
import com.sybelia.elunda.mobile.database.HerdCompReportModel
import com.sybelia.elunda.mobile.database.ProductionReportModel
import com.sybelia.elunda.mobile.database.User
import com.sybelia.elunda.mobile.database.VariableCosts
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

/**
 * All fields below are computed once when the presenter is built, so the user, farm, animal prices
 * and current date stay as they were at that moment for the presenter's lifetime.
 */
class FinancialReportPresenter constructor(private val fragment: FinancialReportFragment) {
    /**
     * A freshly constructed ReportsActivity object serves as the helper for quarter lookup, cell
     * lookup, visibility, sums and the Q1 to Q4 setters; every collector and every reportsInfo
     * pass share this one object and its state.
     */
    private val reportsActivity = ReportsActivity()
    private val calendar = Calendar.getInstance()
    /**
     * Calendar.MONTH counts from 0 for January, so currentMonth runs 0 to 11, while the collectors
     * below work with months 1 to 12.
     */
    private val currentMonth = calendar[Calendar.MONTH]
    private val currentYear = calendar[Calendar.YEAR]
    /**
     * Quarter number derived from the 0-based month; setupSpinner uses it to pick the default
     * entry of the quarter spinner.
     */
    private val currentQuarter = reportsActivity.getCurrentQuarter(currentMonth)
    /**
     * Assigned in setupSpinner; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var quarterliesAdapter: ArrayAdapter<CharSequence>
    /**
     * Assigned only in setYearAdapter, and replaced with a new adapter on each call; reading it
     * before the first quarter pick throws UninitializedPropertyAccessException.
     */
    lateinit var yearsAdapter: ArrayAdapter<String>
    /**
     * May be null when no user is signed in, in which case the farm lookup receives a null id.
     */
    private val user = User.getCurrentUser()
    private val farm = Farm.getFarm(user?.farm?.id)
    /**
     * Animal value record for the farm, read once; it supplies the four per-head prices below.
     */
    private val currentFinancialReport = AnimalValue.getAnimalValueReport(farm.id)
    /**
     * Per-head prices converted with toInt; each is null when the record or that price is missing.
     * Nothing in this class reassigns them, so they keep the values read at construction even
     * after prices are entered through the dialog.
     */
    private var matureCowsCosts = currentFinancialReport?.maturecowvalue?.toInt()
    private var bullsCosts = currentFinancialReport?.bullvalue?.toInt()
    private var calfCosts = currentFinancialReport?.calfvalue?.toInt()
    private var heiferCosts = currentFinancialReport?.heifervalue?.toInt()
    /**
     * Per-quarter income totals keyed incomeQ1 to incomeQ4, set by the income pass of reportsInfo;
     * while null, the analysis pass treats every quarter's income as 0.
     */
    var totalIncome: HashMap<String, Int>? = null
    /**
     * Per-quarter working-expense totals keyed ttwrknExpQ1 to ttwrknExpQ4, set by the
     * variable-costs pass; read by the analysis pass for profit and by getCostOfProduction for
     * derived cost per litre.
     */
    var totalExpenses: HashMap<String, Int>? = null


    /**
     * Wires the quarter spinner, and through it the year spinner and report loading, then the
     * animal-price button. Both steps force the view to be non-null with !! or a cast, so a null
     * view throws.
     */
    fun init(view: View?) {
        setupSpinner(view)
        dialogGetAnimalCost(view)
    }


    /**
     * Binds the quarter spinner, installs its selection listener and picks a default quarter;
     * loading only starts later, from the year spinner.
     */
    private fun setupSpinner(view: View?) {
        val monthsSpinner = fragment.getSpinner(view, "choose_month_spinner")
        // The quarterlies entries become the selected item that reportsInfo passes to the
        // collectors, so they must read exactly "1stQuarter", "2ndQuarter", "3rdQuarter",
        // "4thQuarter" or "All" for the month range to narrow. The !! throws when the view is
        // null.
        quarterliesAdapter = ArrayAdapter.createFromResource(
                view?.context!!,
                R.array.quarterlies, android.R.layout.simple_spinner_item
        )
        if (monthsSpinner != null) {
            quarterliesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            monthsSpinner.adapter = quarterliesAdapter
        }
        if (monthsSpinner != null) {
            monthsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(arg0: AdapterView<*>, arg1: View?, position: Int, id: Long) {
                    // ArrayAdapter item ids equal positions, so ids 1 to 4 are the second to fifth
                    // entries; each rebuilds the year spinner and locks the activity to portrait,
                    // while position 0 and any later entry do neither.
                    if (id == 1L) {
                        setYearAdapter(view)
                        fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else if (id == 2L) {
                        setYearAdapter(view)
                        fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                    } else if (id == 3L) {
                        setYearAdapter(view)
                        fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                    } else if (id == 4L) {
                        setYearAdapter(view)
                        fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }

                override fun onNothingSelected(arg0: AdapterView<*>) {


                }
            }
        }
        // Default selection: with currentQuarter 3 the spinner starts on index 2; with
        // currentQuarter 1, currQuarter is 0, so index 1 is chosen instead, which keeps the
        // default off index 0, the entry the listener above ignores.
        val currQuarter = currentQuarter - 1
        monthsSpinner?.setSelection(
                if (currQuarter == 0) {
                    currentQuarter
                } else {
                    currQuarter
                }
        )
    }

    /**
     * Called on every quarter pick; each call builds a new list, a new adapter and a new listener,
     * replacing the previous ones, so reports load only through this spinner's selection callback.
     */
    fun setYearAdapter(view: View?) {
        val yearsSpinner = fragment.getSpinner(view, "choose_year_spinner")

        val list = arrayListOf<String>()
        // Years run from 2017 up to the year captured at construction, e.g. in 2020 the list is
        // "2017", "2018", "2019", "2020"; the list is empty if the device clock reads a year
        // before 2017.
        for (i in 2017..this.currentYear) {
            list.add(i.toString())

        }
        // Item type String matters: reportsInfo casts the selected item with as String.
        yearsAdapter = ArrayAdapter(view?.context!!, android.R.layout.simple_spinner_item, list)
        if (yearsSpinner != null) {
            yearsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            yearsSpinner.adapter = yearsAdapter
        }
        yearsSpinner?.setSelection(currentYear)
        yearsAdapter.notifyDataSetChanged()

        if (yearsSpinner != null) {
            yearsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(p0: AdapterView<*>?) {
                    TODO("not implemented")
                }

                // id equals the position for ArrayAdapter, so any valid selection reloads every
                // table for the chosen quarter and year.
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, id: Long) {

                    // Each id matches at most one index of the loop, so a selection triggers
                    // loadReportsInfo once, and an id outside the range triggers nothing.
                    for (index in 0..list.size) {


                        if (id == index.toLong()) {
                            loadReportsInfo(view)

                        }

                    }


                }

            }
        }

    }

    /**
     * Parses a stored amount: null and "N/A" give 0, anything else goes through String.toInt, so
     * text such as "12.5" or "null" throws NumberFormatException.
     */
    fun getValue(value: String?): Int {

        return if (value != "N/A" && value != null) {
            value.toInt()
        } else {
            0
        }
    }


    /**
     * Collects the herd-cost figure of each month in the chosen quarter for the herd row of the
     * variable-costs table. Months run from q1 to q4; q2 and q3 only hold the first months of the
     * second and third quarters.
     */
    private fun getHerdCosts(farmId: String, year: String, quarter: String): HashMap<String, Int>? {
        var q4 = 12
        var q1 = 1
        var q2 = 4
        var q3 = 7
        var hashMap: HashMap<String, Int>? = null
        val values = HashMap<Int, HashMap<String, Int>>()


        // "1stQuarter" gives months 1 to 3, "2ndQuarter" 4 to 6, "3rdQuarter" 7 to 9, "4thQuarter"
        // 10 to 12, and "All" or any other text keeps the defaults 1 to 12; at most one of these
        // independent ifs can match.
        if (quarter == "1stQuarter") {
            q4 = 3
        }
        if (quarter == "2ndQuarter") {
            q4 = 6
            q1 = q2
        }
        if (quarter == "3rdQuarter") {
            q4 = 9
            q1 = q3
        }
        if (quarter == "4thQuarter") {
            q4 = 12
            q1 = 10
        }
        if (quarter == "All") {
            q4 = 12
            q1 = 1
        }

        for (x in q1..q4) {
            // Records are keyed by month and year with no zero padding, e.g. April 2019 is
            // "4-2019".
            val isounanted = VariableCosts.getVariableCostsReport(farmId, "$x-$year")
            // A month with no record still passes this test, because the field is then null rather
            // than "N/A", and is added as 0; only an explicit "N/A" skips the month.
            if (isounanted?.herdCosts != "N/A") {
                isounanted?.herdCosts.let {
                    // Amounts are parsed as Double and truncated toward zero by toInt, e.g.
                    // "1500.75" adds 1500. hashMap keeps only the map returned by the last call in
                    // the loop.
                    hashMap = reportsActivity.getQuarterlyValuesAdd(x.toString(), (it?.toDouble() ?: 0.0).toInt())
                }
            }

        }

        // Stored under key 0 so the lookup after checkForMissingValues reads the same key; when no
        // month produced a map, values is passed in empty.
        hashMap?.let { values.put(0, it) }
        val newValues = reportsActivity.checkForMissingValues(values)
        // Q1 to Q4 on the shared helper are set back to 0 before returning, so the next collector
        // run against reportsActivity starts with them at 0.
        reportsActivity.setQ1(0)
        reportsActivity.setQ2(0)
        reportsActivity.setQ3(0)
        reportsActivity.setQ4(0)
        // May be null; reportsInfo passes the result to setValues as it is.
        return newValues[0]

    }

    /**
     * Same month range, parsing and reset as getHerdCosts, over the shedCosts field; the map
     * travels under key 1, which only has to match the final lookup.
     */
    private fun getShedCosts(farmId: String, year: String, quarter: String): HashMap<String, Int>? {
        var q4 = 12
        var q1 = 1
        var q2 = 4
        var q3 = 7
        var hashMap: HashMap<String, Int>? = null
        val values = HashMap<Int, HashMap<String, Int>>()


        if (quarter == "1stQuarter") {
            q4 = 3
        }
        if (quarter == "2ndQuarter") {
            q4 = 6
            q1 = q2

        }
        if (quarter == "3rdQuarter") {
            q4 = 9
            q1 = q3

        }
        if (quarter == "4thQuarter") {
            q4 = 12
            q1 = 10

        }
        if (quarter == "All") {
            q4 = 12
            q1 = 1
        }

        for (x in q1..q4) {
            val insured = VariableCosts.getVariableCostsReport(farmId, "$x-$year")

            // As with herd costs, a missing record adds 0 for the month and only "N/A" skips it.
            if (insured?.shedCosts != "N/A") {
                insured?.shedCosts.let {
                    hashMap = reportsActivity.getQuarterlyValuesAdd(x.toString(), (it?.toDouble() ?: 0.0).toInt())
                }
            }

        }

        hashMap?.let { values.put(1, it) }
        val newValues = reportsActivity.checkForMissingValues(values)
        reportsActivity.setQ1(0)
        reportsActivity.setQ2(0)
        reportsActivity.setQ3(0)
        reportsActivity.setQ4(0)
        return newValues[1]

    }

    /**
     * Same pattern over the feedCosts field, carried under key 2.
     */
    private fun getFeedCosts(farmId: String, year: String, quarter: String): HashMap<String, Int>? {

        var q4 = 12
        var q1 = 1
        var q2 = 4
        var q3 = 7
        var hashMap: HashMap<String, Int>? = null
        val values = HashMap<Int, HashMap<String, Int>>()


        if (quarter == "1stQuarter") {
            q4 = 3
        }
        if (quarter == "2ndQuarter") {
            q4 = 6
            q1 = q2

        }
        if (quarter == "3rdQuarter") {
            q4 = 9
            q1 = q3

        }
        if (quarter == "4thQuarter") {
            q4 = 12
            q1 = 10

        }
        if (quarter == "All") {
            q4 = 12
            q1 = 1
        }

        for (x in q1..q4) {
            val insured = VariableCosts.getVariableCostsReport(farmId, "$x-$year")
            if (insured?.feedCosts != "N/A") {

                insured?.feedCosts.let {
                    hashMap = reportsActivity.getQuarterlyValuesAdd(x.toString(), (it?.toDouble() ?: 0.0).toInt())
                }
            }

        }

        // Key 2 here and in newValues[2] must stay equal, or the result is null.
        hashMap?.let { values.put(2, it) }
        val newValues = reportsActivity.checkForMissingValues(values)
        reportsActivity.setQ1(0)
        reportsActivity.setQ2(0)
        reportsActivity.setQ3(0)
        reportsActivity.setQ4(0)
        return newValues[2]


    }

    /**
     * Same pattern over the overheadCosts field, carried under key 3.
     */
    private fun getOverHeadCosts(farmId: String, year: String, quarter: String): HashMap<String, Int>? {
        var q4 = 12
        var q1 = 1
        var q2 = 4
        var q3 = 7
        var hashMap: HashMap<String, Int>? = null
        val values = HashMap<Int, HashMap<String, Int>>()

        if (quarter == "1stQuarter") {
            q4 = 3
        }
        if (quarter == "2ndQuarter") {
            q4 = 6
            q1 = q2

        }
        if (quarter == "3rdQuarter") {
            q4 = 9
            q1 = q3

        }
        if (quarter == "4thQuarter") {
            q4 = 12
            q1 = 10

        }
        if (quarter == "All") {
            q4 = 12
            q1 = 1
        }

        for (x in q1..q4) {
            val insured = VariableCosts.getVariableCostsReport(farmId, "$x-$year")
            if (insured?.overheadCosts != "N/A") {
                insured?.overheadCosts.let {
                    hashMap = reportsActivity.getQuarterlyValuesAdd(x.toString(), (it?.toDouble() ?: 0.0).toInt())
                }
            }

        }

        hashMap?.let { values.put(3, it) }
        val newValues = reportsActivity.checkForMissingValues(values)
        reportsActivity.setQ1(0)
        reportsActivity.setQ2(0)
        reportsActivity.setQ3(0)
        reportsActivity.setQ4(0)
        return newValues[3]


    }

    /**
     * Income counterpart of getHerdCosts over the milksales field of the monthly production
     * report; each month is added through the add variant and the map returns under key 0.
     */
    private fun getMilkSales(farmId: String, year: String, quarter: String): HashMap<String, Int>? {
        var q4 = 12
        var q1 = 1
        var q2 = 4
        var q3 = 7
        var hashMap: HashMap<String, Int>? = null
        val values = HashMap<Int, HashMap<String, Int>>()

        if (quarter == "1stQuarter") {
            q4 = 3
        }
        if (quarter == "2ndQuarter") {
            q4 = 6
            q1 = q2

        }
        if (quarter == "3rdQuarter") {
            q4 = 9
            q1 = q3

        }
        if (quarter == "4thQuarter") {
            q4 = 12
            q1 = 10

        }
        if (quarter == "All") {
            q4 = 12
            q1 = 1
        }

        for (x in q1..q4) {
            val insured = ProductionReportModel.getProductionReport(farmId, "$x-$year")
            if (insured?.milksales != "N/A" && insured?.milksales != "null") {
                insured?.milksales.let {
                    hashMap = reportsActivity.getQuarterlyValuesAdd(x.toString(), (it?.toDouble() ?: 0.0).toInt())
                }
            }

        }

        hashMap?.let { values.put(0, it) }
        val newValues = reportsActivity.checkForMissingValues(values)
        reportsActivity.setQ1(0)
        reportsActivity.setQ2(0)
        reportsActivity.setQ3(0)
        reportsActivity.setQ4(0)
        return newValues[0]


    }

    /**
     * Same pattern over the ownercontributions field of the monthly financial report, with the
     * same "N/A" and "null" skips.
     */
    private fun getOwnerContributions(farmId: String, year: String, quarter: String): HashMap<String, Int>? {
        var q4 = 12
        var q1 = 1
        var q2 = 4
        var q3 = 7
        var hashMap: HashMap<String, Int>? = null
        val values = HashMap<Int, HashMap<String, Int>>()

        if (quarter == "1stQuarter") {
            q4 = 3
        }
        if (quarter == "2ndQuarter") {
            q4 = 6
            q1 = q2

        }
        if (quarter == "3rdQuarter") {
            q4 = 9
            q1 = q3

        }
        if (quarter == "4thQuarter") {
            q4 = 12
            q1 = 10

        }
        if (quarter == "All") {
            q4 = 12
            q1 = 1
        }

        for (x in q1..q4) {
            val insured = FinancialReportModel.getFinancialReport(farmId, "$x-$year")
            if (insured?.ownercontributions != "N/A" && insured?.ownercontributions != "null") {
                insured?.ownercontributions.let {
                    hashMap = reportsActivity.getQuarterlyValuesAdd(x.toString(), (it?.toDouble() ?: 0.0).toInt())
                }
            }

        }

        hashMap?.let { values.put(0, it) }
        val newValues = reportsActivity.checkForMissingValues(values)
        reportsActivity.setQ1(0)
        reportsActivity.setQ2(0)
        reportsActivity.setQ3(0)
        reportsActivity.setQ4(0)
        return newValues[0]


    }

    /**
     * Same pattern over the others field of the monthly financial report, shown in the
     * miscellaneous-income row.
     */
    private fun getOtherIncomes(farmId: String, year: String, quarter: String): HashMap<String, Int>? {
        var q4 = 12
        var q1 = 1
        var q2 = 4
        var q3 = 7
        var hashMap: HashMap<String, Int>? = null
        val values = HashMap<Int, HashMap<String, Int>>()

        if (quarter == "1stQuarter") {
            q4 = 3
        }
        if (quarter == "2ndQuarter") {
            q4 = 6
            q1 = q2

        }
        if (quarter == "3rdQuarter") {
            q4 = 9
            q1 = q3

        }
        if (quarter == "4thQuarter") {
            q4 = 12
            q1 = 10

        }
        if (quarter == "All") {
            q4 = 12
            q1 = 1
        }

        for (x in q1..q4) {
            val insured = FinancialReportModel.getFinancialReport(farmId, "$x-$year")
            if (insured?.others != "N/A" && insured?.others != "null") {
                insured?.others.let {
                    hashMap = reportsActivity.getQuarterlyValuesAdd(x.toString(), (it?.toDouble() ?: 0.0).toInt())
                }
            }

        }

        hashMap?.let { values.put(0, it) }
        val newValues = reportsActivity.checkForMissingValues(values)
        reportsActivity.setQ1(0)
        reportsActivity.setQ2(0)
        reportsActivity.setQ3(0)
        reportsActivity.setQ4(0)
        return newValues[0]


    }

    /**
     * Values the whole herd per month: head counts from the herd composition record times the
     * per-head prices, summed by calcNonCash and stored with the replace variant, not the add
     * variant used by the cost collectors.
     */
    private fun getNonCash(farmId: String, year: String, quarter: String): HashMap<String, Int>? {
        var q4 = 12
        var q1 = 1
        var q2 = 4
        var q3 = 7
        var hashMap: HashMap<String, Int>? = null
        val values = HashMap<Int, HashMap<String, Int>>()

        if (quarter == "1stQuarter") {
            q4 = 3
        }
        if (quarter == "2ndQuarter") {
            q4 = 6
            q1 = q2

        }
        if (quarter == "3rdQuarter") {
            q4 = 9
            q1 = q3

        }
        if (quarter == "4thQuarter") {
            q4 = 12
            q1 = 10

        }
        if (quarter == "All") {
            q4 = 12
            q1 = 1
        }

        for (x in q1..q4) {
            val insured = HerdCompReportModel.getHerdCompReport(farmId, "$x-$year")
            // Only mature cows and bulls gate the month; a missing record passes too, all four
            // counts become null, and the month is stored as 0.
            if (insured?.maturecows != "N/A" && insured?.bulls != "N/A") {
                // Head counts are parsed with toInt, so text like "12.0" throws
                // NumberFormatException. Calves or heifers recorded as "N/A" count as none.
                val numberOfmatureCows = insured?.maturecows?.toInt()
                val numberOfbulls = insured?.bulls?.toInt()
                val numberOfcalves = insured?.calves?.takeIf { it != "N/A" }?.toInt()
                val numberOfheifers = insured?.heifers?.takeIf { it != "N/A" }?.toInt()

                // For example, 10 mature cows at 500 and 2 bulls at 800, with no calves or
                // heifers, give 5000 + 1600 = 6600 for that month.
                val noncash = calcNonCash(numberOfmatureCows, numberOfbulls, numberOfcalves, numberOfheifers)
                // calcNonCash never returns null, so this let runs for every month that passed the
                // test.
                hashMap = noncash?.let {
                    reportsActivity.getQuarterlyValuesReplace(x.toString(), it)
                }
            }

        }

        hashMap?.let { values.put(0, it) }
        val newValues = reportsActivity.checkForMissingValues(values)
        reportsActivity.setQ1(0)
        reportsActivity.setQ2(0)
        reportsActivity.setQ3(0)
        reportsActivity.setQ4(0)
        return newValues[0]


    }

    /**
     * Builds one month-by-month value map per animal class, each from its own loop over the same
     * months, and returns them under the keys the herd-value pass reads: matureCow, bullCost,
     * calfCost and heiferCost.
     */
    private fun getAnimalCosts(
        farmId: String,
        year: String,
        quarter: String
    ): HashMap<String, HashMap<String, Int>?> {
        var q4 = 12
        var q1 = 1
        var q2 = 4
        var q3 = 7
        var hashMap: HashMap<String, Int>? = null
        val values = HashMap<Int, HashMap<String, Int>>()

        if (quarter == "1stQuarter") {
            q4 = 3
        }
        if (quarter == "2ndQuarter") {
            q4 = 6
            q1 = q2

        }
        if (quarter == "3rdQuarter") {
            q4 = 9
            q1 = q3

        }
        if (quarter == "4thQuarter") {
            q4 = 12
            q1 = 10

        }
        if (quarter == "All") {
            q4 = 12
            q1 = 1
        }

        // Each month's count times price goes through the replace variant; "N/A" skips the month
        // without touching hashMap.
        for (x in q1..q4) {
            val insured = HerdCompReportModel.getHerdCompReport(farmId, "$x-$year")
            if (insured?.maturecows != "N/A") {

                insured?.maturecows.let {

                    // With no price for this class, calcAnimalCost returns null and hashMap stays
                    // null. The class then gets no entry in values. A month without a report keeps
                    // the months before it.
                    hashMap = calcAnimalCost(it?.toInt(), "matureCows")?.let {
                        reportsActivity.getQuarterlyValuesReplace(x.toString(), it)
                    } ?: hashMap

                }
            }

        }
        // Keys 0 to 3 in values must stay aligned with the indexes read back for the returned map.
        hashMap?.let { values.put(0, it) }

        var hashMap2: HashMap<String, Int>? = null

        for (x in q1..q4) {
            val insured = HerdCompReportModel.getHerdCompReport(farmId, "$x-$year")
            if (insured?.bulls != "N/A") {

                insured?.bulls.let {

                    // For example, 3 bulls at a price of 800 give 2400 for that month.
                    hashMap2 = calcAnimalCost(it?.toInt(), "bulls")?.let {
                        reportsActivity.getQuarterlyValuesReplace(x.toString(), it)
                    } ?: hashMap2

                }
            }

        }
        hashMap2?.let { values.put(1, it) }

        var hashMap3: HashMap<String, Int>? = null

        for (x in q1..q4) {
            val insured = HerdCompReportModel.getHerdCompReport(farmId, "$x-$year")
            if (insured?.calves != "N/A") {

                insured?.calves.let {

                    // The calves and heifers loops repeat the pattern; their type strings must
                    // read "calves" and "heifers" exactly, since calcAnimalCost returns 0 for any
                    // other string.
                    hashMap3 = calcAnimalCost(it?.toInt(), "calves")?.let {
                        reportsActivity.getQuarterlyValuesReplace(x.toString(), it)
                    } ?: hashMap3

                }
            }

        }
        hashMap3?.let { values.put(2, it) }

        var hashMap4: HashMap<String, Int>? = null

        for (x in q1..q4) {
            val insured = HerdCompReportModel.getHerdCompReport(farmId, "$x-$year")
            if (insured?.heifers != "N/A") {

                insured?.heifers.let {

                    hashMap4 = calcAnimalCost(it?.toInt(), "heifers")?.let {
                        reportsActivity.getQuarterlyValuesReplace(x.toString(), it)
                    } ?: hashMap4

                }
            }

        }
        hashMap4?.let { values.put(3, it) }
        // One checkForMissingValues call and one Q1 to Q4 reset cover all four class maps
        // together.
        val newValues = reportsActivity.checkForMissingValues(values)
        reportsActivity.setQ1(0)
        reportsActivity.setQ2(0)
        reportsActivity.setQ3(0)
        reportsActivity.setQ4(0)
        return hashMapOf(
            "matureCow" to newValues[0],
            "bullCost" to newValues[1],
            "calfCost" to newValues[2],
            "heiferCost" to newValues[3]
        )


    }

    /**
     * Cost per animal per day from the costsperanimal field of the monthly financial report, using
     * the same month range and the replace variant; key 0 goes in and comes out.
     */
    private fun getCPAPD(farmId: String, year: String, quarter: String): HashMap<String, Int>? {
        var q4 = 12
        var q1 = 1
        var q2 = 4
        var q3 = 7
        var hashMap: HashMap<String, Int>? = null
        val values = HashMap<Int, HashMap<String, Int>>()

        if (quarter == "1stQuarter") {
            q4 = 3
        }
        if (quarter == "2ndQuarter") {
            q4 = 6
            q1 = q2

        }
        if (quarter == "3rdQuarter") {
            q4 = 9
            q1 = q3

        }
        if (quarter == "4thQuarter") {
            q4 = 12
            q1 = 10

        }
        if (quarter == "All") {
            q4 = 12
            q1 = 1
        }

        for (x in q1..q4) {
            val financialReport = FinancialReportModel.getFinancialReport(farmId, "$x-$year")
            // A missing record passes this test and stores 0 for the month.
            if (financialReport?.costsperanimal != "N/A") {
                financialReport?.costsperanimal.let {
                    hashMap =
                        reportsActivity.getQuarterlyValuesReplace(x.toString(), (it?.toDouble() ?: 0.0).toInt())
                }
            }

        }

        hashMap?.let { values.put(0, it) }
        val newValues = reportsActivity.checkForMissingValues(values)
        reportsActivity.setQ1(0)
        reportsActivity.setQ2(0)
        reportsActivity.setQ3(0)
        reportsActivity.setQ4(0)
        return newValues[0]


    }

    /**
     * Cost of production per month: a recorded value takes precedence, otherwise it is derived
     * from the chosen quarter's working expense, which comes from the totals the variable-costs
     * pass left in totalExpenses.
     */
    private fun getCostOfProduction(
        farmId: String,
        year: String,
        quarter: String,
        totalExpense: HashMap<String, Int>?
    ): HashMap<String, Int>? {
        var q4 = 12
        var q1 = 1
        var q2 = 4
        var q3 = 7
        var hashMap: HashMap<String, Int>? = null
        // Stays null for "All" and for any quarter text none of the ifs match.
        var expense: Int? = null
        val values = HashMap<Int, HashMap<String, Int>>()

        // The expense key follows the quarter, e.g. "2ndQuarter" reads ttwrknExpQ2; a null map or
        // missing key gives 0, and 0 divided by any positive litre count stores 0.
        if (quarter == "1stQuarter") {
            q4 = 3
            expense = totalExpense?.get("ttwrknExpQ1") ?: 0
        }
        if (quarter == "2ndQuarter") {
            q4 = 6
            q1 = q2
            expense = totalExpense?.get("ttwrknExpQ2") ?: 0

        }
        if (quarter == "3rdQuarter") {
            q4 = 9
            q1 = q3
            expense = totalExpense?.get("ttwrknExpQ3") ?: 0

        }
        if (quarter == "4thQuarter") {
            expense = totalExpense?.get("ttwrknExpQ4") ?: 0
            q4 = 12
            q1 = 10

        }
        if (quarter == "All") {
            q4 = 12
            q1 = 1
        }

        for (x in q1..q4) {
            val insured = ProductionReportModel.getProductionReport(farmId, "$x-$year")
            // A month with no production record passes this test and stores 0, so the derived
            // branch runs only for an existing record whose cost reads "N/A" or "null".
            if (insured?.costofproduction != "N/A" && insured?.costofproduction != "null") {
                hashMap = reportsActivity.getQuarterlyValuesReplace(
                        x.toString(), (insured?.costofproduction?.toDouble() ?: 0.0).toInt()
                )
            } else if (insured.litresmilked != "N/A" && insured.litresmilked != "null") {
                // Without a recorded cost, derive it from the quarter's expenses per litre milked
                val litresmilked = insured.litresmilked?.toDouble() ?: 0.0
                // For example, quarter expenses of 120,000 over 4,000 litres give 30. With "All",
                // expense is null, and with no litres milked there is no quotient, so no derived
                // value is stored for that month.
                val milkExpense = expense?.div(litresmilked)?.takeIf { it.isFinite() }

                // The quotient is truncated toward zero by toInt, e.g. 30.9 per litre is stored as
                // 30.
                milkExpense?.let {
                    hashMap = reportsActivity.getQuarterlyValuesReplace(x.toString(), it.toInt())
                }
            }

        }

        // Key 0 in and out, then the shared Q1 to Q4 reset, as in the other collectors.
        hashMap?.let { values.put(0, it) }
        val newValues = reportsActivity.checkForMissingValues(values)
        reportsActivity.setQ1(0)
        reportsActivity.setQ2(0)
        reportsActivity.setQ3(0)
        reportsActivity.setQ4(0)
        return newValues[0]


    }

    /**
     * Fills all four tables for the current spinner choices; a table missing from the view comes
     * back null from findViewById.
     */
    fun loadReportsInfo(v: View?) {
        val incomeTable: TableLayout? = v?.findViewById(R.id.income_table)
        val herdTable: TableLayout? = v?.findViewById(R.id.herd_value_table)
        val analysisTable: TableLayout? = v?.findViewById(R.id.analysis_table)
        val variableCostsTable: TableLayout? = v?.findViewById(R.id.variable_costs_table)
        // Variable costs and income run before analysis because the analysis pass reads
        // totalExpenses and totalIncome; moving analysis earlier would make profit and derived
        // cost of production use the previous selection's totals, or 0 on the first load.
        reportsInfo(incomeTable, v)
        reportsInfo(herdTable, v)
        reportsInfo(variableCostsTable, v)
        reportsInfo(analysisTable, v)


    }

    /**
     * Fills one table, chosen by comparing the passed table with the view's table for each id.
     * Each block finds its cells, sets which quarter columns show, fetches the row maps, writes
     * them into the cells, and then works out totals from the cells.
     */
    fun reportsInfo(table: TableLayout?, view: View?) {
        val spinner = view?.findViewById<Spinner>(R.id.choose_year_spinner)
        // Falls back to the current year as text when the year spinner is missing; the as String
        // casts below need the selected item to be a String.
        val yearSelected = spinner?.selectedItem ?: currentYear.toString()
        val spinQuarter = view?.findViewById<Spinner>(R.id.choose_month_spinner)
        // The cast throws when the quarter spinner is absent or has nothing selected, so every
        // table pass needs a selected quarter.
        val quarterSelected = spinQuarter?.selectedItem as String

        if (table == view?.findViewById<TableLayout>(R.id.variable_costs_table)) {
            val tableHeaders = reportsActivity.getTextViewCell(
                    R.id.tableVariableHeaderQ1, R.id.tableVariableHeaderQ2, R.id.tableVariableHeaderQ3,
                    R.id.tableVariableHeaderQ4, view
            )
            val herdCosts = reportsActivity.getTextViewCell(
                    R.id.herdQ1, R.id.herdQ2, R.id.herdQ3,
                    R.id.herdQ4, view
            )
            val feedCosts = reportsActivity.getTextViewCell(
                    R.id.feedQ1, R.id.feedQ2, R.id.feedQ3,
                    R.id.feedQ4, view
            )
            val shedCosts = reportsActivity.getTextViewCell(
                    R.id.shedQ1, R.id.shedQ2, R.id.shedQ3,
                    R.id.shedQ4, view
            )
            val overHeadCosts = reportsActivity.getTextViewCell(
                    R.id.overheadQ1,
                    R.id.overheadQ2,
                    R.id.overheadQ3,
                    R.id.overheadQ4,
                    view
            )
            val totalRow = reportsActivity.getTextViewCell(
                    R.id.totalQ1, R.id.totalQ2, R.id.totalQ3,
                    R.id.totalQ4, view
            )

            // Cells are looked up by the keys cellQ1 to cellQ4; each !! throws if a cell id is
            // missing from the layout.
            reportsActivity.setVisibility(
                    quarterSelected, tableHeaders["cellQ1"]!!, tableHeaders["cellQ2"]!!,
                    tableHeaders["cellQ3"]!!, tableHeaders["cellQ4"]!!
            )
            reportsActivity.setVisibility(
                    quarterSelected, herdCosts["cellQ1"]!!, herdCosts["cellQ2"]!!,
                    herdCosts["cellQ3"]!!, herdCosts["cellQ4"]!!
            )
            reportsActivity.setVisibility(
                    quarterSelected, feedCosts["cellQ1"]!!, feedCosts["cellQ2"]!!,
                    feedCosts["cellQ3"]!!, feedCosts["cellQ4"]!!
            )
            reportsActivity.setVisibility(
                    quarterSelected, shedCosts["cellQ1"]!!, shedCosts["cellQ2"]!!,
                    shedCosts["cellQ3"]!!, shedCosts["cellQ4"]!!
            )
            reportsActivity.setVisibility(
                    quarterSelected, overHeadCosts["cellQ1"]!!, overHeadCosts["cellQ2"]!!,
                    overHeadCosts["cellQ3"]!!, overHeadCosts["cellQ4"]!!
            )
            reportsActivity.setVisibility(
                    quarterSelected, totalRow["cellQ1"]!!, totalRow["cellQ2"]!!,
                    totalRow["cellQ3"]!!, totalRow["cellQ4"]!!
            )

            // Each collector is called once per refill of this table, with the quarter text
            // deciding which months it reads.
            val herdCostsValues: HashMap<String, Int>? =
                herdCosts?.let {
                    getHerdCosts(farm.id, yearSelected as String, quarterSelected)
                }

            val feedCostsValues: HashMap<String, Int>? =
                feedCosts?.let {
                    getFeedCosts(farm.id, yearSelected as String, quarterSelected)
                }

            val shedCostsValues: HashMap<String, Int>? =
                shedCosts?.let {
                    getShedCosts(farm.id, yearSelected as String, quarterSelected)
                }
            val overHeadCostsValues: HashMap<String, Int>? =

                overHeadCosts?.let {
                    getOverHeadCosts(farm.id, yearSelected as String, quarterSelected)
                }

            // calcSum is handed the cells, not the maps, so the totals below depend on these
            // setValues calls having written the cells first.
            reportsActivity.setValues(
                    herdCostsValues, herdCosts!!["cellQ1"]!!, herdCosts["cellQ2"]!!,
                    herdCosts["cellQ3"]!!, herdCosts["cellQ4"]!!
            )
            reportsActivity.setValues(
                    feedCostsValues, feedCosts!!["cellQ1"]!!, feedCosts["cellQ2"]!!,
                    feedCosts["cellQ3"]!!, feedCosts["cellQ4"]!!
            )
            reportsActivity.setValues(
                    shedCostsValues, shedCosts!!["cellQ1"]!!, shedCosts["cellQ2"]!!,
                    shedCosts["cellQ3"]!!, shedCosts["cellQ4"]!!
            )
            reportsActivity.setValues(
                    overHeadCostsValues, overHeadCosts!!["cellQ1"]!!, overHeadCosts["cellQ2"]!!,
                    overHeadCosts["cellQ3"]!!, overHeadCosts["cellQ4"]!!
            )

            // Each quarter total adds two pairwise sums; e.g. herd 2,000, feed 5,000, shed 500 and
            // overhead 1,500 give 9,000 for that quarter.
            val q1Total = reportsActivity.calcSum(
                    herdCosts["cellQ1"], feedCosts["cellQ1"]
            ) + reportsActivity.calcSum(shedCosts["cellQ1"], overHeadCosts["cellQ1"])

            val q2Total = reportsActivity.calcSum(
                    herdCosts["cellQ2"], feedCosts["cellQ2"]
            ) + reportsActivity.calcSum(shedCosts["cellQ2"], overHeadCosts["cellQ2"])

            val q3Total = reportsActivity.calcSum(
                    herdCosts["cellQ3"], feedCosts["cellQ3"]
            ) + reportsActivity.calcSum(shedCosts["cellQ3"], overHeadCosts["cellQ3"])

            val q4Total = reportsActivity.calcSum(
                    herdCosts["cellQ4"], feedCosts["cellQ4"]
            ) + reportsActivity.calcSum(shedCosts["cellQ4"], overHeadCosts["cellQ4"])

            // Overwritten on every refill; the analysis pass reads these keys for profit and
            // getCostOfProduction for the derived cost per litre.
            totalExpenses = hashMapOf(
                    "ttwrknExpQ1" to q1Total,
                    "ttwrknExpQ2" to q2Total,
                    "ttwrknExpQ3" to q3Total,
                    "ttwrknExpQ4" to q4Total
            )

            // A zero total shows "_", others use US grouping, e.g. 12345 shows as "12,345".
            totalRow["cellQ1"]?.text = if (q1Total == 0) {
                "_"
            } else {
                NumberFormat.getNumberInstance(Locale.US).format(q1Total)
            }
            totalRow["cellQ2"]?.text = if (q2Total == 0) {
                "_"
            } else {
                NumberFormat.getNumberInstance(Locale.US).format(q2Total)
            }
            totalRow["cellQ3"]?.text = if (q3Total == 0) {
                "_"
            } else {
                NumberFormat.getNumberInstance(Locale.US).format(q3Total)
            }
            totalRow["cellQ4"]?.text = if (q4Total == 0) {
                "_"
            } else {
                NumberFormat.getNumberInstance(Locale.US).format(q4Total)
            }


        }

        // Mirrors the variable-costs block: four income rows written first, then totals read back
        // from the cells and kept in totalIncome.
        if (table == view?.findViewById<TableLayout>(R.id.income_table)) {
            val tableHeade = reportsActivity.getTextViewCell(
                    R.id.tableHeaderQ1, R.id.tableHeaderQ2, R.id.tableHeaderQ3,
                    R.id.tableHeaderQ4, view
            )
            val milkSales = reportsActivity.getTextViewCell(
                    R.id.milkQ1, R.id.milkQ2, R.id.milkQ3, R.id.milkQ4, view
            )
            val livestockSales = reportsActivity.getTextViewCell(
                    R.id.livestockQ1, R.id.livestockQ2, R.id.livestockQ3,
                    R.id.livestockQ4, view
            )
            val ownerContributions = reportsActivity.getTextViewCell(
                    R.id.contributionsQ1, R.id.contributionsQ2, R.id.contributionsQ3,
                    R.id.contributionsQ4, view
            )
            val miscellaneousIncome = reportsActivity.getTextViewCell(
                    R.id.othersQ1, R.id.othersQ2, R.id.othersQ3,
                    R.id.othersQ4, view
            )
            val totalionRow = reportsActivity.getTextViewCell(
                    R.id.totalIncomeQ1, R.id.totalIncomeQ2, R.id.totalIncomeQ3,
                    R.id.totalIncomeQ4, view
            )

            reportsActivity.setVisibility(
                    quarterSelected, tableHeade["cellQ1"]!!, tableHeade["cellQ2"]!!,
                    tableHeade["cellQ3"]!!, tableHeade["cellQ4"]!!
            )
            reportsActivity.setVisibility(
                    quarterSelected, milkSales["cellQ1"]!!, milkSales["cellQ2"]!!,
                    milkSales["cellQ3"]!!, milkSales["cellQ4"]!!
            )
            reportsActivity.setVisibility(
                    quarterSelected, livestockSales["cellQ1"]!!, livestockSales["cellQ2"]!!,
                    livestockSales["cellQ3"]!!, livestockSales["cellQ4"]!!
            )
            reportsActivity.setVisibility(
                    quarterSelected, ownerContributions["cellQ1"]!!, ownerContributions["cellQ2"]!!,
                    ownerContributions["cellQ3"]!!, ownerContributions["cellQ4"]!!
            )
            reportsActivity.setVisibility(
                    quarterSelected, miscellaneousIncome["cellQ1"]!!, miscellaneousIncome["cellQ2"]!!,
                    miscellaneousIncome["cellQ3"]!!, miscellaneousIncome["cellQ4"]!!
            )
            reportsActivity.setVisibility(
                    quarterSelected, totalionRow["cellQ1"]!!, totalionRow["cellQ2"]!!,
                    totalionRow["cellQ3"]!!, totalionRow["cellQ4"]!!
            )

            // Livestock sales come from the herd composition result of another presenter under the
            // key "sales"; a missing entry yields null for the row.
            val livestockProfit: HashMap<String, Int>? =
                reportsActivity.livestockPresenter().getHerdComposition(
                        farm.id, yearSelected as String, quarterSelected
                ).get("sales")

            val milkProfit: HashMap<String, Int>? =
                milkSales?.let {
                    getMilkSales(farm.id, yearSelected as String, quarterSelected)
                }

            val otherIncome: HashMap<String, Int>? =
                miscellaneousIncome?.let {
                    getOtherIncomes(farm.id, yearSelected as String, quarterSelected)
                }

            val ownerContributionsAmount: HashMap<String, Int>? =
                ownerContributions?.let {
                    getOwnerContributions(farm.id, yearSelected as String, quarterSelected)
                }

            // All four income rows must be written before the totals below, since calcSum reads
            // the cells.
            reportsActivity.setValues(
                    livestockProfit, livestockSales!!["cellQ1"]!!, livestockSales["cellQ2"]!!,
                    livestockSales["cellQ3"]!!, livestockSales["cellQ4"]!!
            )
            reportsActivity.setValues(
                    otherIncome, miscellaneousIncome!!["cellQ1"]!!, miscellaneousIncome["cellQ2"]!!,
                    miscellaneousIncome["cellQ3"]!!, miscellaneousIncome["cellQ4"]!!
            )
            reportsActivity.setValues(
                    ownerContributionsAmount, ownerContributions!!["cellQ1"]!!,
                    ownerContributions["cellQ2"]!!,
                    ownerContributions["cellQ3"]!!, ownerContributions["cellQ4"]!!
            )

            reportsActivity.setValues(
                    milkProfit, milkSales!!["cellQ1"]!!, milkSales["cellQ2"]!!,
                    milkSales["cellQ3"]!!, milkSales["cellQ4"]!!
            )

            val q1Total = reportsActivity.calcSum(
                    milkSales["cellQ1"], livestockSales["cellQ1"]
            ) + reportsActivity.calcSum(ownerContributions["cellQ1"], miscellaneousIncome["cellQ1"])

            val q2Total = reportsActivity.calcSum(
                    milkSales["cellQ2"], livestockSales["cellQ2"]
            ) + reportsActivity.calcSum(ownerContributions["cellQ2"], miscellaneousIncome["cellQ2"])

            val q3Total = reportsActivity.calcSum(
                    milkSales["cellQ3"], livestockSales["cellQ3"]
            ) + reportsActivity.calcSum(ownerContributions["cellQ3"], miscellaneousIncome["cellQ3"])

            val q4Total = reportsActivity.calcSum(
                    milkSales["cellQ4"], livestockSales["cellQ4"]
            ) + reportsActivity.calcSum(ownerContributions["cellQ4"], miscellaneousIncome["cellQ4"])
            // Read by the analysis pass to compute profit per quarter.
            totalIncome = hashMapOf(
                    "incomeQ1" to q1Total,
                    "incomeQ2" to q2Total,
                    "incomeQ3" to q3Total,
                    "incomeQ4" to q4Total
            )

            // Zero shows "_", as in the cost totals.
            totalionRow["cellQ1"]?.text = if (q1Total == 0) {
                "_"
            } else {
                NumberFormat.getNumberInstance(Locale.US).format(q1Total)
            }
            totalionRow["cellQ2"]?.text = if (q2Total == 0) {
                "_"
            } else {
                NumberFormat.getNumberInstance(Locale.US).format(q2Total)
            }
            totalionRow["cellQ3"]?.text = if (q3Total == 0) {
                "_"
            } else {
                NumberFormat.getNumberInstance(Locale.US).format(q3Total)
            }
            totalionRow["cellQ4"]?.text = if (q4Total == 0) {
                "_"
            } else {
                NumberFormat.getNumberInstance(Locale.US).format(q4Total)
            }


        }

        // Relies on totalIncome and totalExpenses from this refill's earlier passes.
        if (table == view?.findViewById<TableLayout>(R.id.analysis_table)) {
            val tableh = reportsActivity.getTextViewCell(
                    R.id.headerQ1, R.id.headerQ2, R.id.headerQ3,
                    R.id.headerQ4, view
            )
            val profitLoss = reportsActivity.getTextViewCell(
                    R.id.profitLossQ1, R.id.profitLossQ2, R.id.profitLossQ3,
                    R.id.profitLossQ4, view
            )
            val costOfProduction = reportsActivity.getTextViewCell(
                    R.id.costOfProductionQ1,
                    R.id.costOfProductionQ2, R.id.costOfProductionQ3,
                    R.id.costOfProductionQ4, view
            )
            val costPerAnimalPerDay = reportsActivity.getTextViewCell(
                    R.id.costPerAnimalQ1, R.id.costPerAnimalQ2,
                    R.id.costPerAnimalQ3, R.id.costPerAnimalQ4,
                    view
            )

            reportsActivity.setVisibility(
                    quarterSelected, tableh["cellQ1"]!!, tableh["cellQ2"]!!,
                    tableh["cellQ3"]!!, tableh["cellQ4"]!!
            )
            reportsActivity.setVisibility(
                    quarterSelected, profitLoss["cellQ1"]!!, profitLoss["cellQ2"]!!,
                    profitLoss["cellQ3"]!!, profitLoss["cellQ4"]!!
            )
            reportsActivity.setVisibility(
                    quarterSelected, costOfProduction["cellQ1"]!!, costOfProduction["cellQ2"]!!,
                    costOfProduction["cellQ3"]!!, costOfProduction["cellQ4"]!!
            )
            reportsActivity.setVisibility(
                    quarterSelected, costPerAnimalPerDay["cellQ1"]!!, costPerAnimalPerDay["cellQ2"]!!,
                    costPerAnimalPerDay["cellQ3"]!!, costPerAnimalPerDay["cellQ4"]!!
            )

            // totalExpenses is passed as it stands when this block runs.
            val costOfProductionValues: HashMap<String, Int>? =

                costOfProduction?.let {
                    getCostOfProduction(
                            farm.id, yearSelected as String,
                            quarterSelected, totalExpenses
                    )
                }
            val costPerAnimalPerDayValues: HashMap<String, Int>? =
                costPerAnimalPerDay?.let {
                    getCPAPD(farm.id, yearSelected as String, quarterSelected)
                }

            reportsActivity.setValues(
                    costOfProductionValues, costOfProduction!!["cellQ1"]!!,
                    costOfProduction["cellQ2"]!!,
                    costOfProduction["cellQ3"]!!, costOfProduction["cellQ4"]!!
            )
            reportsActivity.setValues(
                    costPerAnimalPerDayValues, costPerAnimalPerDay!!["cellQ1"]!!,
                    costPerAnimalPerDay["cellQ2"]!!,
                    costPerAnimalPerDay["cellQ3"]!!, costPerAnimalPerDay["cellQ4"]!!
            )

            // Profit is income minus working expense per quarter, a missing total counting as 0;
            // e.g. income 50,000 and expenses 65,000 give -15,000, shown as "-15,000".
            val q1Total = (totalIncome?.get("incomeQ1") ?: 0).minus(totalExpenses?.get("ttwrknExpQ1") ?: 0)
            val q2Total = (totalIncome?.get("incomeQ2") ?: 0).minus(totalExpenses?.get("ttwrknExpQ2") ?: 0)
            val q3Total = (totalIncome?.get("incomeQ3") ?: 0).minus(totalExpenses?.get("ttwrknExpQ3") ?: 0)
            val q4Total = (totalIncome?.get("incomeQ4") ?: 0).minus(totalExpenses?.get("ttwrknExpQ4") ?: 0)

            // A quarter where income equals expenses shows "_", the same as a quarter with no
            // data.
            profitLoss["cellQ1"]?.text = if (q1Total == 0) {
                "_"
            } else {
                NumberFormat.getNumberInstance(Locale.US).format(q1Total)
            }
            profitLoss["cellQ2"]?.text = if (q2Total == 0) {
                "_"
            } else {
                NumberFormat.getNumberInstance(Locale.US).format(q2Total)
            }
            profitLoss["cellQ3"]?.text = if (q3Total == 0) {
                "_"
            } else {
                NumberFormat.getNumberInstance(Locale.US).format(q3Total)
            }
            profitLoss["cellQ4"]?.text = if (q4Total == 0) {
                "_"
            } else {
                NumberFormat.getNumberInstance(Locale.US).format(q4Total)
            }

        }

        // One row per animal class from getAnimalCosts plus a non-cash total from getNonCash, all
        // priced with the values read at construction.
        if (table == view?.findViewById<TableLayout>(R.id.herd_value_table)) {
            val herdtableHeaders = reportsActivity.getTextViewCell(
                R.id.herd_headerQ1, R.id.herd_headerQ2,
                R.id.herd_headerQ3, R.id.herd_headerQ4, view
            )
            val bullCostsAnimals = reportsActivity.getTextViewCell(
                    R.id.bullcostQ1, R.id.bullcostQ2,
                    R.id.bullcostQ3, R.id.bullcostQ4, view
            )
            val matureCowsCostsAnimals = reportsActivity.getTextViewCell(
                    R.id.maturecowQ1, R.id.maturecowQ2,
                    R.id.maturecowQ3, R.id.maturecowQ4, view
            )
            val calfCostsAnimals = reportsActivity.getTextViewCell(
                    R.id.calfQ1, R.id.calfQ2,
                    R.id.calfQ3, R.id.calfQ4, view
            )
            val heiferCostsAnimals = reportsActivity.getTextViewCell(
                    R.id.heiferQ1, R.id.heiferQ2,
                    R.id.heiferQ3, R.id.heiferQ4, view
            )
            val nonCashAnimals = reportsActivity.getTextViewCell(
                    R.id.noncashQ1, R.id.noncashQ2
                    , R.id.noncashQ3, R.id.noncashQ4, view
            )

            reportsActivity.setVisibility(
                    quarterSelected, herdtableHeaders["cellQ1"]!!, herdtableHeaders["cellQ2"]!!,
                    herdtableHeaders["cellQ3"]!!, herdtableHeaders["cellQ4"]!!
            )
            reportsActivity.setVisibility(
                    quarterSelected, bullCostsAnimals["cellQ1"]!!, bullCostsAnimals["cellQ2"]!!,
                    bullCostsAnimals["cellQ3"]!!, bullCostsAnimals["cellQ4"]!!
            )
            reportsActivity.setVisibility(
                    quarterSelected, calfCostsAnimals["cellQ1"]!!, calfCostsAnimals["cellQ2"]!!,
                    calfCostsAnimals["cellQ3"]!!, calfCostsAnimals["cellQ4"]!!
            )
            reportsActivity.setVisibility(
                    quarterSelected, heiferCostsAnimals["cellQ1"]!!, heiferCostsAnimals["cellQ2"]!!,
                    heiferCostsAnimals["cellQ3"]!!, heiferCostsAnimals["cellQ4"]!!
            )
            reportsActivity.setVisibility(
                    quarterSelected, matureCowsCostsAnimals["cellQ1"]!!, matureCowsCostsAnimals["cellQ2"]!!,
                    matureCowsCostsAnimals["cellQ3"]!!, matureCowsCostsAnimals["cellQ4"]!!
            )
            reportsActivity.setVisibility(
                    quarterSelected, nonCashAnimals["cellQ1"]!!, nonCashAnimals["cellQ2"]!!,
                    nonCashAnimals["cellQ3"]!!, nonCashAnimals["cellQ4"]!!
            )

            val noncashCosts: HashMap<String, Int>? = nonCashAnimals?.let {
                getNonCash(farm.id, yearSelected as String, quarterSelected)
            }
            // Called without a let guard; its map of four class maps is unpacked by key below.
            val animalCosts: HashMap<String, HashMap<String, Int>?> =
                getAnimalCosts(farm.id, yearSelected as String, quarterSelected)

            // The toast appears when any one price is missing, yet the rows are still written:
            // classes without a price get no monthly values from getAnimalCosts, while getNonCash
            // counts their price as 0.
            if (matureCowsCosts == null || bullsCosts == null || calfCosts == null || heiferCosts == null) {
                Toast.makeText(
                    view?.context,
                    "Please Add Animal prices",
                    Toast.LENGTH_LONG
                ).show()
            }

            // These key strings must match the ones built by getAnimalCosts; a mismatched key
            // hands null to setValues.
            reportsActivity.setValues(
                    animalCosts["bullCost"], bullCostsAnimals!!["cellQ1"]!!, bullCostsAnimals["cellQ2"]!!,
                    bullCostsAnimals["cellQ3"]!!, bullCostsAnimals["cellQ4"]!!
            )
            reportsActivity.setValues(
                    animalCosts["matureCow"], matureCowsCostsAnimals!!["cellQ1"]!!, matureCowsCostsAnimals["cellQ2"]!!,
                    matureCowsCostsAnimals["cellQ3"]!!, matureCowsCostsAnimals["cellQ4"]!!
            )
            reportsActivity.setValues(
                    animalCosts["calfCost"], calfCostsAnimals!!["cellQ1"]!!, calfCostsAnimals["cellQ2"]!!,
                    calfCostsAnimals["cellQ3"]!!, calfCostsAnimals["cellQ4"]!!
            )
            reportsActivity.setValues(
                    animalCosts["heiferCost"], heiferCostsAnimals!!["cellQ1"]!!, heiferCostsAnimals["cellQ2"]!!,
                    heiferCostsAnimals["cellQ3"]!!, heiferCostsAnimals["cellQ4"]!!
            )
            reportsActivity.setValues(
                    noncashCosts, nonCashAnimals!!["cellQ1"]!!, nonCashAnimals["cellQ2"]!!,
                    nonCashAnimals["cellQ3"]!!, nonCashAnimals["cellQ4"]!!
            )


        }


    }

    /**
     * Multiplies each count by its price, treating a null price as 0 and a null count as no
     * animals, and sums the four. Int arithmetic wraps on overflow, and a number is always
     * returned despite the nullable type.
     */
    private fun calcNonCash(numberOfmatureCows: Int?, numberOfbulls: Int?, numberOfcalves: Int?, numberOfheifers: Int?): Int? {
        val bulls = numberOfbulls?.times(bullsCosts ?: 0)
        val cows = numberOfmatureCows?.times(matureCowsCosts ?: 0)
        val calves = numberOfcalves?.times(calfCosts ?: 0)
        val heifers = numberOfheifers?.times(heiferCosts ?: 0)

        val total = (cows ?: 0) + (bulls ?: 0) + (calves ?: 0) + (heifers
                ?: 0)

        return total

    }

    /**
     * Returns count times price, e.g. 12 heifers at 300 give 3600; null when the class has no
     * price or the count is null, and 0 for an unrecognised type string.
     */
    private fun calcAnimalCost(numberOfAnimals: Int?, type: String): Int? {

        return when (type) {
            "matureCows" -> matureCowsCosts?.let { numberOfAnimals?.times(it) }
            "bulls" -> bullsCosts?.let { numberOfAnimals?.times(it) }
            "heifers" -> heiferCosts?.let { numberOfAnimals?.times(it) }
            "calves" -> calfCosts?.let { numberOfAnimals?.times(it) }
            else -> 0
        }
    }

    /**
     * Prepares the price dialog view and hands it, with its four inputs and the farm, to the
     * herd_value button's click listener; it looks up the user and farm again, and the local farm
     * shadows the field.
     */
    fun dialogGetAnimalCost(view: View?) {
        val current = User.getCurrentUser()
        val id = current?.farm?.id
        val farm = Farm.getFarm(id)
        // The cast throws when the view or its context is null.
        val inflater = (view?.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
        val viewAnimalCostDialog = inflater.inflate(R.layout.animal_value_dialog, null)

        val matureCost = viewAnimalCostDialog.findViewById<View>(R.id.matureCowsCosts) as TextView
        val bullCost = viewAnimalCostDialog.findViewById<View>(R.id.bullCost) as TextView
        val calfCost = viewAnimalCostDialog.findViewById<View>(R.id.calfCost) as TextView
        val heiferCost = viewAnimalCostDialog.findViewById<View>(R.id.heiferCost) as TextView

        val button = view!!.findViewById<View>(R.id.herd_value) as Button

        // The button is hidden once any single price exists, so it shows only when all four are
        // missing.
        if (matureCowsCosts != null || bullsCosts != null || calfCosts != null || heiferCosts != null) {
            button.visibility = View.GONE
        }
        // The listener receives this presenter, the dialog view and its four inputs, the farm
        // looked up here and the fragment view.
        button.setOnClickListener(
                FinancialReportAnimalCostClickListener(
                        this, viewAnimalCostDialog, matureCost,
                        bullCost, calfCost, heiferCost, farm, view
                )
        )

    }

    /**
     * True when the field holds at least one character; whitespace counts, since TextUtils.isEmpty
     * checks only for null or zero length.
     */
    internal fun validate(editText: TextView): Boolean {
        return !TextUtils.isEmpty(editText.text)
    }
}
