/*
 * Presents product expenses in a fragment. init connects the fragment's filter, selection,
 * long-press and reload callbacks to this presenter, fills the tag row, loads the expense list and
 * registers on tinyBus. Each list comes from an Expense query whose callback passes the result to
 * the fragment. Unfiltered loads show all product expenses newest first, and a tag click shows
 * only the expenses whose names belong to that tag's group.
 */
package com.sybelia.elunda.mobile.presenter

import com.sybelia.elunda.mobile.activities.expense.ExpenseList
import com.sybelia.elunda.mobile.activities.expense.ProductExpenseFragment
import com.sybelia.elunda.mobile.database.Expense
import com.sybelia.elunda.mobile.events.tinyBus
import java.text.SimpleDateFormat

class ProductExpenseListPresenter(
    val expenseListActivity: ExpenseList?,
    internal val fragment: ProductExpenseFragment
) {
    var items = emptyList<Expense>()

    fun init() {
        // Callbacks are attached before the first loads, so reloads and filter taps from the
        // fragment reach this presenter from the start.
        fragment.onFilterClicked { onFilterClicked(it) }

        fragment.onItemSelected = { onItemSelected(it) }

        fragment.onItemLongPressed = { onItemLongPressed(it) }

        fragment.onLoadExpenses = {
            loadExpenses()
        }

        loadTags()
        loadExpenses()

        tinyBus.register(this)
    }

    private fun loadExpenses() {
        // date_of_cost values are parsed as day/month/year, and a value in another form makes
        // parse throw during the sort.
        val sdf = SimpleDateFormat("dd/MM/yyyy")
        Expense.getAllProductExpenses {
            // Lists of zero or one expense are not sorted; longer ones are reordered in place by
            // descending date, so the latest cost comes first.
            if (it.size > 1) {
                (it as MutableList).sortByDescending { data -> sdf.parse(data.date_of_cost) }
            }
            fragment.loadExpenses(it)
        }
    }

    private fun loadTags() {
        val tags = mutableListOf<ProductExpenseFilterTag>()
        // The tags appear in this fixed order, and each name must match a branch in
        // onFilterClicked to select any expense names.
        arrayOf("Assets", "Labor", "Marketing", "Administrative", "Inventories", "Other").forEach {
            tags.add(ProductExpenseFilterTag(it))
        }
        fragment.loadTags(tags)
    }

    private fun onFilterClicked(tag: ProductExpenseFilterTag) {
        val names = mutableListOf<String>()
        // Each tag maps to a fixed group of expense names; "Other" and any unmatched name leave
        // the list empty, and that empty list is still passed to the query.
        when (tag.name) {
            "Labor" -> names.addAll(
                mutableListOf(
                    "Wages",
                    "Salaries",
                    "Welfare and Employee Benefits"
                )
            )
            "Other" -> names.addAll(mutableListOf())
            "Administrative" -> names.addAll(
                mutableListOf(
                    "Taxes",
                    "Rent & lease payments",
                    "Utility deposits",
                    "Insurance"
                )
            )
            "Marketing" -> names.addAll(
                mutableListOf(
                    "Transport",
                    "Communication",
                    "Advertising & promotion"
                )
            )
            "Inventories" -> names.addAll(
                mutableListOf(
                    "Raw materials",
                    "Packaging materials",
                    "General supplies"
                )
            )
            "Assets" -> names.addAll(
                mutableListOf(
                    "Equipment purchases",
                    "Equipment maintenance",
                    "Construction",
                    "Plants and machinery",
                    "Repair and Replacement"
                )
            )
        }

        Expense.getProductExpensesByName(names) {
            fragment.loadExpenses(it as MutableList<Expense>)
        }
        fragment.adapter.notifyDataSetChanged()
    }

    private fun onItemSelected(position: Int) {
    }

    private fun onItemLongPressed(position: Int) {
    }
}
