/*
 * Runs once a day as a scheduled job and posts reminder notifications about breeding stages for
 * mature female animals. Each run goes through a fixed list of stages. Every stage takes the
 * pregnant or the not-pregnant group, and for each animal's last service it adds a stage offset to
 * the service date. A notice is posted only if today falls inside the window that starts there.
 * The animal lists are read once, when the job object is built, so one instance works on that
 * snapshot. After all stages, expired notices are deleted.
 */
package com.sybelia.elunda.mobile.utilities

import android.app.PendingIntent
import android.content.Intent
import com.e_lunda.magicwand.e_lunda.R
import com.evernote.android.job.DailyJob
import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.sybelia.elunda.mobile.Globals
import com.sybelia.elunda.mobile.activities.LoginActivity
import com.sybelia.elunda.mobile.activities.notice.NoticeList
import com.sybelia.elunda.mobile.activities.notice.NotificationBuilder
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.NoticeModel
import com.sybelia.elunda.mobile.database.User
import com.sybelia.elunda.mobile.database.Zervice
import khronos.Dates
import khronos.Duration
import khronos.day
import khronos.days
import khronos.plus
import khronos.rangeTo
import java.util.Date
import java.util.concurrent.TimeUnit

class ShowNotificationJob: DailyJob() {

    /**
     * Application context, used here only to resolve the calving string resource.
     */
    val ctx = Globals.application
    /**
     * May be null; then both filtered lists are null and every stage skips all animals.
     */
    private val femaleAnimals = Animal.getMatureFemales()
    /**
     * Only the exact value "pregnant" counts as pregnant; any other status, null included, puts
     * the animal in the not-pregnant group.
     */
    private val pregnantAnimals = femaleAnimals?.filter { it.pregnancy_status == "pregnant" }
    private val unPregnantFemales = femaleAnimals?.filter { it.pregnancy_status != "pregnant" }

    companion object {
        const val TAG = "update_Notification_tag"

        /**
         * Window length for stages that pass no duration of their own: a three-day window after
         * the stage start.
         */
        val DEFAULT_REMIND_DAYS = 3.days
        fun runJobImmediately() {
            DailyJob.startNowOnce(JobRequest.Builder(TAG))
        }

        fun scheduleJob() {
            // Asks for one run per day, starting somewhere between 6:00 and 18:00 local time, both
            // given as milliseconds after midnight.
            DailyJob.schedule(
                JobRequest.Builder(TAG),
                TimeUnit.HOURS.toMillis(6),
                TimeUnit.HOURS.toMillis(18)
            )
        }
    }

    /**
     * Reports SUCCESS whatever the stages did; an exception thrown by a stage is not caught here.
     */
    override fun onRunDailyJob(p0: Job.Params): DailyJobResult {
        startJob()
        return DailyJobResult.SUCCESS
    }

    fun startJob() {

        // Example: a service on day 0 gives a window of days 19 to 23, and the text names days 20
        // to 23 because it adds one day to the start. The second call covers days 39 to 43.
        sendHeatSignsNotification(19.days, "First" , 4.days)
        sendHeatSignsNotification(39.days, "Second",  4.days)

        sendPregnancyDueNotification()

        sendDryingNotification()
        sendSteamingNotification()

        sendCalvingDueNotification()

        sendNextHeatSignsNotification()

        // Runs last, so notices created earlier in this run are already stored when the expiry
        // pass runs.
        expireNotifications()

    }

    private fun sendHeatSignsNotification(
        dayPast: Duration, message: String, notificationDuration: Duration) {

        unPregnantFemales?.forEach { animal ->
            animal.withLastServie { svc ->

                runIfDue(svc, dayPast, notificationDuration){ start, end ->
                    createNotice("heat_signs_stage", "$message Heat signs",
                        "Dear ${userName()}, your animal  ${animal.name}  serviced on " +
                                "${svc.dos!!.toHumanStr()} is due for $message heat signs from ${(start + 1.day).toHumanStr()}"
                                + " to ${end.toHumanStr()}"
                                + " Notify AI technician if observed", start)
                }
            }
        }
    }

    private fun sendPregnancyDueNotification() {

        unPregnantFemales?.forEach { animal ->
            animal.withLastServie { svc ->

                runIfDue(svc, 59.days, 30.days) { start, _ ->
                   createNotice(
                        "pregnancy_due_stage", "Pregnancy signs",
                        "Dear ${userName()}, your animal  ${animal.name} " +
                                " serviced on ${svc.dosStr()}"
                                + " is due for pregnancy diagnosis from " +
                                start.nextDay.toHumanStr() + " please complete Pregnancy form",
                       start
                   )
                }
            }
        }
    }

    private fun sendDryingNotification() {

        pregnantAnimals?.forEach { animal ->
            animal.withLastServie { svc ->

                runIfDue(svc, 211.days) { start, _ ->
                    createNotice(
                        "drying_due_stage", "Drying Notification",
                        "Dear ${userName()}, your animal  ${animal.name}  serviced on " +
                                "${svc.dosStr()} was confirmed pregnant and is due for drying please stop milking",
                        start
                    )
                }
            }
        }
    }

    private fun sendSteamingNotification() {
        pregnantAnimals?.forEach { animal ->
            animal.withLastServie { svc ->

                runIfDue(svc, 256.days) { start, _ ->
                    createNotice(
                        "steaming_stage", "Steaming Notification",
                        "Dear ${userName()}, your animal  ${animal.name} " +
                                " serviced on ${svc.dosStr()} " +
                                "was confirmed Pregnant and is due for " +
                                "steaming . Please improve  diet", start
                    )
                }
            }
        }
    }

    private fun sendCalvingDueNotification() {
        pregnantAnimals?.forEach { animal ->
            animal.withLastServie{ svc ->

                runIfDue(svc, 277.days) { start, _ ->
                    createNotice(
                        "calving_due_stage", "Calving Notification",
                        ctx.getString(R.string.calving_due_notice,
                            userName(), animal.name, svc.dos!!.toHumanStr()), start
                    )
                }
            }
        }
    }

    private fun sendNextHeatSignsNotification() {
        unPregnantFemales?.forEach { animal ->
            animal.withLastServie{ svc ->

                runIfDue(svc, 324.days) { start, _ ->
                    createNotice("steaming_cycle", "Heat Signs",
                        "Dear ${userName()}, your animal ${animal.name}" +
                                "  serviced on ${svc.dosStr()}" +
                                " should have calved. The drying period is over. " +
                                "Please look out for heat signs and notify AI technician", start)
                }
            }
        }
    }

    /**
     * Needs a logged-in user; if getCurrentUser returns null, the !! throws and the rest of the
     * run stops.
     */
    internal fun userName() = User.getCurrentUser()!!.name

    /**
     * Like the template strings that call dos!!, this needs a service date. A service without one
     * throws.
     */
    internal fun Zervice.dosStr() = dos!!.toHumanStr()

    /**
     * end_time is always tomorrow, whatever the stage window is. start_time is the start of that
     * window, which is before today in every due case but the first day.
     */
    internal fun createNotice(noticeType:String, title: String, text: String, startDate:Date) {
        val notice = hashMapOf<String, Any>(
            "content_title" to title,
            "content_text" to text,
            "notification_date" to Dates.today,
            "start_time" to startDate,
            "end_time" to Dates.tomorrow,
            "notice_type" to noticeType,
            "small_icon" to R.drawable.cow_icon
        )
        NotificationBuilder(Globals.application, getResultIntent()).createNotification(notice)

    }

    private fun runIfDue(lastEventDate: Date,
                         durationAfter: Duration,
                         notificationDuration: Duration = DEFAULT_REMIND_DAYS,
                         callBack: (Date, Date) -> Unit
    ): Triple<Boolean, Date, Date >{
        // Example: a service on day 0, an offset of 211 days and the default 3 days give the range
        // from day 211 to day 214.
        val startTime = lastEventDate + durationAfter
        val endTime = (startTime + notificationDuration)

        val timeRange = startTime .. endTime
       val today = Dates.today
       val due = today in timeRange
        // The callback runs only when today is inside the range. The Triple is returned either
        // way, so a caller could test due dates without posting.
        if(due)  callBack(startTime, endTime)
        return Triple(due, startTime, endTime)
    }

    private fun runIfDue(service: Zervice,
                         notifyAfter: Duration,
                         notifyFor: Duration = DEFAULT_REMIND_DAYS,
                         callBack: (Date, Date) -> Unit
    ): Triple<Boolean, Date, Date >{
        // Needs a non-null service date, or the !! throws before any date math runs.
        return runIfDue(service.dos!!, notifyAfter, notifyFor, callBack)
    }

    private fun getResultIntent(): PendingIntent {
        var resultPendingIntent =
            PendingIntent.getActivity(Globals.application, 0, Intent(Globals.application, NoticeList::class.java), 0)

        // If no user is stored, a tap opens the login screen instead of the notice list. Both
        // intents use request code 0 and no flags.
        if (DbUtility.checkTableEmpty(User::class.java))
            resultPendingIntent =
                PendingIntent.getActivity(Globals.application, 0, Intent(Globals.application, LoginActivity::class.java), 0)
        return resultPendingIntent
    }

    private fun expireNotifications() {
        // delete all notifications that have expired
        NoticeModel.deleteExpiredNotices()
    }
}
