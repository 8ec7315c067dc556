/*
 * Opens the animal-price dialog when the view it is attached to is clicked. It carries the
 * presenter, the custom form view, its four price fields, the farm and a view for context. It
 * passes itself to the confirm listener, which reads all of these. The cancel button uses the
 * shared singleton listener that just dismisses the dialog.
 */
package com.sybelia.elunda.mobile.presenter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.pedant.SweetAlert.SweetAlertDialog

import com.sybelia.elunda.mobile.database.Farm

class FinancialReportAnimalCostClickListener(
    val presenter: FinancialReportPresenter,
    val customView: View,
    val matureCows: TextView,
    val bullCost: TextView,
    val calfCost: TextView,
    val heiferCost: TextView,
    val farm: Farm,
    val view: View
    ) : View.OnClickListener {
    override fun onClick(p0: View?) {
        (customView.parent as? ViewGroup)?.removeView(customView)
        // `p0` must be non-null here, because the `!!` throws otherwise. The dialog takes its
        // context from the clicked view.
        SweetAlertDialog(p0!!.context, SweetAlertDialog.NORMAL_TYPE)
            .setTitleText("Animal Price")
            .setContentText("(We use this to calculate the herd value)")
            .setCustomView(customView)
            .setConfirmClickListener(
                FinancialReportAnimalCostConfirmListener(
                    this
                )
            )
            .setCancelButton("Cancel", FinancialReportAnimalCostCancelListener)
            .apply {
                try {
                    show()
                } catch (e: Exception) {

                }
            }
    }

}
