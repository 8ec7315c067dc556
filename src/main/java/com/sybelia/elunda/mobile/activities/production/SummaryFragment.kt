/*
 * Shows a list of sales and consumptions, lets the user swipe a row away after confirming, and
 * forwards button taps to lambdas that the host assigns. The host must call setBus before onCreate
 * for the presenter to be initialised there and finished in onDestroy. Each call to loadSalesCons
 * either shows the empty-list text or builds a new adapter and swipe helper. Deleting a sale first
 * subtracts its litres from the linked milk record, then removes the sale. A consumption is
 * removed directly.
 */
package com.sybelia.elunda.mobile.activities.production

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dewarder.akommons.setVisible
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.activities.SimpleDividerItemDecoration
import com.sybelia.elunda.mobile.activities.SwipeToDeleteCallback
import com.sybelia.elunda.mobile.activities.herdinfo.SaleConsViewModel
import com.sybelia.elunda.mobile.database.Consumption
import com.sybelia.elunda.mobile.database.MilkRecord
import com.sybelia.elunda.mobile.database.Sale
import com.sybelia.elunda.mobile.presenter.SummaryPresenter
import com.sybelia.elunda.mobile.utilities.Utility
import de.halfbit.tinybus.TinyBus
import kotlinx.android.synthetic.main.fragment_summary.view.*

class SummaryFragment() : Fragment() {

    lateinit var onNextClick: (nextView: Int) -> Unit
    lateinit var onCreateNewSale: () -> Unit
    lateinit var summaryPresenter: SummaryPresenter
    lateinit var onloadsaleCons: () -> Unit
    lateinit var onCreateNewConsumption: () -> Unit
    private var swipeTouchHelper: ItemTouchHelper? = null

    // Lowers the record's litres_sold by the given amount and returns the result of save(). For
    // example, 10.0 litres sold minus 2.5 leaves 7.5.
    val decrementSold: (recod: MilkRecord, items: Double) -> Boolean = { record, sold_out ->
        record.run { litres_sold -= sold_out }
        record.save()
    }

    // Handed to the adapter's removeAt when a swipe is confirmed. For type "sale", the record
    // found by record_id must exist, or the !! throws. Its litres_sold is reduced by
    // record_litres_sold parsed as a Double before the sale with view_id is deleted. Any other
    // type deletes the consumption with view_id.
    val deleteSaleCons = { view_id: String, view_typ: String, record_id: String, record_litres_sold: String ->
        if (view_typ == "sale") {
            val record = MilkRecord.getMilkRecord(record_id)
            decrementSold(record!!, record_litres_sold.toDouble())

            Sale.deleteSale(view_id)
        } else {
            Consumption.deleteCons(view_id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter exists only if setBus ran first; otherwise init is skipped.
        if (::summaryPresenter.isInitialized) summaryPresenter.init()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val view: View = inflater.inflate(R.layout.fragment_summary, container, false)
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        view.summary_recycler_view.addItemDecoration(dividerItemDecoration)

        // The previous button passes 2 to onNextClick, and the host decides what that index
        // selects.
        view.summary_prev.setOnClickListener { onNextClick(2) }
        view.create_new_sale.setOnClickListener { onCreateNewSale() }
        view.consumption.setOnClickListener { onCreateNewConsumption() }

        return view
    }

    private fun onSaleClick(view: View) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Same guard as onCreate, so finish is skipped when setBus was never called.
        if (::summaryPresenter.isInitialized) summaryPresenter.finish()
    }

    fun setBus(tinyBus: TinyBus, uniBus: TinyBus) {
        summaryPresenter = SummaryPresenter(this, tinyBus, uniBus)
    }

    fun loadSalesCons(salesCons: List<SaleConsViewModel>, newSaleCons: SaleConsViewModel? = null) {
        // The empty branch posts its view changes through runOnUiThread and does nothing when no
        // activity is attached. The non-empty branch changes the views directly on the calling
        // thread.
        if (salesCons.isEmpty()) {
            activity?.runOnUiThread {
                requireView().sale_empty_list_text.text = "No Sales Made"
                requireView().summary_recycler_view.setVisible(false)
                requireView().sales_list_empty.setVisible(true)

            }
        } else {

            requireView().sales_list_empty.setVisible(false)
            requireView().summary_recycler_view.setVisible(true)

            // An optional new entry is appended after the existing ones.
            val finalListToLoad =
                if (newSaleCons != null) salesCons.plus(newSaleCons) else salesCons

            // A mutable copy is passed so the adapter can remove rows from it.
            val adapter = SalesConsAdapter(finalListToLoad.toMutableList())


            if (requireView().summary_recycler_view.itemDecorationCount == 0)
                requireView().summary_recycler_view.addItemDecoration(
                    SimpleDividerItemDecoration(
                        context
                    )
                )
            requireView().summary_recycler_view.adapter = adapter

            //handle Swipe
            val swipeHandler = object : SwipeToDeleteCallback(context) {
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    val adapter = requireView().summary_recycler_view.adapter as SalesConsAdapter
                    // Confirming removes the swiped row through deleteSaleCons. Cancelling calls
                    // onloadsaleCons so the list can be reloaded.
                    Utility.swipeAlertView(context, "Are you sure you want to delete this record?", {
                        adapter.removeAt(
                            viewHolder.adapterPosition, deleteSaleCons
                        )
                    }, {
                        onloadsaleCons()
                    })
                }
            }

            // The previous helper is detached first, so repeated loads do not stack several swipe
            // handlers on the same RecyclerView.
            swipeTouchHelper?.attachToRecyclerView(null)
            val itemTouchHelper = ItemTouchHelper(swipeHandler)
            itemTouchHelper.attachToRecyclerView(requireView().summary_recycler_view)
            swipeTouchHelper = itemTouchHelper

        }
    }
}
