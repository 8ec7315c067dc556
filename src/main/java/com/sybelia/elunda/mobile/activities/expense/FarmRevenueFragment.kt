/*
 * Shows a list of revenues in a RecyclerView, with a row of filter tags inside a collapsible panel
 * above it. onCreateView builds the presenter, sets up the filters and the list, and calls the
 * presenter's init last. Data comes in from outside through loadRevenues and loadTags, which
 * replace what is displayed. Row taps, long presses and tag clicks are passed out through the
 * lambda fields and onFilterClicked. The host must be a RevenueList, because onAttach casts to it.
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
import com.sybelia.elunda.mobile.activities.revenue.RevenueList
import com.sybelia.elunda.mobile.database.Revenue
import com.sybelia.elunda.mobile.presenter.RevenueFilterTag
import com.sybelia.elunda.mobile.presenter.RevenueListPresenter
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import net.cachapa.expandablelayout.ExpandableLayout

class FarmRevenueFragment : Fragment() {

    /**
     * Assigned in onAttach, which runs before onCreateView, so the presenter and adapter receive
     * the attached activity.
     */
    protected var mActivity: RevenueList? = null
    lateinit var expenseListPresenter: RevenueListPresenter
    lateinit var adapter: RevenueListAdapter
    var rootV: View? = null
    /**
     * The tag adapter built in initFilters holds this same list. loadTags changes it in place so
     * the adapter sees the new contents, and onFilterClicked reads it by tag position.
     */
    val revenueTags: MutableList<RevenueFilterTag> = mutableListOf()

    /**
     * Both callbacks must be assigned before a row is tapped or long-pressed, or reading the
     * lateinit throws UninitializedPropertyAccessException. onLoadRevenues is never read in this
     * fragment.
     */
    lateinit var onItemSelected : (Int) -> Unit
    lateinit var onItemLongPressed: (Int) -> Unit
    lateinit var onLoadRevenues: () -> Unit

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val rootV = inflater.inflate(R.layout.content_revenue_list, container, false);

        expenseListPresenter = RevenueListPresenter(mActivity, this)
        // Kept because the fragment's own view stays null until this method returns, so loadTags
        // and onFilterClicked look views up through this field instead.
        this.rootV = rootV

        initFilters(rootV)

        adapter = RevenueListAdapter(myActivity = mActivity)
        initRecyclerView( rootV)

        // Runs only after rootV, the tag adapter and the list adapter are set, so calls back into
        // the fragment find them initialised.
        expenseListPresenter.init()

        val noRecords = rootV.findViewById<TextView>(R.id.empty_list)
        noRecords.text = getString(R.string.sorry_no_revenue_records)
        return rootV
    }

    private fun initRecyclerView(rootV: View) {
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val v = rootV.findViewById(R.id.revenue_recycler_view) as RecyclerView
        v.addItemDecoration(decoration)
        // Both tap and long press hand the adapter position straight to the callbacks, unchanged.
        v.addOnItemTouchListener(
            RecyclerItemClickListener(
                context,
                v,
                object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        onItemSelected(position)
                    }

                    override fun onItemLongClick(view: View?, position: Int) {
                        onItemLongPressed(position)
                    }
                })
        )
        v.adapter = adapter

        // A click on the RecyclerView itself finishes the host activity.
        v.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                activity?.finish()
            }
        })

    }

    fun loadRevenues(revenues: List<Revenue>) {
        // view!! throws if this is called when the fragment has no view. An empty list empties the
        // adapter and shows the empty layout.
        adapter.revenues = revenues
        adapter.notifyDataSetChanged()
        if (revenues.isEmpty()) ViewUtils.setVisible(view!!.findViewById<RelativeLayout>(R.id.lo_empty_list), true)
        else {
            ViewUtils.setVisible(view!!.findViewById<RelativeLayout>(R.id.lo_empty_list), false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as RevenueList
    }

    override fun onResume() {
        super.onResume()
        // Redraws the rows on every resume.
        adapter.notifyDataSetChanged()
    }

    fun loadTags(tags: List<RevenueFilterTag>) {
        // rootV!! throws if this runs before onCreateView. notifyDataChanged rebuilds the tag
        // views from revenueTags.
        val tagFlowLayout = rootV!!.findViewById<View>(R.id.expense_filter) as TagFlowLayout
        revenueTags.clear()
        revenueTags.addAll(tags)
        tagFlowLayout.adapter.notifyDataChanged()
    }

    private fun initFilters(rootV: View) {
        val sort = rootV.findViewById<Button>(R.id.btnAdd)
        val tagFlowLayout = rootV.findViewById<TagFlowLayout>(R.id.expense_filter)

        // The btnAdd button only opens or closes the filter panel.
        sort.setOnClickListener {
            view!!.findViewById<ExpandableLayout>(R.id.expandable_layout).toggle()
        }

        val tagAdapter: TagAdapter<RevenueFilterTag> = object : TagAdapter<RevenueFilterTag>(
                revenueTags
        ) {
            override fun getView(parent: FlowLayout?, position: Int, t: RevenueFilterTag): View {
                // Inflated with tagFlowLayout as parent for layout params but not attached. The
                // cast fails unless expense_tag's root is a TextView.
                val textView: TextView = layoutInflater.inflate(R.layout.expense_tag, tagFlowLayout, false) as TextView
                textView.text = t.name
                return textView
            }
        }
        tagFlowLayout.adapter = tagAdapter


    }

    /**
     * Registers [fn] to be called with the clicked filter tag
     */
    fun onFilterClicked(fn: (tag: RevenueFilterTag) -> Unit) {
        // Before onCreateView, rootV is null, and the safe calls mean no listener is registered
        // and no error is raised.
        val tagFlowLayout = rootV?.findViewById<View>(R.id.expense_filter) as TagFlowLayout?
        val expLo  = rootV?.findViewById<View>(R.id.expandable_layout) as ExpandableLayout?
        tagFlowLayout?.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                expLo?.toggle()
                // Expects the clicked view to be a ViewGroup whose first child is the TextView
                // from getView. Otherwise the cast throws.
                val textView: TextView = (view as ViewGroup).getChildAt(0) as TextView
                textView.setTextColor(Color.parseColor("#000000"))
                // Position indexes revenueTags, which matches the tag adapter's order because both
                // hold the same list.
                fn(revenueTags[position])
                return true
            }
        })
    }

}
