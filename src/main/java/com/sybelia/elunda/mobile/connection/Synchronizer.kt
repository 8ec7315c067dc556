package com.sybelia.elunda.mobile.connection

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.sybelia.elunda.mobile.Globals

/**
 * Sends the phone's pending records to the server (Uploader). A manual sync then also asks the
 * server which synced records it no longer holds and removes them here (DeleteSync).
 */
class Synchronizer(private val context: Context, private val manualSync: Boolean) {

    /**
     * Blocking. Uploader reports each failed record itself (toast and UploadErrorEvent); a failed
     * delete check is only logged.
     */
    fun upload() {
        try {
            synchronize()
        } catch (e: Exception) {
            Log.e("Synchronizer", "Sync failed", e)
        }
    }

    /**
     * Returns at once and syncs on Globals.executors. success, or error with the message of a
     * failed delete check, is then called on the main thread, after the UploadErrorEvents the
     * upload posted there.
     */
    fun uploadAsync(success: () -> Unit, error: (String) -> Unit) {
        Globals.executors.execute {
            val failure = try {
                synchronize()
                null
            } catch (e: Exception) {
                e.message ?: e.javaClass.simpleName
            }
            Handler(Looper.getMainLooper()).post {
                if (failure == null) success() else error(failure)
            }
        }
    }

    private fun synchronize() {
        Uploader(context).upload()
        if (manualSync) {
            DeleteSync(context).apply {
                deleteAnimals()
                deleteExpenses()
                deleteRevenues()
                deleteProductPackages()
                deleteProducts()
                deleteFarmProducts()
            }
        }
    }
}
