/*
 * Robolectric tests that run the app's sync against a server that AppKit starts for each test,
 * with two farm accounts added in setUp. Each test logs in through the login screen, then saves
 * records flagged as pending or leaves them in sync. It then starts a sync in one of three ways:
 * the sync screen, a StartSyncEvent posted on tinyBus, or the daily job. After AppKit.drain it
 * checks the result, either on the server through Connection.post or in the local database.
 * tearDown drains before stopping the server.
 */
package com.sybelia.elunda.mobile.sync

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.e_lunda.magicwand.e_lunda.R
import com.evernote.android.job.DailyJob
import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.raizlabs.android.dbflow.config.FlowManager
import com.sybelia.elunda.mobile.AppKit
import com.sybelia.elunda.mobile.activities.LoginActivity
import com.sybelia.elunda.mobile.connection.Connection
import com.sybelia.elunda.mobile.connection.DataDownloader
import com.sybelia.elunda.mobile.connection.clientRequest
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.AnimalStage
import com.sybelia.elunda.mobile.database.ELundaDatabase
import com.sybelia.elunda.mobile.database.Expense
import com.sybelia.elunda.mobile.database.Farm
import com.sybelia.elunda.mobile.database.MilkRecord
import com.sybelia.elunda.mobile.database.Product
import com.sybelia.elunda.mobile.database.Revenue
import com.sybelia.elunda.mobile.database.Sale
import com.sybelia.elunda.mobile.database.Treatment
import com.sybelia.elunda.mobile.database.Vaccination
import com.sybelia.elunda.mobile.database.YogurtPackage
import com.sybelia.elunda.mobile.database.YogurtRecord
import com.sybelia.elunda.mobile.events.StartSyncEvent
import com.sybelia.elunda.mobile.events.tinyBus
import com.sybelia.elunda.mobile.utilities.DbUtility
import com.sybelia.elunda.mobile.utilities.SyncJob
import com.sybelia.elunda.mobile.utilities.SyncJobCreator
import com.sybelia.elunda.proto.ClientRequest.RequestType
import com.sybelia.elunda.server.ElundaServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** The app's sync with the replacement server, through Connection. */
@RunWith(RobolectricTestRunner::class)
class SyncJobsTest {

    /**
     * The server of the current test, stopped in tearDown; a test that stops it early starts a new
     * one here so tearDown still has one to stop.
     */
    private lateinit var server: ElundaServer

    @Before
    fun setUp() {
        server = AppKit.server()
        AppKit.pointAppAt(server)
        // Two accounts with different roles; the second is only used after the local database has
        // been wiped, to show what a fresh login downloads.
        AppKit.addUser("0700", "pw", "Jane Manager", "ROLE_FARM_MANAGER")
        AppKit.addUser("0711", "pw2", "John Worker", "ROLE_FARM_WORKER")
    }

    @After
    fun tearDown() {
        AppKit.drain()
        server.stop()
    }

    /** Logs in on the login screen; the login's own full sync runs to its end. */
    private fun login(user: String, password: String) {
        AppKit.login(AppKit.start(LoginActivity::class.java), user, password)
        AppKit.drain()
    }

    /**
     * Posts a request that carries only its type and returns the server's response, so a test can
     * read what the server now holds independently of the local database.
     */
    private fun get(type: RequestType) = Connection.post(clientRequest(type).build())

    /** What the screens save, waiting for the upload (flag 1). */
    private fun recordOneOfEach() {
        // updateFlag 1 marks a record as waiting for upload; a successful sync sets it to 0, as
        // the first test asserts for the animal and the expense.
        val cow = Animal().apply {
            id = "a-1"; name = "Daisy"; tag = "KE-001"; gender = "female"; breed = "friesian"
            stage = AnimalStage.getStageByName("Lactating"); farm = Farm.getOnlyFarm(); dob = Date(0); updateFlag = 1
        }.also { it.save() }
        Treatment(id = "t-1", animal = cow, disease = "Mastitis", symptoms = "swelling", diagnosis = "mastitis",
                mitigation = "antibiotics", createdDate = Date(), updateFlag = 1).save()
        val day = MilkRecord().apply {
            // The figures agree with each other: 10 morning plus 6 evening gives 16 got and
            // collected, and 16 minus the 4 sold leaves 12 remained.
            id = "m-1"; litres_morning = 10.0; litres_evening = 6.0; litres_got = 16.0; actual_milk_collected = 16.0
            litres_sold = 4.0; actual_milk_remained = 12.0; status = "Complete"; record_type = "farm"
            date_of_record = Date(); updateFlag = 1
        }.also { it.save() }
        // The sale sets no updateFlag; the test finds it on the server only as part of this milk
        // record's sales, and 4 litres at 1000 gives the 4000 selling price.
        Sale().apply { id = "s-1"; record = day; no_of_litres = 4.0; unit_price = 1000.0; selling_price = 4000.0; buyer = "Dairy Co"; date_of_submission = Date() }.save()
        Expense().apply { id = "e-1"; name = "Fertilizer"; amount = 5000.0; description_of_cost = "bags"; date_of_cost = "01/12/2026"; updateFlag = 1 }.save()
        Revenue().apply { id = "r-1"; itemName = "Fodder"; type = "farm_item"; amount = 3000.0; date = Date(); description = "hay"; updateFlag = 1 }.save()
        Product().apply { id = "p-1"; name = "Yogurt"; description = "plain"; updateFlag = 1 }.save()
        // The package and the yogurt record refer to the product and the package by the ids saved
        // just above, so those ids must stay in step.
        YogurtPackage(id = "k-1", product_id = "p-1", type = "Cup", size = 500.0, unit = "ml").apply { name = "Cup 500"; updateFlag = 1 }.save()
        YogurtRecord(id = "y-1", product_id = "p-1", yogurt_package_id = "k-1", quantity = 20.0, date = Date(), status = "Complete").apply { updateFlag = 1 }.save()
    }

    /**
     * Polls for up to 60 seconds; each round runs the tasks queued on the main looper so UI
     * updates posted by the sync take effect, then sleeps 50 ms; the deadline is checked only
     * while the condition is still false.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun syncScreenUploadsTheRecordsAndReports() {
        login("0700", "pw")
        recordOneOfEach()
        val screen = AppKit.start(DataDownloader::class.java)
        // The done button appears when the sync ends; the server-down test waits on the same
        // button after a failed sync.
        waitFor { screen.findViewById<View>(R.id.done_sync).visibility == View.VISIBLE }
        assertEquals("Sync finished", screen.findViewById<TextView>(R.id.syncEvent).text.toString())
        AppKit.drain()

        assertEquals(listOf("Daisy" to "KE-001"), get(RequestType.ANIMALS_GET).animals.map { it.name to it.tag_code })
        assertEquals("antibiotics", get(RequestType.HEALTH_INFOS_GET).health_info.single().treatment.mitigation)
        val milk = get(RequestType.PRODUCTION_GET).production_records.single()
        assertEquals(16.0, milk.actual_collected, 0.0)
        assertEquals("Dairy Co", milk.sales.single().buyer)
        assertEquals(listOf("Fertilizer"), get(RequestType.HERD_EXPENSE_GET).herd_expenses.map { it.type })
        assertTrue(get(RequestType.REVENUE_GET).revenue.any { it.item_name == "Fodder" })
        assertEquals(listOf("Yogurt"), get(RequestType.FARM_PRODUCT_GET).farm_products.map { it.name })
        assertEquals(listOf("Cup 500"), get(RequestType.PRODUCT_PACKAGES_GET).product_packages.map { it.name })
        assertEquals(20.0, get(RequestType.PRODUCT_GET).product.single().quantity, 0.0)
        // Both flags drop from 1 to 0 once the upload is accepted.
        assertEquals(listOf(0, 0), listOf(DbUtility.fetchFirst(Expense::class.java)!!.updateFlag, Animal.getAnimal("a-1")!!.updateFlag))
    }

    @Test
    fun secondUserOfTheFarmDownloadsWhatTheFirstUploaded() {
        login("0700", "pw")
        recordOneOfEach()
        tinyBus.post(StartSyncEvent(true))
        AppKit.drain()

        // Deleting the database file empties every table, as the next assert checks, so everything
        // asserted after the second login must have come from its download.
        FlowManager.getDatabase(ELundaDatabase::class.java).reset()
        assertNull(DbUtility.fetchFirst(Animal::class.java))
        login("0711", "pw2")

        assertEquals("John Worker", DbUtility.fetchFirst(com.sybelia.elunda.mobile.database.User::class.java)!!.name)
        assertEquals("Daisy", DbUtility.fetchFirst(Animal::class.java)!!.name)
        // Each downloaded animal must come back linked to its stage, not only with its own
        // columns.
        DbUtility.fetchAll(Animal::class.java).forEach { assertEquals("Lactating", it.stage?.name) }
        assertEquals("antibiotics", DbUtility.fetchFirst(Treatment::class.java)!!.mitigation)
        assertEquals(16.0, DbUtility.fetchFirst(MilkRecord::class.java)!!.actual_milk_collected, 0.0)
        assertEquals("Fertilizer", DbUtility.fetchFirst(Expense::class.java)!!.name)
        assertNotNull(DbUtility.fetchAll(Revenue::class.java).firstOrNull { it.itemName == "Fodder" })
        assertEquals("Yogurt", DbUtility.fetchFirst(Product::class.java)!!.name)
        assertEquals("Cup 500", DbUtility.fetchFirst(YogurtPackage::class.java)!!.name)
        assertEquals(20.0, DbUtility.fetchFirst(YogurtRecord::class.java)!!.quantity, 0.0)
    }

    @Test
    fun serverRefusalIsKeptOnTheRecord() {
        login("0700", "pw")
        // The animal is saved as already in sync (flag 0), so it is never uploaded; the
        // vaccination and the treatment that point to it are pending and the server refuses them.
        val ghost = Animal().apply { id = "ghost"; name = "Ghost"; farm = Farm.getOnlyFarm(); updateFlag = 0 }.also { it.save() }
        Vaccination().apply { id = "v-9"; animal = ghost; name = "FMD"; disease = "FMD"; dateofSubmission = Date(); updateFlag = 1 }.save()
        Treatment(id = "t-9", animal = ghost, symptoms = "Cough", createdDate = Date(), updateFlag = 1).save()
        tinyBus.post(StartSyncEvent())
        AppKit.drain()
        val vaccination = DbUtility.fetchFirst(Vaccination::class.java)!!
        // A refused record stays pending (flag 1) and keeps the server's message in syncError.
        assertEquals(1, vaccination.updateFlag)
        assertEquals("Unknown animal ghost", vaccination.syncError)
        assertEquals("Unknown animal ghost", DbUtility.fetchFirst(Treatment::class.java)!!.syncError)
    }

    @Test
    fun recordsTheServerNoLongerHoldsAreRemoved() {
        login("0700", "pw")
        // "gone" counts as in sync but the server never got it, so the sync removes it; "kept" is
        // still pending and survives.
        Expense().apply { id = "gone"; name = "Water"; amount = 10.0; date_of_cost = "01/12/2026"; updateFlag = 0 }.save()
        Expense().apply { id = "kept"; name = "Labour"; amount = 10.0; date_of_cost = "01/12/2026"; updateFlag = 1 }.save()
        tinyBus.post(StartSyncEvent(true))
        AppKit.drain()
        assertEquals(listOf("kept"), DbUtility.fetchAll(Expense::class.java).map { it.id })
    }

    @Test
    fun serverDownSyncReportsFailureAndTheAppGoesOn() {
        login("0700", "pw")
        // Stopping the server before the screen opens makes the first download fail, which the
        // report names.
        server.stop()
        val screen = AppKit.start(DataDownloader::class.java)
        waitFor { screen.findViewById<View>(R.id.done_sync).visibility == View.VISIBLE }
        AppKit.drain()
        assertTrue(screen.findViewById<TextView>(R.id.syncReport).text.contains("Downloading Animals failed"))
        // Even after a failed sync the done button closes the screen.
        screen.findViewById<View>(R.id.done_sync).performClick()
        assertTrue(screen.isFinishing)
        // A fresh server, so tearDown stops a running one.
        server = AppKit.server()
    }

    @Test
    fun dailySyncJobStartsAFullSync() {
        login("0700", "pw")
        SyncJob.scheduleJob()
        // single() also asserts that scheduling produced exactly one request with this tag.
        val request = JobManager.instance().getAllJobRequestsForTag(SyncJob.TAG).single()
        val job = SyncJobCreator().create(SyncJob.TAG) as SyncJob
        // Job.Params has no public constructor, so reflection builds one from the scheduled
        // request with null extras.
        val params = Job.Params::class.java.getDeclaredConstructor(JobRequest::class.java, Bundle::class.java)
                .apply { isAccessible = true }.newInstance(request, null)
        // Saved after scheduling and before the run, so only the sync that the job starts can
        // upload it.
        Expense().apply { id = "e-2"; name = "Labour"; amount = 10.0; date_of_cost = "01/12/2026"; updateFlag = 1 }.save()
        // Runs the job body directly through DailyJob's onRunDailyJob instead of waiting for the
        // scheduler.
        DailyJob::class.java.getDeclaredMethod("onRunDailyJob", Job.Params::class.java).apply { isAccessible = true }.invoke(job, params)
        AppKit.drain()
        // The server must hold exactly this one expense after the job's sync.
        assertEquals(listOf("Labour"), get(RequestType.HERD_EXPENSE_GET).herd_expenses.map { it.type })
    }
}
