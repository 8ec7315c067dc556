/*
 * Robolectric tests of the expense screens cover the list tabs with their group filters and the
 * forms for farm and product costs. Tests either seed Expense rows directly through saveExpense or
 * fill forms with the AppKit helpers, where next returns the activity started from the given one.
 * They then check toasts, view visibility and the rows that expenses() returns. The forms' saved
 * names show two rules: a picked type keeps only its text before the bracketed example, and a name
 * typed under Other is stored with the suffix "__other".
 */
package com.sybelia.elunda.mobile.money

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.AppKit.idle
import com.sybelia.elunda.mobile.AppKit.next
import com.sybelia.elunda.mobile.AppKit.pick
import com.sybelia.elunda.mobile.AppKit.pickDate
import com.sybelia.elunda.mobile.AppKit.tap
import com.sybelia.elunda.mobile.AppKit.text
import com.sybelia.elunda.mobile.AppKit.type
import com.sybelia.elunda.mobile.activities.HomeActivity
import com.sybelia.elunda.mobile.activities.expense.ExpenseList
import com.sybelia.elunda.mobile.activities.expense.FarmExpenseFragment
import com.sybelia.elunda.mobile.activities.expense.FeedCosts
import com.sybelia.elunda.mobile.activities.expense.HerdCosts
import com.sybelia.elunda.mobile.activities.expense.NewProductExpense
import com.sybelia.elunda.mobile.activities.expense.OverheadCosts
import com.sybelia.elunda.mobile.activities.expense.ProductExpenseFragment
import com.sybelia.elunda.mobile.activities.expense.ProductExpenses
import com.sybelia.elunda.mobile.activities.expense.VariableExpenses
import com.sybelia.elunda.mobile.database.Expense
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ExpenseJobsTest {

    /**
     * Rows flagged 1; every expense saved in these tests is read back from this set.
     */
    private fun expenses() = Expense.getFlaggedExpenses(1)

    /**
     * Uses a random id, the fixed description "d", amount 1.0 and receipt N/A, so only name, type
     * and date differ between seeded rows.
     */
    private fun saveExpense(name: String, type: String, date: String) = Expense().apply {
        id = UUID.randomUUID().toString(); this.name = name; this.type = type
        description_of_cost = "d"; amount = 1.0; receipt_reference = "N/A"; date_of_cost = date
    }.save()

    /** The saved expenses, lowest amount first: name, description, amount, receipt, date and type of each. */
    private fun assertSaved(vararg expected: List<Any?>) = assertEquals(expected.toList(), expenses().sortedBy { it.amount }
            .map { listOf(it.name, it.description_of_cost, it.amount, it.receipt_reference, it.date_of_cost, it.type) })

    /** Taps the filter button of the tab's list, then the tag at [index]. */
    private fun filter(root: View, index: Int) {
        // Opens the filter panel first. Tags are picked by child index in the TagFlowLayout.
        root.findViewById<View>(R.id.openCloseFilter).performClick()
        root.findViewById<TagFlowLayout>(R.id.expense_filter).getChildAt(index).performClick()
        // Lets the filtered list settle before the adapter is read.
        idle()
    }

    @Test
    fun expenseListShowsEachTabNewestFirstAndFiltersByGroup() {
        // The farm order Animal Health (10/01/2021), Fertilizer (28/02/2020), Water (05/03/2019)
        // follows the real dates. Sorting the dd/MM/yyyy strings in descending order would put
        // Fertilizer first.
        saveExpense("Fertilizer", "farm", "28/02/2020")
        saveExpense("Animal Health", "farm", "10/01/2021")
        saveExpense("Water", "farm", "05/03/2019")
        saveExpense("Wages", "product", "01/02/2021")
        // The "__other" suffix is the form the Other path stores. It is seeded here so that the
        // product filter can match it.
        saveExpense("Seeds__other", "product", "03/02/2021")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        tap(home, R.id.menu_expense)
        val list = next(home, ExpenseList::class.java)
        val fragments = list.supportFragmentManager.fragments
        val farm = fragments.filterIsInstance<FarmExpenseFragment>().single()
        val product = fragments.filterIsInstance<ProductExpenseFragment>().single()

        assertEquals(listOf("Animal Health", "Fertilizer", "Water"), farm.adapter.expenses.map { it.name })
        assertEquals(listOf("Seeds__other", "Wages"), product.adapter.expenses.map { it.name })
        // Tag 2 leaves only Fertilizer. Tag 0 then leaves only Animal Health, not both rows.
        filter(farm.requireView(), 2)
        assertEquals(listOf("Fertilizer"), farm.adapter.expenses.map { it.name })
        filter(farm.requireView(), 0)
        assertEquals(listOf("Animal Health"), farm.adapter.expenses.map { it.name })
        // Tag 5 keeps the "__other" row and tag 1 keeps Wages.
        filter(product.requireView(), 5)
        assertEquals(listOf("Seeds__other"), product.adapter.expenses.map { it.name })
        filter(product.requireView(), 1)
        assertEquals(listOf("Wages"), product.adapter.expenses.map { it.name })
    }

    @Test
    fun farmCostsOfTwoGroupsAreRecorded() {
        // With the first tab showing, the list's add button leads to VariableExpenses.
        val list = Robolectric.buildActivity(ExpenseList::class.java).setup().get()
        tap(list, R.id.expense_list_fab)
        val menu = next(list, VariableExpenses::class.java)

        tap(menu, R.id.herdcostsbutton)
        val herd = next(menu, HerdCosts::class.java)
        // An empty herd cost is rejected and stores nothing.
        tap(herd, R.id.save_cost)
        assertEquals("Please fill required fields", ShadowToast.getTextOfLatestToast())
        assertTrue(expenses().isEmpty())
        pick(herd, R.id.type_of_cost_spinner, "Animal Health")
        type(herd, R.id.description_of_cost_edit, "Dewormer")
        type(herd, R.id.amount_of_cost_edit, "15000")
        // pickDate(2021, 1, 10) is stored as "10/01/2021".
        pickDate(herd, R.id.date_spinner, 2021, 1, 10)
        tap(herd, R.id.save_cost)
        assertEquals("Farm expense successfully recorded!", ShadowToast.getTextOfLatestToast())
        // Saving moves on to ExpenseList; the menu activity is still used for the next form.
        next(herd, ExpenseList::class.java)

        tap(menu, R.id.feed_costs_card)
        val feed = next(menu, FeedCosts::class.java)
        pick(feed, R.id.type_of_cost_spinner21, "Fertilizer")
        // Picking Fertilizer hides the spinnerrr2 view.
        assertEquals(View.GONE, feed.findViewById<View>(R.id.spinnerrr2).visibility)
        type(feed, R.id.description_of_cost_edit2, "NPK")
        type(feed, R.id.amount_of_cost_edit2, "80000")
        // The feed form takes a receipt, while the herd form has none and its row gets "N/A".
        type(feed, R.id.receipt_of_cost_edit2, "R-12")
        pickDate(feed, R.id.date_spinner2, 2021, 2, 3)
        tap(feed, R.id.save_cost2)
        next(feed, ExpenseList::class.java)

        // Sorted by amount, so 15000 comes before 80000.
        assertSaved(listOf("Animal Health", "Dewormer", 15000.0, "N/A", "10/01/2021", "farm"),
                listOf("Fertilizer", "NPK", 80000.0, "R-12", "03/02/2021", "farm"))
    }

    @Test
    fun overheadCostKeepsThePickedTypeAndDate() {
        val overhead = Robolectric.buildActivity(OverheadCosts::class.java).setup().get()
        pick(overhead, R.id.type_of_cost_spinner4, "Labour")
        type(overhead, R.id.description_of_cost_edit4, "Casual workers")
        type(overhead, R.id.amount_of_cost_edit4, "30000")
        pickDate(overhead, R.id.date_spinner4, 2021, 3, 1)
        tap(overhead, R.id.save_cost4)
        assertEquals("Farm expense successfully recorded!", ShadowToast.getTextOfLatestToast())
        val saved = expenses().single()
        assertEquals("Labour", saved.name)
        // pickDate(2021, 3, 1) is stored as "01/03/2021".
        assertEquals("01/03/2021", saved.date_of_cost)
    }

    @Test
    fun productExpensesAreRecordedWithOtherAsTypedName() {
        val list = Robolectric.buildActivity(ExpenseList::class.java).setup().get()
        // Selecting tab 1 makes the add button open ProductExpenses instead of VariableExpenses.
        list.findViewById<ViewPager>(R.id.viewpager_main).currentItem = 1
        tap(list, R.id.expense_list_fab)
        val menu = next(list, ProductExpenses::class.java)

        tap(menu, R.id.btn_marketing)
        val marketing = next(menu, NewProductExpense::class.java)
        assertEquals("New marketing cost", text(marketing, R.id.title))
        // Stored as "Transport": the bracketed example is dropped from the name.
        pick(marketing, R.id.type_of_cost_spinner, "Transport (e.g vehicle hire)")
        type(marketing, R.id.description_of_cost_edit4, "Truck hire")
        type(marketing, R.id.amount_of_cost_edit4, "20000")
        pickDate(marketing, R.id.date_spinner4, 2021, 4, 2)
        tap(marketing, R.id.save_cost4)
        assertEquals("Product expense successfully recorded!", ShadowToast.getTextOfLatestToast())
        val shown = next(marketing, ExpenseList::class.java)
        // After saving, the list reopens on the product tab.
        assertEquals(1, shown.findViewById<ViewPager>(R.id.viewpager_main).currentItem)

        tap(menu, R.id.card_other_expenses)
        val other = next(menu, NewProductExpense::class.java)
        // The other-expenses card opens the form with the free-text name field already shown.
        // "Seeds" is then stored as "Seeds__other".
        assertEquals(View.VISIBLE, other.findViewById<View>(R.id.text_other_layout).visibility)
        type(other, R.id.text_other, "Seeds")
        type(other, R.id.description_of_cost_edit4, "Maize seed")
        type(other, R.id.amount_of_cost_edit4, "7000")
        type(other, R.id.receipt_of_cost_edit4, "S-1")
        pickDate(other, R.id.date_spinner4, 2021, 4, 3)
        tap(other, R.id.save_cost4)

        assertSaved(listOf("Seeds__other", "Maize seed", 7000.0, "S-1", "03/04/2021", "product"),
                listOf("Transport", "Truck hire", 20000.0, "N/A", "02/04/2021", "product"))
    }

    @Test
    fun productExpenseNeedsATypeAndTheRequiredFields() {
        // The costType extra "labor" opens the form for a labour cost directly.
        val labor = Robolectric.buildActivity(NewProductExpense::class.java,
                android.content.Intent().putExtra("costType", "labor")).setup().get()
        tap(labor, R.id.save_cost4)
        assertEquals("Please fill required fields!", ShadowToast.getTextOfLatestToast())
        type(labor, R.id.description_of_cost_edit4, "Salaries")
        type(labor, R.id.amount_of_cost_edit4, "1000")
        pickDate(labor, R.id.date_spinner4, 2021, 4, 2)
        // Clears earlier toasts, so the next assertion reads a toast raised by this second tap.
        ShadowToast.reset()
        tap(labor, R.id.save_cost4)
        // Description, amount and date are not enough; a type must also be picked.
        assertEquals("Please fill required fields!", ShadowToast.getTextOfLatestToast())
        pick(labor, R.id.type_of_cost_spinner, "Other")
        assertEquals(View.VISIBLE, labor.findViewById<View>(R.id.text_other_layout).visibility)
        type(labor, R.id.text_other, "Overtime")
        tap(labor, R.id.save_cost4)
        // The name typed under Other, "Overtime", is stored as "Overtime__other".
        assertEquals("Overtime__other", expenses().single().name)
    }
}
