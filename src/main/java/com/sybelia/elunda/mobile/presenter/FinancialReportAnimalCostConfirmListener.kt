/*
 * Handles the confirm button of the animal-price dialog. It reads the four price fields through
 * the click listener that created it. If every field passes the presenter's `validate`, it stores
 * the four texts for the farm, shows a toast and opens `ReportsActivity`. Otherwise it only shows
 * a toast asking for all fields, and the dialog stays open.
 */
package com.sybelia.elunda.mobile.presenter

import android.content.Intent

import cn.pedant.SweetAlert.SweetAlertDialog

import com.sybelia.elunda.mobile.activities.reports.ReportsActivity
import com.sybelia.elunda.mobile.database.AnimalValue
import com.sybelia.elunda.mobile.utilities.shortToast

class FinancialReportAnimalCostConfirmListener(private val clickListener: FinancialReportAnimalCostClickListener): SweetAlertDialog.OnSweetClickListener {
    override fun onClick(p0: SweetAlertDialog?) {
        // The `&&` chain short-circuits, so validation stops at the first field that fails. The
        // order checked is mature cows, bull, calf, then heifer.
        if(
            clickListener.presenter.validate(clickListener.matureCows) &&
            clickListener.presenter.validate(clickListener.bullCost) &&
            clickListener.presenter.validate(clickListener.calfCost) &&
            clickListener.presenter.validate(clickListener.heiferCost)
        ) {
            val farmId = clickListener.farm.id
            // The prices are passed as the raw field texts; no number conversion is done here.
            AnimalValue.addAnimalValue(farmId, clickListener.matureCows.text.toString(), clickListener.bullCost.text.toString(), clickListener.calfCost.text.toString(), clickListener.heiferCost.text.toString())
            clickListener.view.context?.shortToast("Saved successfully!")
            // The reports screen is started before the dialog is dismissed, using the stored
            // view's context.
            clickListener.view.context.startActivity(Intent(clickListener.view.context, ReportsActivity::class.java))
            p0?.dismissWithAnimation()
        } else {
            // No dismiss happens on this branch, so the user can correct the fields and confirm
            // again.
            clickListener.view.context?.shortToast("Please fill in all fields!")
        }
    }

}
