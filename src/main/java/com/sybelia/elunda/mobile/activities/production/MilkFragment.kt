/*
 * Shows a list of milk records with an empty-list placeholder. onAttach stores the host activity.
 * onCreateView then builds the presenter and adapter from it, wires row taps and long presses to
 * the callback properties, and calls the presenter's init. loadMilkInfos swaps in a new list and
 * toggles the placeholder. The host must assign the lateinit callbacks before the first touch
 * arrives, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.sybelia.elunda.mobile.activities.production

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.dewarder.akommons.ViewUtils
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.activities.RecyclerItemClickListener
import com.sybelia.elunda.mobile.database.MilkRecord
import com.sybelia.elunda.mobile.presenter.MilkRecordPresenter

class MilkFragment : Fragment() {

    /**
     * Null until onAttach runs. onAttach casts the context to MilkRecords, so any other host
     * activity throws ClassCastException.
     */
    protected var mActivity: MilkRecords? = null
    lateinit var milkRecordPresenter: MilkRecordPresenter
    lateinit var adapter: MilkRecordAdapter

    lateinit var onItemLongPressed: (i: Int) -> Unit
    lateinit var onItemSelected: (i: Int) -> Unit
    lateinit var onLoadMilks: () -> Unit


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.content_milk_records, container, false)
        // onAttach runs before onCreateView, so mActivity is already set when it is passed here.
        milkRecordPresenter = MilkRecordPresenter(mActivity, this@MilkFragment)
        // The record list keeps its default value
        adapter = MilkRecordAdapter(myActivity = mActivity)
        // The adapter must exist before this call, because initRecyclerView attaches it to the
        // list.
        initRecyclerView(view)
        // Called last, so the list and adapter are in place for anything init triggers.
        milkRecordPresenter.init()

        val emptyText = view.findViewById<TextView>(R.id.tv_empty_list)
        emptyText.text = getString(R.string.sorry_no_milk_records)
        return  view

    }

    private fun initRecyclerView(view: View){
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val recyclerView = view.findViewById<RecyclerView>(R.id.milk_recycler_view)
        recyclerView.addItemDecoration(dividerItemDecoration)

        // Taps and long presses only forward the row position to the callbacks the host assigned.
        recyclerView.addOnItemTouchListener(
            RecyclerItemClickListener(
                context, recyclerView, object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        onItemSelected.invoke(position)
                    }
                    override fun onItemLongClick(view: View?, position: Int) {
                        onItemLongPressed.invoke(position)
                    }
                })
        )
        recyclerView.adapter = adapter
        recyclerView.setOnClickListener{
            activity?.finish()
        }
    }

    fun loadMilkInfos(milkRecords: List<MilkRecord>){
        adapter.milkRecords = milkRecords as MutableList<MilkRecord>
        adapter.notifyDataSetChanged()
        // For example, zero records makes lo_empty_list visible; one or more hides it.
        if (milkRecords.isEmpty()){
            // requireView throws if there is no view, so this must only be called between
            // onCreateView and onDestroyView.
            ViewUtils.setVisible(requireView().findViewById<RelativeLayout>(R.id.lo_empty_list), true)
        }else {
            ViewUtils.setVisible(requireView().findViewById<RelativeLayout>(R.id.lo_empty_list), false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        milkRecordPresenter.finish()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as MilkRecords
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row on return, so the list redraws whatever the adapter currently holds.
        adapter.notifyDataSetChanged()
    }


}
