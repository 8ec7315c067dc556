/*
 * Runs a full download in a fixed order, from animal types to products, using the download steps
 * inherited from Data with the given context, then posts a notification that the data is up to
 * date. Any exception stops the remaining steps, is printed and shown as a long toast, and no
 * notification is posted.
 */
package com.sybelia.elunda.mobile.connection

import android.content.Context
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.activities.notice.NotificationBuilder
import com.sybelia.elunda.mobile.utilities.longToast
import java.util.Date

class DDownloader(override val context: Context) : Data() {


    fun download() {

        // Zeroes entries 0 through 10 of the inherited sync report before any step runs: eleven
        // entries, as many as the download calls below.
        for (i in 0..10) {
            syncReport?.set(i, 0)
        }
        try {


            downloadAnimalsTypes()
            downloadAnimals()
            downloadHealthInfo()
            downloadFarmRecords()
            downloadNotifications()
            downloadReports()
            downloadExpenses()
            downloadRevenues()
            downloadFarmProducts()
            downloadProductPackages()
            downloadProducts()

            NotificationBuilder(context, getResultIntent(context)).createNotification(
                    hashMapOf(
                            "id" to "notification",
                            "content_title" to "Elunda",
                            "content_text" to "Your data is upto date!",
                            "notification_date" to Date(),
                            "start_time" to Date(),
                            "end_time" to Date(),
                            "notice_type" to "General Notification",
                            "small_icon" to R.drawable.cow_icon
                    )
            )

        } catch (e: Exception) {
            e.printStackTrace()
            context.longToast(e.message.toString())
        }


    }
}
