/*
 * Tests cover the MilkRecords screen opened from home's milk card and the forms for yogurt
 * batches, products and packages. MilkRecords shows milk records and product batches in a
 * ViewPager, and it has a date search, a FAB whose target depends on the current tab, and tap and
 * long-press actions on rows. Rows are seeded through ProdKit's model helpers, and the screens are
 * driven with AppKit and ProdKit gestures. Results are read from the latest toast or dialog, the
 * next started activity or intent, and rows fetched with DbUtility.
 */
package com.sybelia.elunda.mobile.production

import android.content.Intent
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.AppKit.next
import com.sybelia.elunda.mobile.AppKit.nextIntent
import com.sybelia.elunda.mobile.AppKit.pick
import com.sybelia.elunda.mobile.AppKit.pickDate
import com.sybelia.elunda.mobile.AppKit.tap
import com.sybelia.elunda.mobile.AppKit.type
import com.sybelia.elunda.mobile.activities.HomeActivity
import com.sybelia.elunda.mobile.activities.production.AddProductActivity
import com.sybelia.elunda.mobile.activities.production.MilkInfoTabs
import com.sybelia.elunda.mobile.activities.production.MilkRecords
import com.sybelia.elunda.mobile.activities.production.NewPackageActivity
import com.sybelia.elunda.mobile.activities.production.NewProductActivity
import com.sybelia.elunda.mobile.database.MilkRecord
import com.sybelia.elunda.mobile.database.Product
import com.sybelia.elunda.mobile.database.YogurtPackage
import com.sybelia.elunda.mobile.database.YogurtRecord
import com.sybelia.elunda.mobile.production.ProdKit.confirm
import com.sybelia.elunda.mobile.production.ProdKit.milkRecord
import com.sybelia.elunda.mobile.production.ProdKit.product
import com.sybelia.elunda.mobile.production.ProdKit.settle
import com.sybelia.elunda.mobile.production.ProdKit.touchRow
import com.sybelia.elunda.mobile.production.ProdKit.yogurtPackage
import com.sybelia.elunda.mobile.utilities.DbUtility
import khronos.Dates
import khronos.beginningOfDay
import khronos.day
import khronos.minus
import khronos.toString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The production records list, and product batches, products and packages. */
@RunWith(RobolectricTestRunner::class)
class ProductionRecordsTest {
    /**
     * Start-of-day dates, matching how the seeded records and the batch are dated.
     */
    private val today = Dates.today.beginningOfDay
    private val yesterday = (Dates.today - 1.day).beginningOfDay

    /** Home's milk card opens the records. */
    private fun recordsScreen(): MilkRecords {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The tap only records the intent; next then starts MilkRecords from it and settle lays
        // out its lists.
        tap(home, R.id.menu_milk_info)
        return next(home, MilkRecords::class.java).also { settle(it) }
    }

    @Test
    fun browseSearchAndAddRecords() {
        milkRecord(today, 10.0, 5.0, "pending")
        milkRecord(yesterday, 8.0, 4.0, "Synced")
        val product = product("Yoghurt")
        // The batch uses a 500 "Millilitre (ml)" cup package, which the list row is expected to
        // show as "Cup (500ML)" after the product name.
        YogurtRecord(id = "batch", product_id = product.id, yogurt_package_id = yogurtPackage(product).id, quantity = 40.0, date = today).save()
        val screen = recordsScreen()
        val milks = screen.findViewById<RecyclerView>(R.id.milk_recycler_view)
        assertEquals(2, milks.adapter!!.itemCount)
        // Today's record comes first, with 10 + 5 shown as "Prod: 15.0L".
        assertEquals("Prod: 15.0L", milks.getChildAt(0).findViewById<TextView>(R.id.milk_list_collect).text.toString())
        assertEquals("Yoghurt - Cup (500ML)", screen.findViewById<RecyclerView>(R.id.yogurt_recycler_view).getChildAt(0)
            .findViewById<TextView>(R.id.yogurt_package_type).text.toString())

        // The query uses the dd/MM/yyyy form, and false filters without submitting, leaving only
        // yesterday's 8 + 4 = 12 litres.
        screen.searchView.setQuery(yesterday.toString("dd/MM/yyyy"), false)
        settle(screen)
        assertEquals(1, milks.adapter!!.itemCount)
        assertEquals("Prod: 12.0L", milks.getChildAt(0).findViewById<TextView>(R.id.milk_list_collect).text.toString())

        tap(screen, R.id.milk_records_fab)
        // On the first tab the FAB opens the milk wizard.
        assertEquals(MilkInfoTabs::class.java.name, nextIntent(screen).component!!.className)
        // Switching the pager to the second tab changes the FAB's target to the batch form.
        screen.findViewById<ViewPager>(R.id.viewpager_main).currentItem = 1
        tap(screen, R.id.milk_records_fab)
        assertEquals(AddProductActivity::class.java.name, nextIntent(screen).component!!.className)
    }

    @Test
    fun editAndDeleteRecords() {
        val unsynced = milkRecord(today, 10.0, 5.0, "pending")
        val synced = milkRecord(yesterday, 8.0, 4.0, "Synced")
        val screen = recordsScreen()
        val milks = screen.findViewById<RecyclerView>(R.id.milk_recycler_view)

        touchRow(milks, 0)
        // Tapping a pending record opens it for editing with its id.
        assertEquals(unsynced.id, nextIntent(screen).getStringExtra("record_id"))
        touchRow(milks, 1)
        // A synced record cannot be opened this way; it shows this toast.
        assertEquals("Synced Record!", ShadowToast.getTextOfLatestToast())

        touchRow(milks, 0, longPress = true)
        // Confirming the long-press on the pending record deletes it, and settle refreshes the
        // list so the synced record moves to row 0.
        confirm()
        assertNull(MilkRecord.getMilkRecord(unsynced.id!!))
        settle(screen)

        touchRow(milks, 0, longPress = true)
        confirm()
        // For the synced record, the dialog expected after confirming is the edit form that fill
        // works on.
        val edit = ShadowDialog.getLatestDialog()
        // Each call overwrites all four fields and presses save, so later calls need no clearing.
        fun fill(morning: String, evening: String, sold: String, consumed: String) {
            listOf(R.id.mrng to morning, R.id.eveng to evening, R.id.sold to sold, R.id.consumed to consumed)
                .forEach { (id, text) -> type(edit.findViewById(id), text) }
            edit.findViewById<TextView>(R.id.dialogSave).performClick()
        }
        // An empty sold field is refused.
        fill("9", "3", "", "2")
        assertEquals("Please fill in all fields!", ShadowToast.getTextOfLatestToast())
        // 5 sold plus 8 consumed is 13, above the 9 + 3 = 12 collected, and this is refused.
        fill("9", "3", "5", "8")
        assertEquals("Ltrs consumed can't be more than ltrs collected", ShadowToast.getTextOfLatestToast())
        fill("9", "3", "5", "2")
        assertEquals("Saved successfully!", ShadowToast.getTextOfLatestToast())
        MilkRecord.getMilkRecord(synced.id!!)!!.run {
            // Accepted values give 9 + 3 = 12 collected and 12 − 5 − 2 = 5 remaining.
            assertEquals(listOf(9.0, 3.0, 12.0, 5.0, 2.0, 5.0),
                listOf(litres_morning, litres_evening, actual_milk_collected, litres_sold, litres_consumed, actual_milk_remained))
        }
    }

    @Test
    fun recordProductBatch() {
        val product = product("Yoghurt")
        val cup = yogurtPackage(product)
        // settle lets the form's lists fill before saving, so the only product and package are
        // expected to be the ones saved.
        val form = Robolectric.buildActivity(AddProductActivity::class.java).setup().get().also { settle(it) }
        tap(form, R.id.save_yogurt)
        // An untouched form is refused.
        assertEquals("Please fill all the required fields!", ShadowToast.getTextOfLatestToast())

        // The day, month and year given here are expected back unchanged in the saved dd/MM/yyyy
        // date.
        pickDate(form, R.id.date, 2024, 3, 15)
        type(form, R.id.quantity, "40")
        type(form, R.id.description, "Strawberry")
        // A checked box is expected to save the batch with status "Complete".
        form.findViewById<CheckBox>(R.id.chkComplete).isChecked = true
        tap(form, R.id.save_yogurt)
        assertEquals("Product successfully saved!", ShadowToast.getTextOfLatestToast())
        DbUtility.fetchAll(YogurtRecord::class.java).single().run {
            assertEquals(listOf(product.id, cup.id, 40.0, "15/03/2024", "Strawberry", "Complete"),
                listOf(product_id, yogurt_package_id, quantity, date!!.toString("dd/MM/yyyy"), description, status))
        }
        // After saving, the form opens MilkRecords with the "product" extra set to "true".
        assertEquals("true", next(form, MilkRecords::class.java).intent.getStringExtra("product"))

        // Editing keeps the record's package and a quantity with a fraction.
        val tub = yogurtPackage(product).apply { type = "Tub"; save() }
        // The stored batch is changed directly to the tub and 12.5 before the edit form opens it;
        // saving unchanged must keep both rather than fall back to the first package or a whole
        // number.
        val saved = DbUtility.fetchAll(YogurtRecord::class.java).single().apply { yogurt_package_id = tub.id; quantity = 12.5 }
        saved.save()
        val edit = Robolectric.buildActivity(AddProductActivity::class.java,
            Intent(form, AddProductActivity::class.java).putExtra("record_id", saved.id)).setup().get().also { settle(it) }
        tap(edit, R.id.save_yogurt)
        assertEquals(listOf(tub.id, 12.5), DbUtility.fetchAll(YogurtRecord::class.java).single().let { listOf(it.yogurt_package_id, it.quantity) })
    }

    @Test
    fun createProduct() {
        val form = Robolectric.buildActivity(NewProductActivity::class.java).setup().get()
        tap(form, R.id.save_package)
        // Saving with empty fields is refused.
        assertEquals("Please fill all the required fields!", ShadowToast.getTextOfLatestToast())
        type(form, R.id.name, "Yoghurt")
        type(form, R.id.description, "Plain")
        tap(form, R.id.save_package)
        assertEquals("Product Successfully Created!", ShadowToast.getTextOfLatestToast())
        // Name and description come from the typed fields, and after saving the form moves on to
        // the batch form.
        DbUtility.fetchAll(Product::class.java).single().run { assertEquals(listOf("Yoghurt", "Plain"), listOf(name, description)) }
        next(form, AddProductActivity::class.java)
    }

    @Test
    fun createPackage() {
        val product = product("Yoghurt")
        val form = Robolectric.buildActivity(NewPackageActivity::class.java).setup().get()
        type(form, R.id.size, "250")
        type(form, R.id.name, "Small cup")
        tap(form, R.id.save_package)
        // Size and name alone are refused; package type and unit are both required.
        assertEquals("Please fill all the required fields!", ShadowToast.getTextOfLatestToast())
        pick(form, R.id.package_type, "Cup")
        tap(form, R.id.save_package)
        assertEquals("Please fill all the required fields!", ShadowToast.getTextOfLatestToast())
        pick(form, R.id.unit, "Millilitre (ml)")
        tap(form, R.id.save_package)
        assertEquals("Package Successfully Created!", ShadowToast.getTextOfLatestToast())
        DbUtility.fetchAll(YogurtPackage::class.java).single().run {
            // The product id is the only saved product, though none was picked; after saving, the
            // form opens the batch form.
            assertEquals(listOf("Cup", "Millilitre (ml)", 250.0, product.id, "Small cup"), listOf(type, unit, size, product_id, name))
        }
        next(form, AddProductActivity::class.java)
    }
}
