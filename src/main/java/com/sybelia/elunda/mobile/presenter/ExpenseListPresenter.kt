/*
 * Runs the farm expense list screen. It hooks its handlers into the fragment's callbacks and gives
 * the fragment four category tags and every farm expense, newest first. When a tag is clicked, it
 * queries only the expense names in that category and sends the result to the same fragment
 * method. The fragment's onLoadExpenses callback reloads the full sorted list.
 */
package com.sybelia.elunda.mobile.presenter

import com.sybelia.elunda.mobile.activities.expense.ExpenseList
import com.sybelia.elunda.mobile.activities.expense.FarmExpenseFragment
import com.sybelia.elunda.mobile.database.Expense
import com.sybelia.elunda.mobile.events.tinyBus

import java.text.SimpleDateFormat

class ExpenseListPresenter(val expenseListActivity: ExpenseList?, fragment: FarmExpenseFragment) {
    private val fragment: FarmExpenseFragment = fragment

    var items: List<Expense> = emptyList()
    /**
     * Callbacks are attached before the first loads run, so the fragment has its handlers by the
     * time the tags and expenses arrive.
     */
    fun init() {
        fragment.onFilterClicked { onFilterClicked(it) }
        fragment.onItemSelected = { onItemSelected(it) }
        fragment.onItemLongPressed = { onItemLongPressed(it) }
        fragment.onLoadExpenses = { loadExpenses() }
        loadTags()
        loadExpenses()
        tinyBus.register(this)


    }

    private fun loadExpenses() {

        val format = SimpleDateFormat("dd/MM/yyyy")

        Expense.getAllFarmExpenses {
            // Dates are parsed as day/month/year, so 03/02/2020 sorts ahead of 28/01/2020. A list
            // of zero or one entries is passed on as it is.
            if (it.size > 1) (it as MutableList).sortByDescending { format.parse(it.date_of_cost) }
            fragment.loadExpenses(it) }

    }

    private fun loadTags() {
        // The labels keep their surrounding spaces because onFilterClicked matches these exact
        // strings.
        listOf("  Herd  ", "  Shed  ", "  Feed  ", "  Overhead  ")
                .map(::ExpenseFilterTag).let { fragment.loadTags(it) }
    }

    private fun onItemLongPressed(position: Int) {

    }


    private fun onFilterClicked(tag: ExpenseFilterTag) {

        val filters = mutableListOf<String>()
        // A tag that matches none of the four labels leaves filters empty, and the empty list is
        // still passed to the query.
        when (tag.name) {
            "  Herd  " ->
                filters.addAll(mutableListOf(
                        "Artificial Insemination",
                        "Pregnancy Diagnosis",
                        "Animal Health",
                        "Calf Rearing",
                        "Short Term Leasing Of Bulls"
                ))
            "  Feed  " ->
                filters.addAll(mutableListOf(
                        "Home-grown Feed Costs",
                        "Fertilizer",
                        "Irrigation",
                        "Hay And Silage-Making",
                        "Pasture And Cropping",
                        "Fuel And Oil"
                ))
            "  Shed  " ->
                filters.addAll(mutableListOf(
                        "Electricity",
                        "Water",
                        "Daily Supplies",
                        "Other Shed Costs"
                ))
            "  Overhead  " ->
                filters.addAll(mutableListOf(
                        "Repairs And Maintenance",
                        "Labour",
                        "Registration",
                        "Insurance",
                        "Other Overhead Costs"
                ))
        }

        // Filtered results reach the fragment without the date sort that loadExpenses applies.
        Expense.getFarmExpensesByName(filters) { fragment.loadExpenses(it as MutableList<Expense>) }

    }

    private fun onItemSelected(position: Int) {

    }
}
