/*
 * Connects a farm-revenue fragment to revenue data: init installs the fragment's callbacks, offers
 * two filter tags, loads all revenues and registers this presenter on the event bus. Picking a tag
 * queries revenues of the matching type and passes only those to the fragment.
 */
package com.sybelia.elunda.mobile.presenter

import com.sybelia.elunda.mobile.activities.expense.FarmRevenueFragment
import com.sybelia.elunda.mobile.activities.revenue.RevenueList
import com.sybelia.elunda.mobile.database.Revenue
import com.sybelia.elunda.mobile.events.tinyBus

class RevenueListPresenter(val revenueListActivity: RevenueList?, private val fragment: FarmRevenueFragment) {

    var items: List<Revenue> = emptyList()

    fun init() {
        fragment.onFilterClicked { onFilterClicked(it) }
        fragment.onItemSelected = { onItemSelected(it) }
        fragment.onItemLongPressed = { onItemLongPressed(it) }
        fragment.onLoadRevenues = { loadRevenue() }

        loadTags()
        loadRevenue()

        tinyBus.register(this)
    }

    private fun loadRevenue() {
        Revenue.getAllRevenues() { fragment.loadRevenues(it) }
    }

    private fun loadTags() {
        // These names are matched literally in onFilterClicked, so renaming one here needs the
        // same change there.
        val tags = arrayOf("Farm Items", "Milk Sales")
        val tagList = tags.map { RevenueFilterTag(it) }

        fragment.loadTags(tagList)
    }

    private fun onFilterClicked(tag: RevenueFilterTag) {
        val expenses = mutableListOf<Revenue>()
        // "Milk Sales" maps to type "milk_sale". A name that matches neither branch adds nothing,
        // so the fragment receives an empty list.
        when (tag.name) {
            "Farm Items" -> expenses.addAll(Revenue.getRevenueByType("farm_item"))
            "Milk Sales" -> expenses.addAll(Revenue.getRevenueByType("milk_sale"))
        }

        fragment.loadRevenues(expenses)
    }

    private fun onItemLongPressed(position: Int) {}

    private fun onItemSelected(position: Int) {}
}
