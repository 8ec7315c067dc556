package com.sybelia.elunda.mobile.zervices

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.sybelia.elunda.mobile.events.StartSyncEvent
import com.sybelia.elunda.mobile.events.tinyBus

/**
 * Started with the home screen: brings the server up to date with the records kept here (an
 * upload, through the app's sync listener), then stops.
 */
class OnlineUpdateService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        tinyBus.post(StartSyncEvent())
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
