/*
 * Builds the financial report page: it inflates its layout, fills in the current user's farm name,
 * and passes the inflated view to the init method of a FinancialReportPresenter. getSpinner maps a
 * fixed name to its spinner, so callers can find the month and year selectors by string.
 */
package com.sybelia.elunda.mobile.activities.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.database.Farm
import com.sybelia.elunda.mobile.database.User
import com.sybelia.elunda.mobile.presenter.FinancialReportPresenter

class FinancialReportFragment : Fragment() {

    val mActivity = ReportsActivity()

    lateinit var financialReportPresenter: FinancialReportPresenter

    lateinit var onItemSelected: (position: Int) -> Unit
    lateinit var onItemLongPressed: (position: Int) -> Unit


    //Reusable lookup of the report spinners by name
    fun getSpinner(v: View?, spinner: String): Spinner? {
        // Only "choose_month_spinner" and "choose_year_spinner" match, and for those names v must
        // be non-null or !! throws. Any other name returns null without reading v.
        when (spinner) {
            "choose_month_spinner" -> {
                return v!!.findViewById<Spinner>(R.id.choose_month_spinner)
            }

            "choose_year_spinner" -> {
                return v!!.findViewById<Spinner>(R.id.choose_year_spinner)
            }
        }
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val v = inflater.inflate(R.layout.content_financial_reports, container, false)

        val farm = v.findViewById<View>(R.id.farmName) as TextView

        farm.text = Farm.getFarm(User.getCurrentUser()?.farm?.id).name

        financialReportPresenter = FinancialReportPresenter(this)

        // The presenter gets the view here, before onCreateView returns it.
        financialReportPresenter.init(v)

        return v
    }
}
