/*
 * Robolectric tests of the revenue screens cover the farm and product tabs of RevenueList, the
 * farm income form and the product sale form. Rows are seeded with saveRevenue or entered through
 * the AppKit form helpers, then read back from the revenues flagged Syncable.STATUS_NEW. Dates are
 * stored as Date objects, so `day` both parses the seeded dates and formats stored ones for
 * comparison. The product test also checks that the sale amount is computed from quantity and unit
 * price before saving.
 */
package com.sybelia.elunda.mobile.money

import android.view.View
import android.widget.Spinner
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
import com.sybelia.elunda.mobile.activities.expense.FarmRevenueFragment
import com.sybelia.elunda.mobile.activities.expense.ProductRevenueFragment
import com.sybelia.elunda.mobile.activities.revenue.AddProductRevenueActivity
import com.sybelia.elunda.mobile.activities.revenue.AddRevenueActivity
import com.sybelia.elunda.mobile.activities.revenue.RevenueList
import com.sybelia.elunda.mobile.database.Product
import com.sybelia.elunda.mobile.database.Revenue
import com.sybelia.elunda.mobile.database.Syncable
import com.sybelia.elunda.mobile.database.YogurtPackage
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class RevenueJobsTest {

    /**
     * A fixed dd/MM/yyyy pattern with an English locale, so parsing and formatting do not depend
     * on the test machine's locale.
     */
    private val day = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)

    private fun revenues() = Revenue.getFlaggedRevenues(Syncable.STATUS_NEW)

    /**
     * Only item, type, category and date vary; the amount is always 1.0.
     */
    private fun saveRevenue(item: String, type: String, category: String, date: String) = Revenue().apply {
        id = UUID.randomUUID().toString(); itemName = item; this.type = type; this.category = category
        this.date = day.parse(date); amount = 1.0
    }.save()

    @Test
    fun revenueListShowsEachTabNewestFirstAndFiltersMilkSales() {
        // The farm tab lists Milk (10/01/2021) before Heifer (28/02/2020), which is newest first.
        saveRevenue("Heifer", "farm_item", "farm", "28/02/2020")
        saveRevenue("Milk", "milk_sale", "farm", "10/01/2021")
        saveRevenue("Yogurt", "farm_item", "product", "05/03/2021")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        tap(home, R.id.menu_revenue)
        val list = next(home, RevenueList::class.java)
        val fragments = list.supportFragmentManager.fragments
        val farm = fragments.filterIsInstance<FarmRevenueFragment>().single()
        val product = fragments.filterIsInstance<ProductRevenueFragment>().single()

        assertEquals(listOf("Milk", "Heifer"), farm.adapter.revenues.map { it.itemName })
        assertEquals(listOf("Yogurt"), product.adapter.revenues.map { it.itemName })
        // btnAdd opens the farm filter. Tag 1 then keeps only the milk_sale row.
        farm.requireView().findViewById<View>(R.id.btnAdd).performClick()
        farm.requireView().findViewById<TagFlowLayout>(R.id.expense_filter).getChildAt(1).performClick()
        idle()
        assertEquals(listOf("Milk"), farm.adapter.revenues.map { it.itemName })
    }

    @Test
    fun farmIncomeIsRecorded() {
        val list = Robolectric.buildActivity(RevenueList::class.java).setup().get()
        tap(list, R.id.expense_list_fab)
        val income = next(list, AddRevenueActivity::class.java)
        // An empty income is rejected, and nothing is stored.
        tap(income, R.id.save_income)
        assertEquals("Please fill all the required fields!", ShadowToast.getTextOfLatestToast())
        assertTrue(revenues().isEmpty())

        // Picking Other shows the item name field. The typed name is stored as is, with no suffix.
        pick(income, R.id.revenue_source, "Other")
        assertEquals(View.VISIBLE, income.findViewById<View>(R.id.item_name_linearlayout).visibility)
        type(income, R.id.item_name, "Manure")
        type(income, R.id.description, "Two trailers")
        type(income, R.id.amount, "50000")
        // pickDate(2021, 5, 6) is stored as the date 06/05/2021.
        pickDate(income, R.id.date, 2021, 5, 6)
        type(income, R.id.buyer, "Okello")
        tap(income, R.id.save_income)
        assertEquals("Farm income Successfully Recorded!", ShadowToast.getTextOfLatestToast())
        next(income, RevenueList::class.java)

        val saved = revenues().single()
        assertEquals("Manure", saved.itemName)
        assertEquals("Two trailers", saved.description)
        assertEquals(50000.0, saved.amount!!, 0.0)
        assertEquals("Okello", saved.buyer)
        assertEquals("06/05/2021", day.format(saved.date!!))
        // The farm form stores category farm and type farm_item.
        assertEquals("farm", saved.category)
        assertEquals("farm_item", saved.type)
    }

    @Test
    fun farmIncomeSourceIsOneOfTheListedItems() {
        val income = Robolectric.buildActivity(AddRevenueActivity::class.java).setup().get()
        // A listed source is stored as itemName. Description and buyer are left empty here, and
        // the save still succeeds.
        pick(income, R.id.revenue_source, "Animal sales")
        type(income, R.id.amount, "900000")
        pickDate(income, R.id.date, 2021, 5, 7)
        tap(income, R.id.save_income)
        assertEquals("Animal sales", revenues().single().itemName)
    }

    @Test
    fun productRevenueAmountIsQuantityTimesUnitPrice() {
        // The product and its package are stored before the list opens, so the package spinner
        // starts on the cup.
        val yogurt = Product().apply { id = UUID.randomUUID().toString(); name = "Yogurt" }
        yogurt.save()
        val cup = YogurtPackage(UUID.randomUUID().toString(), yogurt.id, "Cup", 500.0, "cup", "ml")
        cup.save()
        val list = Robolectric.buildActivity(RevenueList::class.java).setup().get()
        // Tab 1 makes the add button open the product sale form.
        list.findViewById<ViewPager>(R.id.viewpager_main).currentItem = 1
        tap(list, R.id.expense_list_fab)
        val sale = next(list, AddProductRevenueActivity::class.java)
        assertEquals(cup, sale.findViewById<Spinner>(R.id.product_package).selectedItem)

        type(sale, R.id.quantity, "3")
        type(sale, R.id.unit_price, "2500")
        // 3 × 2500 gives 7500.0, shown as a Double string.
        assertEquals("7500.0", text(sale, R.id.amount))
        tap(sale, R.id.save_income)
        // Quantity and price alone are not enough; with date and buyer still empty, the save is
        // refused.
        assertEquals("Please fill all the required fields!", ShadowToast.getTextOfLatestToast())
        pickDate(sale, R.id.date, 2021, 6, 1)
        type(sale, R.id.buyer, "Shop")
        tap(sale, R.id.save_income)
        assertEquals("Product revenue successfully recorded!", ShadowToast.getTextOfLatestToast())
        // After saving, the list reopens on the product tab.
        assertEquals(1, next(sale, RevenueList::class.java).findViewById<ViewPager>(R.id.viewpager_main).currentItem)

        val saved = revenues().single()
        assertEquals("Yogurt", saved.itemName)
        assertEquals(7500.0, saved.amount!!, 0.0)
        assertEquals(3, saved.quantity)
        assertEquals(2500.0, saved.unit_price!!, 0.0)
        // The row links to both the product and the chosen package by id.
        assertEquals(yogurt.id, saved.product_id)
        assertEquals(cup.id, saved.product_package_id)
        assertEquals("Shop", saved.buyer)
        assertEquals("01/06/2021", day.format(saved.date!!))
        assertEquals("product", saved.category)
    }
}
