/*
 * Fills the livestock report screen for the current user's farm from monthly report records. A
 * quarter spinner and a year spinner drive it. Picking a quarter rebuilds the year spinner, and
 * picking a year calls loadLivestockInfo, which fills the production, operations and herd
 * composition tables through livestockInfo. The aggregation helpers walk the months of the chosen
 * quarter and read one report per month. They pass each value to the shared ReportsActivity
 * instance rA to build per-quarter maps, then call rA's setQ1 to setQ4 with 0 before returning, so
 * the next helper works on the same rA after that reset.
 */
package com.sybelia.elunda.mobile.presenter

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TextView
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.activities.reports.LivestockReportFragment
import com.sybelia.elunda.mobile.activities.reports.ReportsActivity
import com.sybelia.elunda.mobile.database.Farm
import com.sybelia.elunda.mobile.database.HerdCompReportModel
import com.sybelia.elunda.mobile.database.OperationsReportModel
import com.sybelia.elunda.mobile.database.ProductionReportModel
import com.sybelia.elunda.mobile.database.User
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

/**
 * Serves one fragment. rA is a plain ReportsActivity instance used here only for its helper
 * methods: quarter maps, cell lookup, visibility, cell values and sums.
 */
class LivestockReportPresenter(private val fragment: LivestockReportFragment) {

    /**
     * Assigned in setupSpinner; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var quaterliesAdapter: ArrayAdapter<CharSequence>
    /**
     * Assigned in setYearAdapter, which the quarter spinner's listener calls; it is replaced on
     * each quarter selection.
     */
    lateinit var yearsAdapter: ArrayAdapter<String>

    /**
     * Overwritten by every operations report read in the helper loops, so after a helper returns
     * it holds the last month's report, or null.
     */
    var operations: OperationsReportModel? = null

    val rA: ReportsActivity = ReportsActivity()

    /**
     * These values are read once, when the presenter is built, and do not follow the clock
     * afterwards.
     */
    val calendar: Calendar = Calendar.getInstance()
    /**
     * Calendar.MONTH counts from 0, so January is 0 and December is 11.
     */
    val currentMonth: Int = calendar.get(Calendar.MONTH)
    val currentYear: Int = calendar.get(Calendar.YEAR)
    val currentQuarter: Int = rA.getCurrentQuarter(currentMonth)
    /**
     * user may be null, in which case Farm.getFarm receives a null id.
     */
    val user: User? = User.getCurrentUser()
    val farm: Farm = Farm.getFarm(user?.farm?.id)

    /**
     * Call once after construction so the fragment's selection and long-press callbacks reach this
     * presenter.
     */
    fun init() {
        fragment.onItemSelected = { onItemSelected(it) }
        fragment.onItemLongPressed = { onItemLongPressed(it) }
    }

    private fun onItemLongPressed(position: Int) {}

    private fun onItemSelected(position: Int) {}

    /**
     * v must be non-null: the !! on its context throws a NullPointerException otherwise. The
     * adapter is set first, then the listener, then the selection. The listener is therefore
     * attached when the initial choice is reported, so it builds the year spinner.
     */
    fun setupSpinner(v: View?) {
        quaterliesAdapter = ArrayAdapter.createFromResource(v?.context!!, R.array.quarterlies, android.R.layout.simple_spinner_item)
        quaterliesAdapter.apply {
            val spinner = v.findViewById<Spinner>(R.id.choose_month_spinner3)
            spinner?.run {
                quaterliesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                this.adapter = quaterliesAdapter
            }
        }

        v.findViewById<Spinner>(R.id.choose_month_spinner3)?.run {
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // ArrayAdapter reports each item's position as its id, so ids 1 to 4 are
                    // positions 1 to 4. Each of them rebuilds the year spinner and locks the
                    // activity to portrait. Position 0 matches no branch and changes nothing.
                    when (id) {
                        1L -> {
                            setYearAdapter(v)
                            fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                        2L -> {
                            setYearAdapter(v)
                            fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                        3L -> {
                            setYearAdapter(v)
                            fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                        4L -> {
                            setYearAdapter(v)
                            fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }

        // Preselect the previous quarter; the first quarter stays selected as is
        v.findViewById<Spinner>(R.id.choose_month_spinner3)?.run {
            // For example, a current quarter of 3 gives q = 2, so position 2 is selected. A
            // current quarter of 1 gives 0, which is raised to position 1.
            var q = currentQuarter - 1
            if(q == 0) q = 1
            setSelection(q)
        }
    }

    /**
     * Builds one entry per year from 2017 through currentYear, oldest first, giving currentYear -
     * 2016 entries. Creating a new adapter on every quarter change resets the year spinner's
     * contents.
     */
    fun setYearAdapter(v: View?) {
        val years = mutableListOf<String>()
        for (i in 2017..currentYear) {
            years.add(i.toString())
        }
        // The !! throws a NullPointerException when v is null, the same precondition as in
        // setupSpinner.
        yearsAdapter = ArrayAdapter(v?.context!!, android.R.layout.simple_spinner_item, years)
        yearsAdapter.apply {
            val spinner = v.findViewById<Spinner>(R.id.choose_year_spinner3)
            spinner?.run {
                yearsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                this.adapter = yearsAdapter
            }
        }

        v.findViewById<Spinner>(R.id.choose_year_spinner3)?.run {
            setSelection(currentYear)
        }
        yearsAdapter.notifyDataSetChanged()

        v.findViewById<Spinner>(R.id.choose_year_spinner3)?.run {
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The id equals the position, so at most one iteration matches. A year
                    // selection therefore triggers a single reload of all three tables for the
                    // chosen quarter and year.
                    for (i in 0..years.size) {
                        if (id == i.toLong()) {
                            loadLivestockInfo(v)
                        }
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    TODO("not implemented")
                }
            }
        }
    }

    /**
     * Returns a map with the keys litresMilked, cowsmilked, numProdRecords and noAnimalService,
     * taken from indices 0 to 3 of the checkForMissingValues result. A key maps to null when that
     * index is absent. Litres go through getQuarterlyValuesAdd, while the three counts go through
     * getQuarterlyValuesReplace, so the two kinds are combined differently across the months of a
     * quarter.
     */
    private fun getOtherHerdInfo(farmId: String, year: String, quarter: String): HashMap<String, HashMap<String, Int>?> {
        var start = 1
        var end = 12

        // Keys 0 to 3 fix the series order. A key is stored only when its loop produced a map, so
        // checkForMissingValues can receive gaps.
        val otherHerdInfoHashMap = linkedMapOf<Int, HashMap<String, Int>>()

        var litresInQArr: HashMap<String, Int>? = null
        var cowsInQArr: HashMap<String, Int>? = null
        var numProdRec: HashMap<String, Int>? = null
        var numAnimalService: HashMap<String, Int>? = null

        // Maps the quarter label to a month range. For example, "2ndQuarter" gives 4..6, so the
        // reports "4-<year>", "5-<year>" and "6-<year>" are read. "All" and any unrecognised label
        // keep 1..12.
        if (quarter == "1stQuarter") {
            end = 3
        }
        if (quarter == "2ndQuarter") {
            start = 4
            end = 6
        }
        if (quarter == "3rdQuarter") {
            start = 7
            end = 9
        }
        if (quarter == "4thQuarter") {
            start = 10
            end = 12
        }

        if (quarter == "All") {
            start = 1
            end = 12
        }

        for (i in start..end) {
            // The month has no leading zero, which matches the "<month>-<year>" keys that
            // livestockInfo builds.
            val date = "$i-$year"
            val production: ProductionReportModel? = ProductionReportModel.getProductionReport(farmId, date)
            if (production?.litresmilked != "N/A" && production?.litresmilked != "null") {
                litresInQArr = rA.getQuarterlyValuesAdd(i.toString(), (production?.litresmilked?.toDouble() ?: 0.0).toInt())
            }
        }
        // Index 0 is left out only when every month in the range was "N/A" or "null". In that case
        // litresMilked comes back null and is shown as "_".
        if (litresInQArr != null) {
            otherHerdInfoHashMap[0] = litresInQArr
        }

        for (i in start..end) {
            val date = "$i-$year"
            val production: ProductionReportModel? = ProductionReportModel.getProductionReport(farmId, date)
            // Only "N/A" is filtered here. A missing report still passes the check and contributes
            // 0 through getQuarterlyValuesReplace.
            if (production?.cowsmilked != "N/A") {
                cowsInQArr = rA.getQuarterlyValuesReplace(i.toString(), (production?.cowsmilked?.toDouble() ?: 0.0).toInt())
            }
        }
        if (cowsInQArr != null) {
            otherHerdInfoHashMap[1] = cowsInQArr
        }

        for (i in start..end) {
            val date = "$i-$year"
            // Reloads the shared operations field once per month, and again in the next loop, so
            // the same reports are read twice.
            operations = OperationsReportModel.getOperationsReport(farmId, date)
            if (operations?.noprodrecordentered != "N/A") {
                numProdRec = rA.getQuarterlyValuesReplace(i.toString(), (operations?.noprodrecordentered?.toDouble() ?: 0.0).toInt())
            }
        }
        if (numProdRec != null) {
            otherHerdInfoHashMap[2] = numProdRec
        }

        for (i in start..end) {
            val date = "$i-$year"
            operations = OperationsReportModel.getOperationsReport(farmId, date)
            if (operations?.noanimalservrec != "N/A") {
                numAnimalService = rA.getQuarterlyValuesReplace(i.toString(), (operations?.noanimalservrec?.toDouble() ?: 0.0).toInt())
            }
        }
        if (numAnimalService != null) {
            otherHerdInfoHashMap[3] = numAnimalService
        }

        // The result is read by index 0 to 3 in the return below, so the keys set above must keep
        // that numbering.
        val otherHerdInfoQuarterlyMap = rA.checkForMissingValues(otherHerdInfoHashMap)

        // Must come after all the getQuarterlyValues calls of this helper, because the other
        // helpers call the same methods on this rA.
        rA.run {
            setQ1(0)
            setQ2(0)
            setQ3(0)
            setQ4(0)
        }

        return hashMapOf("litresMilked" to otherHerdInfoQuarterlyMap[0], "cowsmilked" to otherHerdInfoQuarterlyMap[1], "numProdRecords" to otherHerdInfoQuarterlyMap[2], "noAnimalService" to otherHerdInfoQuarterlyMap[3])
    }

    /**
     * Builds seven series. Heifers, calves, bulls and mature cows come from the herd composition
     * report through getQuarterlyValuesReplace. Deaths, sales and purchases come from the
     * operations report through getQuarterlyValuesAdd. livestockInfo reads every returned key
     * except purchases.
     */
    fun getHerdComposition(farmId: String, year: String, quarter: String): HashMap<String, HashMap<String, Int>?> {
        var start = 1
        var end = 12

        // Indices 0 to 6 must match the lookups in the return statement. An index is absent when
        // every month of its series was filtered out.
        val matureCowsHash = linkedMapOf<Int, HashMap<String, Int>>()

        var heifersQuarterlyArr: HashMap<String, Int>? = null
        var calvesQuarterlyArr: HashMap<String, Int>? = null
        var bullsQuarterlyArr: HashMap<String, Int>? = null
        var matureCowsQuarterlyArr: HashMap<String, Int>? = null
        var deathsQuarterlyArr: HashMap<String, Int>? = null
        var salesQuarterlyArr: HashMap<String, Int>? = null
        var purchasesQuarterlyArr: HashMap<String, Int>? = null

        if (quarter == "1stQuarter") {
            end = 3
        }
        if (quarter == "2ndQuarter") {
            start = 4
            end = 6
        }
        if (quarter == "3rdQuarter") {
            start = 7
            end = 9
        }
        if (quarter == "4thQuarter") {
            start = 10
            end = 12
        }

        if (quarter == "All") {
            start = 1
            end = 12
        }

        // A month without a herd composition report passes the "N/A" check and contributes 0. For
        // example, with "3rdQuarter" the reports "7-<year>" to "9-<year>" are each read once per
        // loop.
        for (i in start..end) {
            val date = "$i-$year"
            val herdCompReport: HerdCompReportModel? = HerdCompReportModel.getHerdCompReport(farmId, date)
            if (herdCompReport?.heifers != "N/A") {
                heifersQuarterlyArr = rA.getQuarterlyValuesReplace(i.toString(), (herdCompReport?.heifers?.toDouble() ?: 0.0).toInt())
            }
        }
        if (heifersQuarterlyArr != null) {
            matureCowsHash[0] = heifersQuarterlyArr
        }

        for (i in start..end) {
            val date = "$i-$year"
            val herdCompReport: HerdCompReportModel? = HerdCompReportModel.getHerdCompReport(farmId, date)
            if (herdCompReport?.calves != "N/A") {
                calvesQuarterlyArr = rA.getQuarterlyValuesReplace(i.toString(), (herdCompReport?.calves?.toDouble() ?: 0.0).toInt())
            }
        }
        if (calvesQuarterlyArr != null) {
            matureCowsHash[1] = calvesQuarterlyArr
        }

        for (i in start..end) {
            val date = "$i-$year"
            val herdCompReport: HerdCompReportModel? = HerdCompReportModel.getHerdCompReport(farmId, date)
            if (herdCompReport?.bulls != "N/A") {
                bullsQuarterlyArr = rA.getQuarterlyValuesReplace(i.toString(), (herdCompReport?.bulls?.toDouble() ?: 0.0).toInt())
            }
        }
        if (bullsQuarterlyArr != null) {
            matureCowsHash[2] = bullsQuarterlyArr
        }

        for (i in start..end) {
            val date = "$i-$year"
            val herdCompReport: HerdCompReportModel? = HerdCompReportModel.getHerdCompReport(farmId, date)
            if (herdCompReport?.maturecows != "N/A") {
                matureCowsQuarterlyArr = rA.getQuarterlyValuesReplace(i.toString(), (herdCompReport?.maturecows?.toDouble() ?: 0.0).toInt())
            }
        }
        if (matureCowsQuarterlyArr != null) {
            matureCowsHash[3] = matureCowsQuarterlyArr
        }

        // Deaths, sales and purchases reuse the operations field, so the field ends up holding the
        // last month's operations report.
        for (i in start..end) {
            val date = "$i-$year"
            operations = OperationsReportModel.getOperationsReport(farmId, date)
            if (operations?.nodeadanimals != "N/A") {
                deathsQuarterlyArr = rA.getQuarterlyValuesAdd(i.toString(), (operations?.nodeadanimals?.toDouble() ?: 0.0).toInt())
            }
        }
        if (deathsQuarterlyArr != null) {
            matureCowsHash[4] = deathsQuarterlyArr
        }

        for (i in start..end) {
            val date = "$i-$year"
            operations = OperationsReportModel.getOperationsReport(farmId, date)
            if (operations?.nosoldanimals != "N/A") {
                salesQuarterlyArr = rA.getQuarterlyValuesAdd(i.toString(), (operations?.nosoldanimals?.toDouble() ?: 0.0).toInt())
            }
        }
        if (salesQuarterlyArr != null) {
            matureCowsHash[5] = salesQuarterlyArr
        }

        for (i in start..end) {
            val date = "$i-$year"
            operations = OperationsReportModel.getOperationsReport(farmId, date)
            // Purchases also skip the text "null", like births and litres, whereas deaths and
            // sales filter only "N/A".
            if (operations?.animalpurchases != "N/A" && operations?.animalpurchases != "null") {
                purchasesQuarterlyArr = rA.getQuarterlyValuesAdd(i.toString(), (operations?.animalpurchases?.toDouble() ?: 0.0).toInt())
            }
        }
        if (purchasesQuarterlyArr != null) {
            matureCowsHash[6] = purchasesQuarterlyArr
        }

        // Applies the same index-to-quarter-map step as getOtherHerdInfo and is read back by index
        // 0 to 6.
        val matureCowsQuarterlyMap = rA.checkForMissingValues(matureCowsHash)

        // Resets the shared quarter values before getBirths runs its own getQuarterlyValuesAdd
        // calls on rA.
        rA.run {
            setQ1(0)
            setQ2(0)
            setQ3(0)
            setQ4(0)
        }

        return hashMapOf("heifers" to matureCowsQuarterlyMap[0], "calves" to matureCowsQuarterlyMap[1], "bulls" to matureCowsQuarterlyMap[2], "matureCows" to matureCowsQuarterlyMap[3], "deaths" to matureCowsQuarterlyMap[4], "sales" to matureCowsQuarterlyMap[5], "purchases" to matureCowsQuarterlyMap[6])
    }

    /**
     * Aggregates one series, animal births, through getQuarterlyValuesAdd. It returns index 0 of
     * the checkForMissingValues result, or null when that index is absent.
     */
    private fun getBirths(farmId: String, year: String, quarter: String): HashMap<String, Int>? {
        var start = 1
        var end = 12

        var birthsInQArr: HashMap<String, Int>? = null

        val birthsHash = linkedMapOf<Int, HashMap<String, Int>>()

        if (quarter == "1stQuarter") {
            end = 3
        }
        if (quarter == "2ndQuarter") {
            start = 4
            end = 6
        }
        if (quarter == "3rdQuarter") {
            start = 7
            end = 9
        }
        if (quarter == "4thQuarter") {
            start = 10
            end = 12
        }

        if (quarter == "All") {
            start = 1
            end = 12
        }

        for (i in start..end) {
            val date = "$i-$year"
            operations = OperationsReportModel.getOperationsReport(farmId, date)
            // A month with no operations report passes both checks and adds 0. A month whose
            // births are "N/A" or "null" is skipped.
            if (operations?.animalbirths != "N/A" && operations?.animalbirths != "null") {
                birthsInQArr = rA.getQuarterlyValuesAdd(i.toString(), (operations?.animalbirths?.toDouble() ?: 0.0).toInt())
            }
        }
        if (birthsInQArr != null) {
            birthsHash[0] = birthsInQArr
        }
        val birthsQuarterlyMap = rA.checkForMissingValues(birthsHash)

        rA.run {
            setQ1(0)
            setQ2(0)
            setQ3(0)
            setQ4(0)
        }

        return birthsQuarterlyMap[0]
    }

    /**
     * Fills each table in turn. livestockInfo runs getOtherHerdInfo at its start, so one reload
     * runs it three times, once per table.
     */
    fun loadLivestockInfo(v: View?) {
        val productionTable = v?.findViewById<TableLayout>(R.id.production_table)
        val operationsTable = v?.findViewById<TableLayout>(R.id.operations_table)
        val herdCompTable = v?.findViewById<TableLayout>(R.id.herd_comp_table)

        livestockInfo(productionTable, v)
        livestockInfo(operationsTable, v)
        livestockInfo(herdCompTable, v)
    }

    /**
     * Shows the selected quarter's value with US digit grouping; for example, 12345 becomes
     * "12,345". A value of 0, a selection of "All" (which no branch matches), and a null or empty
     * map all show "_".
     */
    private fun setValuesHerd(quarterlyMap: HashMap<String, Int>?, v: TextView, selectedQuarter: String) {
        if (quarterlyMap != null && quarterlyMap.isNotEmpty()) {
            if (quarterlyMap["1stQuarter"] != 0 && selectedQuarter == "1stQuarter") {
                v.text = NumberFormat.getNumberInstance(Locale.US).format(quarterlyMap["1stQuarter"])
            } else if (quarterlyMap["2ndQuarter"] != 0 && selectedQuarter == "2ndQuarter") {
                v.text = NumberFormat.getNumberInstance(Locale.US).format(quarterlyMap["2ndQuarter"])
            } else if (quarterlyMap["3rdQuarter"] != 0 && selectedQuarter == "3rdQuarter") {
                v.text = NumberFormat.getNumberInstance(Locale.US).format(quarterlyMap["3rdQuarter"])
            } else if (quarterlyMap["4thQuarter"] != 0 && selectedQuarter == "4thQuarter") {
                v.text = NumberFormat.getNumberInstance(Locale.US).format(quarterlyMap["4thQuarter"])
            } else {
                v.text = "_"
            }
        } else {
            v.text = "_"
        }
    }

    /**
     * The table argument decides which of the three blocks runs. Each block compares it with the
     * view found by its id, so only the matching block fills its cells.
     */
    fun livestockInfo(table: TableLayout?, v: View?) {

        // Falls back to the current year's text when the year spinner is missing or has no
        // selection.
        val year: Any = v?.findViewById<Spinner>(R.id.choose_year_spinner3)?.selectedItem ?: currentYear.toString()

        val selectedQuarter = v?.findViewById<Spinner>(R.id.choose_month_spinner3)?.selectedItem as String
        // Computed for every table, although only the production and operations blocks read it.
        val otherHerdInfoHash = getOtherHerdInfo(farm.id, year.toString(), selectedQuarter)
        var month = 3

        // The single-month reports are read from the last month of the selected quarter; for
        // example, "2ndQuarter" reads "6-<year>". Any other selection uses the current month;
        // currentMonth counts from 0, the report keys from 1.
        when (selectedQuarter) {
            "1stQuarter" -> month = 3
            "2ndQuarter" -> month = 6
            "3rdQuarter" -> month = 9
            "4thQuarter" -> month = 12
            else -> month = currentMonth + 1
        }

        // For example, "3rdQuarter" gives "9-<year>", so single-month values come from September's
        // report.
        val date = "$month-$year"

        if (table == v?.findViewById<TableLayout>(R.id.production_table)) {
            val production: ProductionReportModel? = ProductionReportModel.getProductionReport(farm.id, date)

            // The column header reads Q1 to Q4 for a single quarter and "Value" for any other
            // selection.
            val dyn1 = v?.findViewById<TextView>(R.id.valueByQuater)
            when (selectedQuarter) {
                "1stQuarter" -> dyn1?.text = "Q1"
                "2ndQuarter" -> dyn1?.text = "Q2"
                "3rdQuarter" -> dyn1?.text = "Q3"
                "4thQuarter" -> dyn1?.text = "Q4"
                else -> dyn1?.text = "Value"
            }

            // Once this cast succeeds, v is known to be non-null, which the following lines rely
            // on by calling v.findViewById directly.
            val t2v1 = v?.findViewById<View>(R.id.text2View1) as TextView
            t2v1.text = "Number of litres milked"

            val t2v2 = v.findViewById<View>(R.id.text2View2) as TextView
            setValuesHerd(otherHerdInfoHash["litresMilked"], t2v2, selectedQuarter)

            val t2v3 = v.findViewById<View>(R.id.text2View3) as TextView
            t2v3.text = "Number of cows milked"

            val t2v4 = v.findViewById<View>(R.id.text2View4) as TextView
            setValuesHerd(otherHerdInfoHash["cowsmilked"], t2v4, selectedQuarter)

            val t2v5 = v.findViewById<View>(R.id.text2View5) as TextView
            t2v5.text = "Average Production per cow"

            val t2v6 = v.findViewById<View>(R.id.text2View6) as TextView
            // Rounds up to at most two decimals: 3.141 shows as "3.15", and 4.5 stays "4.5"
            // because "#" drops trailing zeros. DecimalFormat built from a pattern uses the
            // default locale's symbols, so the separator can be a comma. A missing report also
            // shows "N/A".
            val avgProd = production?.avproductionpercow ?: "N/A"
            if ("N/A" != avgProd) {
                val df = DecimalFormat("#.##")
                df.roundingMode = RoundingMode.CEILING
                t2v6.text = df.format(avgProd.toDouble())
            } else {
                t2v6.text = "N/A"
            }

            val t2v7 = v.findViewById<View>(R.id.text2View7) as TextView
            t2v7.text = "Most productive cow this year(Av)"

            val t2v8 = v.findViewById<View>(R.id.text2View8) as TextView
            // Shows the text stored in the report for the last month of the quarter, or "N/A" when
            // that month has no report.
            t2v8.text = production?.mostproductioncow ?: "N/A"

            val t2v9 = v.findViewById<View>(R.id.text2View9) as TextView
            t2v9.text = "Least productive cow(Av)"

            val t2v10 = v.findViewById<View>(R.id.text2View10) as TextView
            t2v10.text = production?.leastproductivecow ?: "N/A"

        }

        if (table == v?.findViewById<TableLayout>(R.id.operations_table)) {
            // Reads a single month's report for the vaccination date; the two counts below come
            // from the quarterly aggregation instead.
            val operationsReportModel: OperationsReportModel? = OperationsReportModel.getOperationsReport(farm.id, date)

            val dyn1 = v?.findViewById<TextView>(R.id.valueByQ)
            when (selectedQuarter) {
                "1stQuarter" -> dyn1?.text = "Q1"
                "2ndQuarter" -> dyn1?.text = "Q2"
                "3rdQuarter" -> dyn1?.text = "Q3"
                "4thQuarter" -> dyn1?.text = "Q4"
                else -> dyn1?.text = "Value"
            }

            val t3v1 = v?.findViewById<View>(R.id.text3View1) as TextView
            t3v1.text = "Date of next mass vaccination"

            val t3v2 = v.findViewById<View>(R.id.text3View2) as TextView
            // Shown exactly as stored, without any date parsing or formatting.
            t3v2.text = operationsReportModel?.nextmassvaccinationdate ?: "N/A"

            val t3v3 = v.findViewById<View>(R.id.text3View3) as TextView
            t3v3.text = "Number of production records entered"

            val t3v4 = v.findViewById<View>(R.id.text3View4) as TextView
            setValuesHerd(otherHerdInfoHash["numProdRecords"], t3v4, selectedQuarter)

            val t3v5 = v.findViewById<View>(R.id.text3View5) as TextView
            t3v5.text = "Number of animal service records"

            val t3v6 = v.findViewById<View>(R.id.text3View6) as TextView
            setValuesHerd(otherHerdInfoHash["noAnimalService"], t3v6, selectedQuarter)
        }

        if (table == v?.findViewById<TableLayout>(R.id.herd_comp_table)) {
            // Each call returns the row's four cells under the keys "cellQ1" to "cellQ4". The !!
            // below throws a NullPointerException if a key is missing.
            val quarterly = rA.getTextViewCell(R.id.hearderLivestockQ1, R.id.hearderLivestockQ2, R.id.hearderLivestockQ3, R.id.hearderLivestockQ4, v)
            val matureQ = rA.getTextViewCell(R.id.matureQ1, R.id.matureQ2, R.id.matureQ3, R.id.matureQ4, v)
            val heifersQ = rA.getTextViewCell(R.id.heifersQ1, R.id.heifersQ2, R.id.heifersQ3, R.id.heifersQ4, v)
            val calvesQ = rA.getTextViewCell(R.id.calvesQ1, R.id.calvesQ2, R.id.calvesQ3, R.id.calvesQ4, v)
            val bullsQ = rA.getTextViewCell(R.id.bullsQ1, R.id.bullsQ2, R.id.bullsQ3, R.id.bullsQ4, v)
            val birthsQ = rA.getTextViewCell(R.id.birthsQ1, R.id.birthsQ2, R.id.birthsQ3, R.id.birthsQ4, v)
            val salesQ = rA.getTextViewCell(R.id.salesQ1, R.id.salesQ2, R.id.salesQ3, R.id.salesQ4, v)
            val deathsQ = rA.getTextViewCell(R.id.deathsQ1, R.id.deathsQ2, R.id.deathsQ3, R.id.deathsQ4, v)
            val totalHerdQ = rA.getTextViewCell(R.id.totalherdQ1, R.id.totalherdQ2, R.id.totalherdQ3, R.id.totalherdQ4, v)

            // Every row, including the header row, gets the same visibility treatment for the
            // selected quarter, which keeps the columns aligned.
            rA.setVisibility(selectedQuarter, quarterly["cellQ1"]!!, quarterly["cellQ2"]!!, quarterly["cellQ3"]!!, quarterly["cellQ4"]!!)
            rA.setVisibility(selectedQuarter, matureQ["cellQ1"]!!, matureQ["cellQ2"]!!, matureQ["cellQ3"]!!, matureQ["cellQ4"]!!)
            rA.setVisibility(selectedQuarter, heifersQ["cellQ1"]!!, heifersQ["cellQ2"]!!, heifersQ["cellQ3"]!!, heifersQ["cellQ4"]!!)
            rA.setVisibility(selectedQuarter, calvesQ["cellQ1"]!!, calvesQ["cellQ2"]!!, calvesQ["cellQ3"]!!, calvesQ["cellQ4"]!!)
            rA.setVisibility(selectedQuarter, bullsQ["cellQ1"]!!, bullsQ["cellQ2"]!!, bullsQ["cellQ3"]!!, bullsQ["cellQ4"]!!)
            rA.setVisibility(selectedQuarter, birthsQ["cellQ1"]!!, birthsQ["cellQ2"]!!, birthsQ["cellQ3"]!!, birthsQ["cellQ4"]!!)
            rA.setVisibility(selectedQuarter, salesQ["cellQ1"]!!, salesQ["cellQ2"]!!, salesQ["cellQ3"]!!, salesQ["cellQ4"]!!)
            rA.setVisibility(selectedQuarter, deathsQ["cellQ1"]!!, deathsQ["cellQ2"]!!, deathsQ["cellQ3"]!!, deathsQ["cellQ4"]!!)
            rA.setVisibility(selectedQuarter, totalHerdQ["cellQ1"]!!, totalHerdQ["cellQ2"]!!, totalHerdQ["cellQ3"]!!, totalHerdQ["cellQ4"]!!)

            // The cast holds because both the year adapter's items and the fallback are strings.
            val herdCompHash = getHerdComposition(farm.id, year as String, selectedQuarter)
            val birthsHash = getBirths(farm.id, year, selectedQuarter)

            // Purchases are aggregated but not written to any cell. Births come from getBirths
            // rather than from the herd composition map.
            rA.setValues(herdCompHash["heifers"], heifersQ["cellQ1"]!!, heifersQ["cellQ2"]!!, heifersQ["cellQ3"]!!, heifersQ["cellQ4"]!!)
            rA.setValues(herdCompHash["calves"], calvesQ["cellQ1"]!!, calvesQ["cellQ2"]!!, calvesQ["cellQ3"]!!, calvesQ["cellQ4"]!!)
            rA.setValues(herdCompHash["bulls"], bullsQ["cellQ1"]!!, bullsQ["cellQ2"]!!, bullsQ["cellQ3"]!!, bullsQ["cellQ4"]!!)
            rA.setValues(herdCompHash["matureCows"], matureQ["cellQ1"]!!, matureQ["cellQ2"]!!, matureQ["cellQ3"]!!, matureQ["cellQ4"]!!)
            rA.setValues(herdCompHash["deaths"], deathsQ["cellQ1"]!!, deathsQ["cellQ2"]!!, deathsQ["cellQ3"]!!, deathsQ["cellQ4"]!!)
            rA.setValues(herdCompHash["sales"], salesQ["cellQ1"]!!, salesQ["cellQ2"]!!, salesQ["cellQ3"]!!, salesQ["cellQ4"]!!)
            rA.setValues(birthsHash, birthsQ["cellQ1"]!!, birthsQ["cellQ2"]!!, birthsQ["cellQ3"]!!, birthsQ["cellQ4"]!!)

            // calcSum is given the cells themselves, so these sums run after setValues has filled
            // them. The total counts mature cows, heifers, calves and bulls only; births, sales
            // and deaths are left out. For example, 40 + 10 + 8 + 2 gives 60.
            val total1 = (rA.calcSum(matureQ["cellQ1"], heifersQ["cellQ1"]) + rA.calcSum(calvesQ["cellQ1"], bullsQ["cellQ1"]))
            val total2 = (rA.calcSum(matureQ["cellQ2"], heifersQ["cellQ2"]) + rA.calcSum(calvesQ["cellQ2"], bullsQ["cellQ2"]))
            val total3 = (rA.calcSum(matureQ["cellQ3"], heifersQ["cellQ3"]) + rA.calcSum(calvesQ["cellQ3"], bullsQ["cellQ3"]))
            val total4 = (rA.calcSum(matureQ["cellQ4"], heifersQ["cellQ4"]) + rA.calcSum(calvesQ["cellQ4"], bullsQ["cellQ4"]))

            val totalHerdCellQ1 = totalHerdQ["cellQ1"]
            // A total of 0 shows "_"; otherwise US grouping applies, so 1234 shows as "1,234". The
            // same rule repeats for each quarter column.
            if (total1 != 0) {
                totalHerdCellQ1?.text = NumberFormat.getNumberInstance(Locale.US).format(total1)
            } else {
                totalHerdCellQ1?.text = "_"
            }
            val totalHerdCellQ2 = totalHerdQ["cellQ2"]
            if (total2 != 0) {
                totalHerdCellQ2?.text = NumberFormat.getNumberInstance(Locale.US).format(total2)
            } else {
                totalHerdCellQ2?.text = "_"
            }
            val totalHerdCellQ3 = totalHerdQ["cellQ3"]
            if (total3 != 0) {
                totalHerdCellQ3?.text = NumberFormat.getNumberInstance(Locale.US).format(total3)
            } else {
                totalHerdCellQ3?.text = "_"
            }

            val totalHerdCellQ4 = totalHerdQ["cellQ4"]
            if (total4 != 0) {
                totalHerdCellQ4?.text = NumberFormat.getNumberInstance(Locale.US).format(total4)
            } else {
                totalHerdCellQ4?.text = "_"
            }
        }
    }
}
