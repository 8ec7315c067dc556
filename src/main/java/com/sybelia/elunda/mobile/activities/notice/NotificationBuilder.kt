package com.sybelia.elunda.mobile.activities.notice

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.sybelia.elunda.mobile.database.NoticeModel
import me.leolin.shortcutbadger.ShortcutBadger
import java.util.Date
import java.util.HashMap
import java.util.Random
import java.util.UUID

class NotificationBuilder(val context: Context, val resultIntent: PendingIntent) {

    /**
     * The random id means new notifications stack rather than replace earlier ones.
     */
    private fun buildNotification(smallIcon: Int, contentTitle: String, contentText: String) {
        // Below line creates a new notification builder
        val builder = NotificationCompat.Builder(context, "notification")
            .setSmallIcon(smallIcon)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setShowWhen(true)
            .setColor(Color.GRAY)
            .setLocalOnly(true)
            .setAutoCancel(true)
            .setContentIntent(resultIntent)

        // Below is the notification manager object used to manage the notification on the status bar
        val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Below is the channel object which sets the name and importance
        // for the created notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {   //Only on versions Android O and above
            // The id must match the builder's "notification" channel. Once the channel exists,
            // later calls keep its original importance and vibration settings.
            val channel = NotificationChannel(
                "notification",
                "New Notification",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.enableVibration(true)
            channel.enableLights(true)
            // Alternates wait and vibrate durations in ms, starting with a 100 ms wait, for 2800
            // ms in all.
            channel.vibrationPattern = longArrayOf(
                100,
                200,
                300,
                400,
                500,
                400,
                300,
                200,
                400
            )
            manager.createNotificationChannel(channel)

        }
        // Posts the built notification under a random id
        manager.notify(Random().nextInt(), builder.build())
    }

    private fun fillNotificationModel(hashMap: HashMap<String, Any>) {
        val model = NoticeModel()
        // Only general notices keep their sender's id. Every other type gets a fresh UUID on each
        // arrival.
        model.id = if(hashMap["notice_type"] as String == "General Notification"){
            hashMap["id"] as String
        } else{
            UUID.randomUUID().toString()
        }
        model.status = "unread"
        model.archived = "No"
        model.title = hashMap["content_title"] as String
        model.detail = hashMap["content_text"] as String
        model.notification_date = Date()    //The time at which the notification arrives
        model.start_time = hashMap["start_time"] as Date
        model.end_time = hashMap["end_time"] as Date
        model.type = hashMap["notice_type"] as String
        model.save()
    }

    private fun updateBadgeCount(){
        NoticeModel.getUnreadNotices {
            val count = it.size
            ShortcutBadger.applyCount(context, count)
        }
    }

    /**
     * Expects small_icon (Int), content_title, content_text and notice_type (String), start_time
     * and end_time (Date), plus id (String) for "General Notification". A missing or wrongly typed
     * value throws. Because the notification is posted first, such a failure leaves it shown but
     * never saved.
     */
    fun createNotification(hashMap: HashMap<String, Any>) {
        val icon: Int = hashMap["small_icon"] as Int

        val title: String = hashMap["content_title"] as String

        val text: String = hashMap["content_text"] as String

        buildNotification(icon, title, text)    //Sets attributes to be displayed-title, text & icon
        //and also fills the model
        fillNotificationModel(hashMap)
        //....and update the badge count
        updateBadgeCount()

    }

}
