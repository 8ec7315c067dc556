/*
 * Handles a successful report request: it logs the server response, shows a long toast asking the
 * user to wait, and then posts StartSyncEvent(true) on tinyBus.
 */
package com.sybelia.elunda.mobile.activities.reports

import android.util.Log

import com.sybelia.elunda.mobile.Globals
import com.sybelia.elunda.mobile.events.StartSyncEvent
import com.sybelia.elunda.mobile.events.tinyBus
import com.sybelia.elunda.mobile.utilities.longToast
import com.sybelia.elunda.proto.ServerResponse

object GenerateReportsOnSuccess : (ServerResponse) -> Unit {
    override fun invoke(it: ServerResponse) {
        Log.i("Success:", it.toString())
        Globals.application.longToast("Request sent, please wait")
        tinyBus.post(StartSyncEvent(true))
    }
}
