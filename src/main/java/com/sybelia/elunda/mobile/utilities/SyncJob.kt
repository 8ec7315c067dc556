/*
 * A daily job that, when run, posts StartSyncEvent(true) to the bus and reports success at once,
 * whatever the sync later does.
 */
package com.sybelia.elunda.mobile.utilities

import com.evernote.android.job.DailyJob
import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.sybelia.elunda.mobile.events.StartSyncEvent
import com.sybelia.elunda.mobile.events.tinyBus
import java.util.concurrent.TimeUnit

class SyncJob : DailyJob() {

    override fun onRunDailyJob(params: Job.Params): DailyJob.DailyJobResult {
        tinyBus.post(StartSyncEvent(true))
        return DailyJob.DailyJobResult.SUCCESS
    }

    companion object {
        const val TAG = "sync_tag"
        fun scheduleJob() {
            // Both values are times of day after midnight, so the job runs once a day between
            // 18:00 and 20:00.
            DailyJob.schedule(JobRequest.Builder(TAG),
                    TimeUnit.HOURS.toMillis(18), TimeUnit.HOURS.toMillis(20))
        }
    }

}
