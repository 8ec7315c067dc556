package com.sybelia.elunda.mobile.activities.reports

/**
 * Server messages are dropped, so the user sees nothing on this path.
 */
object GenerateReportsOnMessage : (String) -> Unit {
    override fun invoke(it: String) {
        // Error messages are ignored
    }
}
