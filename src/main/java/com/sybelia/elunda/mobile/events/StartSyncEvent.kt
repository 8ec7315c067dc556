/*
 * Event carrying whether a sync start was requested manually.
 */
package com.sybelia.elunda.mobile.events

class StartSyncEvent(val manualSync: Boolean = false) {

}
