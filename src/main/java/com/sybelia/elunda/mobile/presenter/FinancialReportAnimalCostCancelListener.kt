/*
 * Dismisses the animal-price dialog, with its animation, when the cancel button is pressed.
 */
package com.sybelia.elunda.mobile.presenter

import cn.pedant.SweetAlert.SweetAlertDialog

object FinancialReportAnimalCostCancelListener : SweetAlertDialog.OnSweetClickListener {
    override fun onClick(p0: SweetAlertDialog?) {
        p0?.dismissWithAnimation()
    }
}
