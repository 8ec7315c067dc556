/*
 * Shows a list of expense records beneath a collapsible row of filter tags, driven by a
 * ProductExpenseListPresenter that is given both the host ExpenseList and this fragment. onAttach
 * captures the host first. onCreateView then builds the tag adapter and the list adapter before
 * calling the presenter's init, so loadTags and loadExpenses have adapters to notify. Row taps and
 * long presses go to the onItemSelected and onItemLongPressed lambdas, and tag taps go to whatever
 * handler onFilterClicked registers.
 */
package com.sybelia.elunda.mobile.activities.expense

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.dewarder.akommons.setVisible
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.activities.RecyclerItemClickListener
import com.sybelia.elunda.mobile.database.Expense
import com.sybelia.elunda.mobile.presenter.ProductExpenseFilterTag
import com.sybelia.elunda.mobile.presenter.ProductExpenseListPresenter
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import net.cachapa.expandablelayout.ExpandableLayout

class ProductExpenseFragment : Fragment() {

    lateinit var expenseListPresenter: ProductExpenseListPresenter
    lateinit var adapter: ExpenseListAdapter
    /**
     * These lambdas are lateinit and are read only when a row is touched, so they must be assigned
     * before the first tap or the read throws UninitializedPropertyAccessException.
     */
    lateinit var onItemSelected: (position: Int) -> Unit
    lateinit var onLoadExpenses: () -> Unit
    lateinit var onItemLongPressed: (position: Int) -> Unit
    var rootV: View? = null

    /**
     * This exact list instance is handed to the TagAdapter in initFilters, so it is changed in
     * place and never replaced.
     */
    val expenseTags = mutableListOf<ProductExpenseFilterTag>()
    protected var mActivity: ExpenseList? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.content_expense_list, container, false)
        expenseListPresenter = ProductExpenseListPresenter(mActivity, this)
        rootV = rootView

        // Filters are set up before the presenter's init, so the tag layout already has an adapter
        // when loadTags calls notifyDataChanged.
        initFilters(rootView)

        adapter = ExpenseListAdapter(myActivity = mActivity)
        initRecyclerView(rootView)
        expenseListPresenter.init()
        // Show empty message
        val empty: TextView = rootView.findViewById(R.id.empty_text)
        empty.text = getString(R.string.sorry_no_expense_records)
        return rootView
    }

    private fun initRecyclerView(rootView: View) {
        val context = context
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.expense_recycler_view)
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.addOnItemTouchListener(RecyclerItemClickListener(context, recyclerView, object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                onItemSelected(position)
            }

            override fun onItemLongClick(view: View?, position: Int) {
                onItemLongPressed(position)
            }
        }))
        recyclerView.adapter = adapter
        // A click on the list view itself, as opposed to one on a row, closes the host activity.
        recyclerView.setOnClickListener { activity?.finish() }
    }

    /**
     * This must run only after onCreateView has returned, because requireView throws while there
     * is no view. An empty list shows lo_empty_list and gives the adapter zero rows; three
     * expenses hide that layout and give it three rows.
     */
    fun loadExpenses(expenses: List<Expense>) {
        // An empty result shows the empty layout; either way the adapter takes the result.
        if (expenses.isEmpty()) {
            requireView().findViewById<RelativeLayout>(R.id.lo_empty_list).setVisible(true)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.lo_empty_list).setVisible(false)
        }
        adapter.expenses = expenses.toMutableList()
        adapter.notifyDataSetChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This cast throws ClassCastException if any activity other than ExpenseList hosts the
        // fragment.
        mActivity = context as ExpenseList
    }

    override fun onResume() {
        super.onResume()
        // This redraws the rows from the adapter's current data on return to the foreground. The
        // adapter is already set, because onCreateView precedes onResume.
        adapter.notifyDataSetChanged()
    }

    fun loadTags(tags: List<ProductExpenseFilterTag>) {
        // The non-null assertion throws if this runs before onCreateView has set rootV.
        val filters = rootV!!.findViewById<TagFlowLayout>(R.id.expense_filter)
        expenseTags.clear()
        expenseTags.addAll(tags)
        filters.adapter.notifyDataChanged()
    }

    private fun initFilters(rootView: View) {
        val toggleBtnFilters = rootView.findViewById<Button>(R.id.openCloseFilter)
        val filters = rootView.findViewById<TagFlowLayout>(R.id.expense_filter)
        toggleBtnFilters.setOnClickListener {
            val expLo = requireView().findViewById<ExpandableLayout>(R.id.expandable_layout)
            expLo.toggle()
        }
        val listAdapter = object : TagAdapter<ProductExpenseFilterTag>(expenseTags) {
            override fun getView(parent: FlowLayout?, position: Int, t: ProductExpenseFilterTag): View {
                val tv = layoutInflater.inflate(
                        R.layout.expense_tag, filters, false) as TextView
                tv.text = t.name
                return tv
            }
        }
        filters.adapter = listAdapter
    }

    /**
     * If rootV is still null, no listener is set, and later tag taps do nothing.
     */
    fun onFilterClicked(fn: (item: ProductExpenseFilterTag) -> Unit) {
        val filters = if (rootV != null) {
            rootV!!.findViewById<TagFlowLayout>(R.id.expense_filter)
        } else null
        val expandableLayout = if (rootV != null) {
            rootV!!.findViewById<ExpandableLayout>(R.id.expandable_layout)
        } else null
        filters?.setOnTagClickListener { view, position, _ ->
            expandableLayout?.toggle()
            // The clicked view holds the TextView from getView as its first child, and that
            // TextView is recoloured black.
            val tv = (view as ViewGroup).getChildAt(0) as TextView
            tv.setTextColor(Color.parseColor("#000000"))
            // Position indexes the same expenseTags list the adapter draws from, so a tap at
            // position 2 passes expenseTags[2]. Returning true marks the tap as handled.
            fn(expenseTags[position])
            true
        }
    }
}
