/*
 * Shows the host activity's revenue records in a list, with a collapsible row of filter tags, and
 * a presenter feeds both. onAttach stores the host. onCreateView then builds the presenter, the
 * tag adapter, the list adapter and the recycler in that order, and starts the presenter, which
 * pushes data back through loadRevenues and loadTags. Taps and long presses on rows go to the
 * onItemSelected and onItemLongPressed callbacks, and tag taps go to the function given to
 * onFilterClicked. The tag list is one mutable list shared by the tag adapter and the revenueTags
 * getter.
 */
package com.sybelia.elunda.mobile.activities.expense

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.dewarder.akommons.ViewUtils
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.activities.RecyclerItemClickListener
import com.sybelia.elunda.mobile.activities.revenue.RevenueList
import com.sybelia.elunda.mobile.database.Revenue
import com.sybelia.elunda.mobile.presenter.ProductRevenueFilterTag
import com.sybelia.elunda.mobile.presenter.ProductRevenueListPresenter
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import net.cachapa.expandablelayout.ExpandableLayout

class ProductRevenueFragment : Fragment() {

    lateinit var adapter: RevenueListAdapter
    lateinit var expenseListPresenter: ProductRevenueListPresenter
    /**
     * Set in onAttach, which runs before onCreateView, so the presenter and list adapter receive
     * the host rather than null.
     */
    protected var mActivity: RevenueList? = null
    /**
     * Backing store handed to the tag adapter in initFilters; it is changed in place so the
     * adapter keeps seeing the same list.
     */
    private val revenueTagList = ArrayList<ProductRevenueFilterTag>()

    lateinit var onLoadRevenues: () -> Unit
    /**
     * These are lateinit, so a row tap or long press before they are assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemSelected: (position: Int) -> Unit
    lateinit var onItemLongPressed: (position: Int) -> Unit

    /**
     * Kept so loadTags and onFilterClicked can reach views after onCreateView returns; it is null
     * before then.
     */
    var rootV: View? = null

    /**
     * Read-only view of the same list, so a position from a tag click indexes it directly.
     */
    val revenueTags: List<ProductRevenueFilterTag>
        get() = revenueTagList

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.content_revenue_list, container, false)
        // The presenter is created here but only started by init below, once both the tag adapter
        // and the list adapter are in place.
        expenseListPresenter = ProductRevenueListPresenter(mActivity, this)
        rootV = view
        initFilters(view)
        adapter = RevenueListAdapter(myActivity = mActivity)
        initRecyclerView(view)
        expenseListPresenter.init()
        // The filter panel and its toggle button end up hidden, whatever the presenter did during
        // init.
        hideTags(view)
        view.findViewById<TextView>(R.id.empty_list).text = getString(R.string.sorry_no_revenue_records)
        return view
    }

    private fun initRecyclerView(view: View) {
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        view.findViewById<RecyclerView>(R.id.revenue_recycler_view).addItemDecoration(divider)
        // Taps and long presses are resolved to an adapter position and forwarded to the matching
        // callback.
        view.findViewById<RecyclerView>(R.id.revenue_recycler_view).addOnItemTouchListener(
                RecyclerItemClickListener(context, view.findViewById<RecyclerView>(R.id.revenue_recycler_view), object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemLongClick(view: View?, position: Int) {
                        onItemLongPressed.invoke(position)
                    }

                    override fun onItemClick(view: View, position: Int) {
                        onItemSelected.invoke(position)
                    }
                }))
        view.findViewById<RecyclerView>(R.id.revenue_recycler_view).adapter = adapter

        view.findViewById<RecyclerView>(R.id.revenue_recycler_view).setOnClickListener { activity?.finish() }
    }

    fun loadRevenues(revenues: List<Revenue>) {
        // An empty result clears the rows and shows the placeholder.
        adapter.revenues = revenues
        adapter.notifyDataSetChanged()
        // requireView throws until onCreateView has returned, so this must only be called once the
        // view exists.
        if (revenues.isEmpty()) {
            ViewUtils.setVisible(requireView().findViewById(R.id.lo_empty_list), true)
        } else {
            ViewUtils.setVisible(requireView().findViewById(R.id.lo_empty_list), false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not a RevenueList.
        this.mActivity = context as RevenueList
    }

    override fun onResume() {
        super.onResume()
        // Rebinds all rows whenever the fragment comes back to the foreground.
        adapter.notifyDataSetChanged()
    }

    fun loadTags(tags: List<ProductRevenueFilterTag>) {
        // rootV must be set, meaning onCreateView has run, and initFilters must already have
        // installed the tag adapter that getAdapter returns.
        val expenseFilter = rootV!!.findViewById<TagFlowLayout>(R.id.expense_filter)
        revenueTagList.clear()
        revenueTagList.addAll(tags)
        // The adapter holds revenueTagList itself, so notifying it is enough and no new adapter is
        // needed.
        expenseFilter.getAdapter().notifyDataChanged()
    }

    fun hideTags(view: View) {
        val expandableLayout = view.findViewById<ExpandableLayout>(R.id.expandable_layout)
        val add = view.findViewById<Button>(R.id.btnAdd)
        expandableLayout.visibility = View.GONE
        add.visibility = View.GONE
    }

    private fun initFilters(view: View) {
        val add = view.findViewById<Button>(R.id.btnAdd)
        val expenseFilter = view.findViewById<TagFlowLayout>(R.id.expense_filter)

        // The panel is looked up through requireView at click time rather than captured during
        // setup.
        add.setOnClickListener { requireView().findViewById<ExpandableLayout>(R.id.expandable_layout).toggle() }

        expenseFilter.adapter = object : TagAdapter<ProductRevenueFilterTag>(revenueTagList) {
            override fun getView(parent: FlowLayout, position: Int, productFilterTag: ProductRevenueFilterTag): View {
                // Each tag is a fresh TextView from the expense_tag layout, labelled with the
                // tag's name.
                val tv = layoutInflater.inflate(R.layout.expense_tag, expenseFilter, false) as TextView
                tv.text = productFilterTag.name
                return tv
            }
        }
    }

    /**
     * Does nothing if called before onCreateView, because rootV is then null and no listener is
     * set.
     */
    fun onFilterClicked(fn: (tag: ProductRevenueFilterTag) -> Unit) {
        val expenseFilter: TagFlowLayout? = rootV?.findViewById(R.id.expense_filter)
        val expandableLayout: ExpandableLayout? = rootV?.findViewById(R.id.expandable_layout)
        if (expenseFilter != null) {
            expenseFilter.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
                override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
                    // Toggles the panel, so choosing a filter while the panel is open collapses
                    // it.
                    expandableLayout?.toggle()
                    // The tapped view is a container whose first child is the label TextView
                    // inflated in getView.
                    val tv = (view as ViewGroup).getChildAt(0) as TextView
                    tv.setTextColor(Color.parseColor("#000000"))
                    fn(revenueTags[position])
                    // Returning true marks the click as handled by this listener.
                    return true
                }
            })
        }
    }
}
