/*
 * Connects a product-revenue fragment to revenue data: init installs the fragment's callbacks,
 * gives it a tag list, loads every product revenue into it and registers this presenter on the
 * event bus. init has to run before any of the fragment's callbacks reach this presenter.
 */
package com.sybelia.elunda.mobile.presenter

import com.sybelia.elunda.mobile.activities.expense.ProductRevenueFragment
import com.sybelia.elunda.mobile.activities.revenue.RevenueList
import com.sybelia.elunda.mobile.database.Revenue
import com.sybelia.elunda.mobile.events.tinyBus

class ProductRevenueListPresenter(val revenueListActivity: RevenueList?, private val fragment: ProductRevenueFragment) {

    var items: List<Revenue> = emptyList()

    fun init() {
        fragment.onFilterClicked { onFilterClicked(it) }
        fragment.onItemSelected = { onItemSelected(it) }
        fragment.onItemLongPressed = { onItemLongPressed(it) }
        // Lets the fragment ask for a reload, which reruns the same product-revenue query that
        // init uses.
        fragment.onLoadRevenues = { loadRevenue() }

        loadTags()
        loadRevenue()

        tinyBus.register(this)
    }

    private fun loadRevenue() {
        // The query's results are handed straight to the fragment through the callback.
        Revenue.getAllProductRevenues() { fragment.loadRevenues(it) }
    }

    private fun loadTags() {
        val tags = arrayOf("")
        val tagList = tags.map { ProductRevenueFilterTag(it) }

        fragment.loadTags(tagList)
    }

    private fun onFilterClicked(tag: ProductRevenueFilterTag) {
        val expenses = mutableListOf<Revenue>()
        fragment.loadRevenues(expenses)
    }

    private fun onItemLongPressed(position: Int) {}

    private fun onItemSelected(position: Int) {}
}
