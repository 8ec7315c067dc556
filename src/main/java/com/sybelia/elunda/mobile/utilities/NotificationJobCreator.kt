/*
 * Maps the tag "update_Notification_tag" to a new ShowNotificationJob and returns null for any
 * other tag.
 */
package com.sybelia.elunda.mobile.utilities

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator

class NotificationJobCreator : JobCreator {
    override fun create(tag: String): Job? {
        return when (tag) {
            "update_Notification_tag" -> ShowNotificationJob()
            else -> null
        }
    }
}
