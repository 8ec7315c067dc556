/*
 * Drives the Reports screen through the herd value with no animal prices stored. Report rows are
 * present, so choosing a quarter shows a toast and a blank herd value. The herd value view opens a
 * SweetAlert dialog with four price fields. An incomplete form is refused and nothing is stored,
 * while a complete one is saved through AnimalValue. A second Reports screen then computes the
 * herd value from those prices and March's head counts.
 */
package com.sybelia.elunda.mobile.reports

import android.view.View
import android.widget.EditText

import cn.pedant.SweetAlert.SweetAlertDialog

import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.AppKit.next
import com.sybelia.elunda.mobile.AppKit.pickSpinner
import com.sybelia.elunda.mobile.AppKit.text
import com.sybelia.elunda.mobile.activities.reports.ReportsActivity
import com.sybelia.elunda.mobile.database.AnimalValue
import com.sybelia.elunda.mobile.reports.ReportsFixture.FARM_ID
import com.sybelia.elunda.mobile.reports.ReportsFixture.idle
import com.sybelia.elunda.mobile.reports.ReportsFixture.openReports

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Setting the four animal prices that the herd value uses. */
@RunWith(RobolectricTestRunner::class)
class AnimalPricesTest {

    @Test
    fun missingPricesArePromptedAndAllFourAreRequiredSavedAndUsed() {
        ReportsFixture.signInManager()
        ReportsFixture.saveTwoMonths()

        val reports = openReports()
        pickSpinner(reports, R.id.choose_month_spinner, "1stQuarter")
        pickSpinner(reports, R.id.choose_year_spinner, "2024")
        assertEquals("Please Add Animal prices", ShadowToast.getTextOfLatestToast())
        // Without prices the quarter's herd value total shows an underscore instead of a number.
        assertEquals("_", text(reports, R.id.noncashQ1))

        reports.findViewById<View>(R.id.herd_value).performClick()
        idle()
        // idle() lets the click's dialog be shown, so the price form is the latest dialog.
        val dialog = ShadowDialog.getLatestDialog() as SweetAlertDialog
        val prices = listOf(R.id.matureCowsCosts, R.id.bullCost, R.id.calfCost, R.id.heiferCost)
                .map { dialog.findViewById<EditText>(it) }
        // Only the fourth field, the heifer price, is left empty, and that is enough to refuse the
        // whole form.
        prices.zip(listOf("50000", "40000", "10000", "")).forEach { (field, price) -> field.setText(price) }
        dialog.findViewById<View>(cn.pedant.SweetAlert.R.id.confirm_button).performClick()
        idle()
        assertEquals("Please fill in all fields!", ShadowToast.getTextOfLatestToast())
        // The refused form stores no price row for the farm.
        assertNull(AnimalValue.getAnimalValueReport(FARM_ID))

        // The same dialog stays open and usable, so filling the missing field and confirming again
        // saves all four values as the typed strings.
        prices[3].setText("30000")
        dialog.findViewById<View>(cn.pedant.SweetAlert.R.id.confirm_button).performClick()
        idle()
        assertEquals("Saved successfully!", ShadowToast.getTextOfLatestToast())
        val saved = AnimalValue.getAnimalValueReport(FARM_ID)!!
        assertEquals(listOf("50000", "40000", "10000", "30000"),
                listOf(saved.maturecowvalue, saved.bullvalue, saved.calfvalue, saved.heifervalue))

        // the screen opens again and the herd value uses the prices
        val again = next(reports, ReportsActivity::class.java)
        idle()
        pickSpinner(again, R.id.choose_month_spinner, "1stQuarter")
        pickSpinner(again, R.id.choose_year_spinner, "2024")
        // Once prices are stored, the herd value button is hidden.
        assertEquals(View.GONE, again.findViewById<View>(R.id.herd_value).visibility)
        // Mature cows are March's 4 × 50,000 = 200,000. The total adds bulls 1 × 40,000, calves 2
        // × 10,000 and heifers 1 × 30,000, giving 290,000.
        assertEquals(listOf("200,000", "290,000"), listOf(R.id.maturecowQ1, R.id.noncashQ1).map { text(again, it) })
    }
}
