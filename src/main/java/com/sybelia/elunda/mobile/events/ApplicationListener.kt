package com.sybelia.elunda.mobile.events

import com.sybelia.elunda.mobile.Globals
import com.sybelia.elunda.mobile.connection.DDownloader
import com.sybelia.elunda.mobile.connection.Synchronizer

import de.halfbit.tinybus.Subscribe

/**
 * Listens on the global bus for the whole life of the app. A StartSyncEvent runs a sync on
 * Globals.executors, so the bus's one background thread is not held for it: a manual one (login,
 * the daily SyncJob, report generation, Home) uploads, removes what the server no longer holds
 * and downloads everything; the one posted after an animal is saved only uploads.
 */
class ApplicationListener {

    @Subscribe(mode = 1)
    fun onStartSync(event: StartSyncEvent) {
        Globals.executors.execute {
            Synchronizer(Globals.application, event.manualSync).upload()
            if (event.manualSync) DDownloader(Globals.application).download()
        }
    }

    companion object {
        private val listener = ApplicationListener()

        fun register() {
            tinyBus.register(listener)
        }

        fun unregister() {
            tinyBus.unregisterSafe(listener)
        }
    }
}
