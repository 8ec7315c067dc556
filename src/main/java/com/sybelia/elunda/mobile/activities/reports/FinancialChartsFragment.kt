/*
 * Builds the financial charts page: it inflates its layout, shows the current user's farm name,
 * and hands setup to a FinancialChartsPresenter, calling init before the spinner setup. The
 * selection and long-press callbacks are public lateinit properties, so the owner must assign them
 * before any item event reaches them.
 */
package com.sybelia.elunda.mobile.activities.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.activities.RecyclerItemClickListener
import com.sybelia.elunda.mobile.database.Farm
import com.sybelia.elunda.mobile.database.User
import com.sybelia.elunda.mobile.presenter.FinancialChartsPresenter

class FinancialChartsFragment: Fragment() {

    private lateinit var financialChartsPresenter : FinancialChartsPresenter

    lateinit var onItemSelected: (position: Int) -> Unit
    lateinit var onItemLongPressed: (position: Int) -> Unit


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val v = inflater.inflate(R.layout.content_financial_charts,container, false)

        // The cast throws if the layout has no view with this id or the view is not a TextView.
        val farm = v.findViewById<View>(R.id.farmnamee) as TextView

        farm.text = Farm.getFarm(User.getCurrentUser()?.farm?.id).name


        financialChartsPresenter = FinancialChartsPresenter(this)

        initRecyclerView(v)

        financialChartsPresenter.init()

        //Initiate spinner
        financialChartsPresenter.setupSpiner(v)

        return  v

    }

    private fun initRecyclerView(v: View) {
        // Passes a tap or long press, by position, to the matching lateinit callback, which throws
        // if it is still unassigned.
        object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                onItemSelected(position)
            }

            override fun onItemLongClick(view: View?, position: Int) {
                onItemLongPressed(position)
            }
        }
    }
}
