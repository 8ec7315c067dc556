/*
 * Event carrying sale-cons view models plus an optional newly added one.
 */
package com.sybelia.elunda.mobile.events

import com.sybelia.elunda.mobile.activities.herdinfo.SaleConsViewModel

data class saveDialogDataEvent(
        val viewmodels:List<SaleConsViewModel>, val new_viewmodel: SaleConsViewModel? =null)
