/*
 * The fragment inflates content_yogurt_records and builds a ProductRecordPresenter and a
 * ProductRecordAdapter from the host MilkRecords activity. It attaches the adapter to the
 * RecyclerView, then calls the presenter's init. Record lists arrive through loadYogurtRecords,
 * which replaces the adapter data and toggles the empty-state layout. Item taps and long presses
 * pass their position to the onItemSelected and onItemLongPressed lambdas. onAttach runs before
 * onCreateView, so mActivity is already set when the presenter and adapter are built. onDestroy
 * finishes the presenter.
 */
package com.sybelia.elunda.mobile.activities.production

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.dewarder.akommons.ViewUtils
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.activities.RecyclerItemClickListener
import com.sybelia.elunda.mobile.database.YogurtRecord
import com.sybelia.elunda.mobile.presenter.ProductRecordPresenter

/**
 * Shows the list of yogurt product records
 */

class ProductFragment  : Fragment(){

    /**
     * Both click lambdas are lateinit, so they must be assigned before the first touch on a list
     * item or the call throws.
     */
    lateinit var onItemLongPressed: (Int) -> Unit
    lateinit var onItemSelected : (Int) -> Unit
    lateinit var adapter: ProductRecordAdapter
    /**
     * Set in onAttach and null before that. The cast there throws if the host is not a
     * MilkRecords.
     */
    protected var mActivity: MilkRecords? = null
    lateinit var yogurtRecordPresenter : ProductRecordPresenter
    lateinit var onLoadYogurts : () -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.content_yogurt_records,container,false)
        // The adapter is created before initRecyclerView attaches it, and init is called only
        // after that attachment.
        yogurtRecordPresenter = ProductRecordPresenter(mActivity,this)
        adapter = ProductRecordAdapter(myActivity = mActivity)
        initRecyclerView(view)
        yogurtRecordPresenter.init()
        val noMilk : TextView = view.findViewById(R.id.txt_empty_tip_sub)
        // The generic empty-state subtitle is replaced with yogurt-specific text each time the
        // view is created.
        noMilk.text = getString(R.string.sorry_no_yogurt_records)

        return view
    }

    /**
     * Receives the freshly inflated root and looks up the list inside it.
     */
    private fun initRecyclerView(emptyView: View) {
        val dividerItemDecoration = DividerItemDecoration(context,  DividerItemDecoration.VERTICAL)
        val mRecyclerView = emptyView.findViewById(R.id.yogurt_recycler_view) as RecyclerView
        mRecyclerView.addItemDecoration(dividerItemDecoration)
        mRecyclerView.addOnItemTouchListener(RecyclerItemClickListener(context, mRecyclerView, object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemClick(view: View, i: Int) {
                // i is the adapter position of the tapped row, the same index used in the
                // adapter's yogurtRecords.
                onItemSelected.invoke(i)
            }

            override fun onItemLongClick(view: View?, i: Int) {
                onItemLongPressed(i)
            }
        }))

        mRecyclerView.adapter = adapter
        // A click delivered to the RecyclerView view itself finishes the host activity.
        mRecyclerView.setOnClickListener {
            activity?.finish()
        }
    }

    /**
     * Must be called while the fragment's view exists, because requireView throws otherwise. An
     * empty list empties the adapter and shows the empty-state layout.
     */
    fun loadYogurtRecords(yogurtRecords: MutableList<YogurtRecord>) {
        adapter.yogurtRecords = yogurtRecords
        adapter.notifyDataSetChanged()
        if (yogurtRecords.isEmpty())
            ViewUtils.setVisible(requireView().findViewById(R.id.lo_empty_list), true)
        else {
            ViewUtils.setVisible(requireView().findViewById(R.id.lo_empty_list), false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Relies on onCreateView having run, since the presenter is lateinit and is only assigned
        // there.
        yogurtRecordPresenter.finish()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails immediately if this fragment is attached to any other activity type.
        mActivity = context as MilkRecords
    }
}
