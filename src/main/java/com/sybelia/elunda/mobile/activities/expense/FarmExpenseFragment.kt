/*
 * Shows a list of expenses in a RecyclerView, with an expandable panel of filter tags above it.
 * onAttach stores the host ExpenseList. onCreateView then builds the presenter, the tag adapter
 * and the list adapter, and calls the presenter's init. loadExpenses and loadTags take data in
 * from outside. Row taps and long presses are passed to function fields that the host must assign.
 * expenseTags is shared by the tag adapter and the tag click handler, so a tag position indexes it
 * directly.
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

import com.dewarder.akommons.ViewUtils
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.activities.RecyclerItemClickListener
import com.sybelia.elunda.mobile.database.Expense
import com.sybelia.elunda.mobile.presenter.ExpenseFilterTag
import com.sybelia.elunda.mobile.presenter.ExpenseListPresenter
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import net.cachapa.expandablelayout.ExpandableLayout

class FarmExpenseFragment : Fragment() {

    /**
     * Set only in onAttach by casting the context, so a host that is not an ExpenseList throws
     * ClassCastException there; it stays null until attach.
     */
    protected var mActivity: ExpenseList? = null
    lateinit var adapter: ExpenseListAdapter
    lateinit var expenseListPresenter: ExpenseListPresenter
    /**
     * Lateinit, so a row tap before the host assigns this throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemSelected: (position: Int) -> Unit
    lateinit var onItemLongPressed: (position: Int) -> Unit
    lateinit var onLoadExpenses: () -> Unit
    var rootV: View? = null
    /**
     * The same list instance is given to the TagAdapter; loadTags mutates it in place so the
     * adapter sees new contents.
     */
    val expenseTags: MutableList<ExpenseFilterTag> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.content_expense_list, container, false)
        expenseListPresenter = ExpenseListPresenter(mActivity, this)
        rootV = v
        // Filters and adapter are set up before the presenter's init so both already exist if init
        // feeds data back.
        initFilters(v)
        adapter = ExpenseListAdapter(myActivity = mActivity)
        initRecyclerView(v)
        expenseListPresenter.init()
        v.findViewById<TextView>(R.id.empty_text).text = getString(R.string.sorry_no_expense_records)
        return v
    }

    private fun initRecyclerView(v: View) {
        val itemDecor = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val rv = v.findViewById<RecyclerView>(R.id.expense_recycler_view)
        rv.addItemDecoration(itemDecor)
        rv.addOnItemTouchListener(RecyclerItemClickListener(context, rv, object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                onItemSelected(position)
            }

            override fun onItemLongClick(view: View?, position: Int) {
                onItemLongPressed(position)
            }

        }))
        rv.adapter = adapter
        rv.setOnClickListener {
            activity?.finish()
        }
    }

    fun loadExpenses(expenses: List<Expense>) {
        // Copied into a mutable list and fully redrawn; no diffing is done.
        adapter.expenses = expenses.toMutableList()
        adapter.notifyDataSetChanged()
        // Uses view, which is non-null only after onCreateView has returned, so this must be
        // called after that point.
        if (expenses.isEmpty()) {
            ViewUtils.setVisible(view!!.findViewById<RelativeLayout>(R.id.lo_empty_list), true)
        } else {
            ViewUtils.setVisible(view!!.findViewById<RelativeLayout>(R.id.lo_empty_list), false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as ExpenseList
    }

    override fun onResume() {
        super.onResume()
        adapter.notifyDataSetChanged()
    }

    fun loadTags(tags: List<ExpenseFilterTag>) {
        // Reads rootV, which is assigned inside onCreateView before initFilters runs.
        val tagTxt = rootV!!.findViewById<TagFlowLayout>(R.id.expense_filter)
        expenseTags.clear()
        expenseTags.addAll(tags)
        tagTxt.adapter.notifyDataChanged()
    }

    private fun initFilters(v: View) {

        val filterBtn = v.findViewById<Button>(R.id.openCloseFilter)
        val txt = v.findViewById<TagFlowLayout>(R.id.expense_filter)
        filterBtn.setOnClickListener {
            view!!.findViewById<ExpandableLayout>(R.id.expandable_layout).toggle()
        }
        txt.adapter =
            object : TagAdapter<ExpenseFilterTag>(expenseTags) {
                override fun getView(parent: FlowLayout?, position: Int, t: ExpenseFilterTag): View {
                    val txView: TextView = layoutInflater.inflate(R.layout.expense_tag, txt, false) as TextView
                    txView.text = t.name
                    return txView
                }
            }
    }

    /**
     * Each call replaces the previous tag listener; before onCreateView rootV is null and the call
     * does nothing.
     */
    fun onFilterClicked(fn: (ExpenseFilterTag) -> Unit) {
        val expenseFilter = rootV?.findViewById<TagFlowLayout>(R.id.expense_filter)
        val expandableLayout = rootV?.findViewById<ExpandableLayout>(R.id.expandable_layout)
        expenseFilter?.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                // Picking a tag also toggles the filter panel open or closed.
                expandableLayout?.toggle()
                // Assumes the clicked tag view wraps the inflated TextView as its first child.
                val txt = (view as ViewGroup).getChildAt(0) as TextView
                txt.setTextColor(Color.parseColor("#000000"))
                fn(expenseTags[position])
                // Returning true marks the click as handled.
                return true
            }
        })
    }
}
