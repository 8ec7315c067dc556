/*
 * Robolectric tests check that notices reach both the system notification list and the local
 * NoticeModel table. The notices come from three sources: a notice created on the test server and
 * fetched after login, a direct NotificationBuilder call, and a run of ShowNotificationJob over
 * seeded cows. Posted notifications are read through the shadow NotificationManager, and stored
 * ones through the "unread" status filter. The first test also walks from HomeActivity to
 * NoticeList and expects the unread badge to vanish once the list has been shown.
 */
package com.sybelia.elunda.mobile.notice

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.AppKit
import com.sybelia.elunda.mobile.Globals
import com.sybelia.elunda.mobile.activities.HomeActivity
import com.sybelia.elunda.mobile.activities.LoginActivity
import com.sybelia.elunda.mobile.activities.notice.NoticeList
import com.sybelia.elunda.mobile.activities.notice.NotificationBuilder
import com.sybelia.elunda.mobile.connection.toAnimalTypeAndStages
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.AnimalStage
import com.sybelia.elunda.mobile.database.NoticeModel
import com.sybelia.elunda.mobile.database.User
import com.sybelia.elunda.mobile.database.Zervice
import com.sybelia.elunda.mobile.events.StartSyncEvent
import com.sybelia.elunda.mobile.events.tinyBus
import com.sybelia.elunda.mobile.utilities.DbUtility
import com.sybelia.elunda.mobile.utilities.ShowNotificationJob
import com.sybelia.elunda.proto.MsgAnimalType
import com.sybelia.elunda.proto.MsgAnimalTypeStage
import com.sybelia.elunda.server.ElundaServer
import khronos.Dates
import khronos.day
import khronos.days
import khronos.minus
import khronos.plus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** Notices from the server and from the daily reminders. */
@RunWith(RobolectricTestRunner::class)
class NoticeJobsTest {

    /**
     * A getter rather than a stored value, so each read returns every notification posted up to
     * that moment in the test.
     */
    private val notifications get() =
        shadowOf(Globals.application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * A notice counts as unread only when its status string equals "unread"; the badge assertions
     * compare against this count.
     */
    private fun unread() = DbUtility.fetchAll(NoticeModel::class.java).filter { it.status == "unread" }

    /**
     * Saves a lactating female cow and one service dated servedDaysAgo days before today; the
     * reminder test seeds "not pregnant"/19 and "pregnant"/211 and then expects heat-signs and
     * drying-due notices.
     */
    private fun cow(id: String, pregnancy: String, servedDaysAgo: Int) {
        val cow = Animal().apply {
            this.id = id; name = "Cow $id"; gender = "female"; pregnancy_status = pregnancy
            // The stage is looked up by name, so a "Lactating" stage has to be saved first, as the
            // reminder test does before calling this.
            stage = AnimalStage.getStageByName("Lactating")
        }.also { it.save() }
        Zervice().apply {
            this.id = "svc-$id"; animal = cow; dos = Dates.today - servedDaysAgo.days; dateOfSubmission = Date()
        }.save()
    }

    @Test
    fun serverNoticeArrivesIsListedAndClearsTheBadge() {
        val server: ElundaServer = AppKit.server()
        AppKit.pointAppAt(server)
        AppKit.addUser("0700", "pw", "Jane Doe", "ROLE_FARM_MANAGER")
        // Runs the server's command line with a notice command, the data directory, the user's
        // number, a title and a body, so the notice exists server side before the app logs in.
        ElundaServer.main(arrayOf("notice", AppKit.dataDir.path, "0700", "Vaccination day", "Vet visits on Friday"))
        AppKit.login(AppKit.start(LoginActivity::class.java), "0700", "pw")
        AppKit.drain()
        // The server is stopped only after AppKit.drain returns, so the work started by login runs
        // against it first.
        server.stop()

        assertTrue(notifications.any { shadowOf(it).contentTitle == "Vaccination day" })
        // Only details starting with "Vet" are kept, so the check ignores any other unread notices
        // stored during sync.
        assertEquals(listOf("Vet visits on Friday"), unread().map { it.detail }.filter { it?.startsWith("Vet") == true })

        val home = AppKit.start(HomeActivity::class.java)
        AppKit.idle()
        val badge = home.findViewById<TextView>(R.id.badge_notification)
        assertEquals(View.VISIBLE, badge.visibility)
        // The badge shows the number of unread rows as plain text, for example "1" for one unread
        // notice.
        assertEquals(unread().size.toString(), badge.text.toString())
        home.findViewById<View>(R.id.menu_notice).performClick()
        // Under Robolectric the click only records the intent, so the test starts NoticeList
        // itself next.
        assertEquals(NoticeList::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        val list = AppKit.start(NoticeList::class.java)
        AppKit.idle()
        val rows = list.findViewById<RecyclerView>(R.id.notice_recycler_view)
        // RecyclerView binds rows only after it is measured and laid out, so the list is given an
        // explicit screen-sized layout.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        assertTrue(rows.adapter!!.itemCount >= 1)
        // Showing the list is expected to mark every unread notice as read.
        assertTrue(unread().isEmpty())
        val again = AppKit.start(HomeActivity::class.java)
        AppKit.idle()
        // A fresh HomeActivity is started because the badge is expected to be hidden once nothing
        // is unread.
        assertEquals(View.GONE, again.findViewById<View>(R.id.badge_notification).visibility)
    }

    @Test
    fun createNotificationPostsAndStoresAnUnreadNotice() {
        val intent = PendingIntent.getActivity(Globals.application, 0, Intent(Globals.application, NoticeList::class.java), 0)
        // One call is expected both to post the notification and to save a notice whose type,
        // start and end time come from the map; here it ends a day after it starts.
        NotificationBuilder(Globals.application, intent).createNotification(hashMapOf(
                "small_icon" to R.drawable.cow_icon, "content_title" to "Drying", "content_text" to "Stop milking",
                "notice_type" to "drying_due_stage", "start_time" to Date(), "end_time" to Date() + 1.day))
        AppKit.idle()
        assertEquals("Drying", shadowOf(notifications.single()).contentTitle)
        assertEquals(listOf("Stop milking"), unread().map { it.detail })
    }

    @Test
    fun dailyRemindersFollowEachCowsLastService() {
        // Builds an animal-type message with stages "Calf" and "Lactating" (ids stage-0, stage-1),
        // converts it to a (type, stages) pair and saves both halves.
        MsgAnimalType.Builder().id("type-1").name("Cow").stages(listOf("Calf", "Lactating").mapIndexed { i, n ->
            MsgAnimalTypeStage.Builder().id("stage-$i").name(n).build()
        }).build().toAnimalTypeAndStages().let { it.first.save(); DbUtility.saveAll(it.second) }
        User().apply { id = "u-1"; name = "Jane Doe"; phoneNumber = "0700"; password = "pw" }.save()
        cow("open", "not pregnant", 19)
        cow("carrying", "pregnant", 211)
        // A notice whose end_time is two days past, which the job is expected to delete.
        NoticeModel().apply { id = "old"; title = "Old"; status = "unread"; end_time = Dates.today - 2.days }.save()

        // The job is started directly, and idle lets the work it posts to the main looper run.
        ShowNotificationJob().startJob()
        AppKit.idle()

        val types = DbUtility.fetchAll(NoticeModel::class.java).map { it.type }
        assertTrue(types.contains("heat_signs_stage"))
        assertTrue(types.contains("drying_due_stage"))
        assertTrue(DbUtility.fetchAll(NoticeModel::class.java).none { it.id == "old" })
        // The count of two matches the two cows seeded above; the expired notice is not posted.
        assertEquals(2, notifications.size)
    }
}
