/*
 * On click, this dismisses with animation the dialog given at construction, not the one passed in.
 */
package com.sybelia.elunda.mobile.activities.reports

import cn.pedant.SweetAlert.SweetAlertDialog

class TriggerReportDismissListener(private val sDialog: SweetAlertDialog) : SweetAlertDialog.OnSweetClickListener {
    override fun onClick(sweetAlertDialog: SweetAlertDialog?) {
        sDialog.dismissWithAnimation()
    }
}
