/*
 * Event carrying the id of a changed production record.
 */
package com.sybelia.elunda.mobile.events

data class ProductionRecordChangeEvent(val id: String)
