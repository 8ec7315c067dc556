/*
 * Builds the livestock report page: it inflates its layout, shows the current user's farm name,
 * and gives setup to a LivestockReportPresenter, which runs init before setupSpinner. The owner
 * must assign onItemSelected and onItemLongPressed before item events arrive, because both are
 * lateinit.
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
import com.sybelia.elunda.mobile.presenter.LivestockReportPresenter

class LivestockReportFragment : Fragment() {

    lateinit var livestockReportPresenter: LivestockReportPresenter

    lateinit var onItemSelected: (position: Int) -> Unit
    lateinit var onItemLongPressed: (position: Int) -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val v = inflater.inflate(R.layout.content_livestock_report, container, false)

        // This throws if the id is missing from the layout or does not name a TextView.
        val farm = v.findViewById<View>(R.id.farmnaammee) as TextView

        farm.text = Farm.getFarm(User.getCurrentUser()?.farm?.id).name


        livestockReportPresenter = LivestockReportPresenter(this)

        initRecyclerView(v)

        livestockReportPresenter.init()

        livestockReportPresenter.setupSpinner(v)

        return v
    }

    private fun initRecyclerView(v: View) {
        // Routes a click at a position to onItemSelected and a long press to onItemLongPressed; an
        // unassigned callback throws.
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
