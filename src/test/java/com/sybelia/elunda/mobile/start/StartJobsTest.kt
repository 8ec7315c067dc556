/*
 * Covers the app from launch to Home and back to login. Each test gets a fresh server that the app
 * is pointed at; tearDown drains pending work and then stops that server. Login is checked against
 * empty fields, the server, and the stored user once the server is down. Home is checked for
 * role-based access to reports, its menu entries, logout and the background upload service.
 * Uploads are confirmed by reading back what the server holds.
 */
package com.sybelia.elunda.mobile.start

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.AppKit
import com.sybelia.elunda.mobile.Globals
import com.sybelia.elunda.mobile.activities.About
import com.sybelia.elunda.mobile.activities.HomeActivity
import com.sybelia.elunda.mobile.activities.LoginActivity
import com.sybelia.elunda.mobile.activities.SettingsActivity
import com.sybelia.elunda.mobile.activities.SplashActivity
import com.sybelia.elunda.mobile.activities.reports.ReportsActivity
import com.sybelia.elunda.mobile.application.ELundaApplication
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.Expense
import com.sybelia.elunda.mobile.database.User
import com.sybelia.elunda.mobile.utilities.DbUtility
import com.sybelia.elunda.mobile.zervices.OnlineUpdateService
import com.sybelia.elunda.proto.ClientRequest
import com.sybelia.elunda.proto.ServerResponse
import com.sybelia.elunda.server.ElundaServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** From the launcher to Home and back to the login screen. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    /**
     * Reassigned inside a test after that test stops it, so tearDown always has a server to stop.
     */
    private lateinit var server: ElundaServer

    @Before
    fun setUp() {
        server = AppKit.server()
        // Every test's network calls go to this test's server.
        AppKit.pointAppAt(server)
    }

    @After
    fun tearDown() {
        // Pending background work is finished before the server goes away, so it cannot hit a
        // stopped server.
        AppKit.drain()
        server.stop()
    }

    /** A new user logs in against the server and reaches Home. */
    private fun loginAs(user: String, password: String, role: String): HomeActivity {
        // The user is created on the server first, so the login below succeeds through the
        // network.
        AppKit.addUser(user, password, "Jane Doe", role)
        val login = AppKit.start(LoginActivity::class.java)
        AppKit.login(login, user, password)
        val next = shadowOf(login).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        // The recorded intent only proves where login leads; Home is then started directly for the
        // test to use.
        return AppKit.start(HomeActivity::class.java)
    }

    @Test
    fun appStartOpensTheDatabaseAndRegistersItsParts() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is ELundaApplication)
        assertEquals(app, Globals.application)
        // A fresh start has no signed-in user stored.
        assertNull(User.getCurrentUser())
    }

    @Test
    fun splashLeadsToLoginAndCloses() {
        val splash = AppKit.start(SplashActivity::class.java)
        // Two seconds of looper time are enough for the splash delay to run and start Login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun loginChecksFieldsThenServerThenStoredUser() {
        val login = AppKit.start(LoginActivity::class.java)
        // Empty fields are rejected before any server call.
        AppKit.login(login, "", "")
        assertEquals("Please fill all fields!", ShadowToast.getTextOfLatestToast())

        AppKit.addUser("0700", "secret", "Jane Doe", "ROLE_FARM_MANAGER")
        // A wrong password reaches the server and fails, and the form stays on screen.
        AppKit.login(login, "0700", "wrong")
        assertEquals("Failed to Login. Please try again.", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.login_form).visibility)

        AppKit.login(login, "0700", "secret")
        assertEquals(HomeActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        // A successful online login stores the user with its role and farm, here farm "farm-1".
        val user = User.getCurrentUser()!!
        assertEquals("Jane Doe", user.name)
        assertEquals("ROLE_FARM_MANAGER", user.role)
        assertEquals("farm-1", user.farm!!.id)

        // a later start: the stored user is checked here, offline
        server.stop()
        val again = AppKit.start(LoginActivity::class.java)
        AppKit.login(again, "0700", "nope")
        // With the server stopped, the stored user's password is checked locally, which gives a
        // different message from the server failure.
        assertEquals("Please Enter correct credentials", ShadowToast.getTextOfLatestToast())
        AppKit.login(again, "0700", "secret")
        assertEquals(HomeActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        // A new server replaces the stopped one so tearDown can drain and stop it.
        server = AppKit.server()
    }

    @Test
    fun createAccountAndForgotPasswordOpenTheWebsite() {
        val login = AppKit.start(LoginActivity::class.java)
        // Both links leave the app as ACTION_VIEW intents to https pages; the forgot-password page
        // is told apart by its path.
        login.findViewById<View>(R.id.create_account).performClick()
        val signUp = shadowOf(login).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, signUp.action)
        assertEquals("https", signUp.data!!.scheme)
        login.findViewById<View>(R.id.forgot_password).performClick()
        val forgot = shadowOf(login).nextStartedActivity.data!!
        assertTrue(forgot.toString().contains("forgotPassword"))
        assertEquals("https", forgot.scheme)
    }

    @Test
    fun homeShowsTheUserAndOnlyManagersReachReports() {
        val home = loginAs("0701", "pw", "ROLE_FARM_WORKER")
        // A worker sees their role as "Farm Worker" under their name and gets a toast instead of
        // the Reports screen.
        assertEquals("Jane Doe \n(Farm Worker)", home.findViewById<TextView>(R.id.home_text).text.toString())
        home.findViewById<View>(R.id.menu_reports).performClick()
        assertEquals("Sorry! You don't have permission to access reports.", ShadowToast.getTextOfLatestToast())
        home.findViewById<View>(R.id.menu_herd).performClick()
        // Only the last segment of the short class name is compared.
        assertEquals("HerdActivity", shadowOf(home).nextStartedActivity.component!!.shortClassName.substringAfterLast('.'))

        // The stored role is changed to manager and saved, and a new Home reads it: the label ends
        // "(Farm Owner)" and Reports opens.
        User.getCurrentUser()!!.apply { role = "ROLE_FARM_MANAGER" }.save()
        val managerHome = AppKit.start(HomeActivity::class.java)
        assertTrue(managerHome.findViewById<TextView>(R.id.home_text).text.endsWith("(Farm Owner)"))
        managerHome.findViewById<View>(R.id.menu_reports).performClick()
        assertEquals(ReportsActivity::class.java.name, shadowOf(managerHome).nextStartedActivity.component!!.className)
    }

    @Test
    fun logoutUploadsThenWipesAndReturnsToLogin() {
        val home = loginAs("0702", "pw", "ROLE_FARM_MANAGER")
        // Login's own sync finishes before the expense is added, so the later upload comes from
        // logout.
        AppKit.drain()
        // The expense is saved with updateFlag 1 and later shows up in the server's farm file, so
        // logout uploaded it.
        Expense().apply { id = "e-1"; name = "Labour"; amount = 900.0; date_of_cost = "01/12/2026"; updateFlag = 1 }.save()
        shadowOf(home).clickMenuItem(R.id.logout_menu)
        AppKit.drain()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // The neutral button of the logout dialog confirms the logout.
        confirm.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        AppKit.idle()
        // After logout both the user and expense tables are empty.
        assertNull(DbUtility.fetchFirst(User::class.java))
        assertNull(DbUtility.fetchFirst(Expense::class.java))
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // The server keeps each farm as a protobuf ServerResponse file, which is decoded to see
        // what was uploaded.
        val held = ServerResponse.ADAPTER.decode(java.io.File(AppKit.dataDir, "farms/farm-1.pb").readBytes())
        assertEquals(listOf("Labour"), held.herd_expenses.map { it.type })
    }

    @Test
    fun menuOpensAboutAndSettings() {
        val home = loginAs("0703", "pw", "ROLE_FARM_WORKER")
        shadowOf(home).clickMenuItem(R.id.about)
        val aboutIntent = shadowOf(home).nextStartedActivity
        assertEquals(About::class.java.name, aboutIntent.component!!.className)
        // Starting About with the recorded intent fills its text.
        val about = AppKit.start(About::class.java, aboutIntent)
        assertTrue(about.findViewById<TextView>(R.id.about_details).text.startsWith("Copyright ©"))

        shadowOf(home).clickMenuItem(R.id.action_settings)
        val settingsIntent = shadowOf(home).nextStartedActivity
        // Preferences need the settings activity built through its lifecycle before findPreference
        // can see them.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, settingsIntent).setup().get()
        assertNotNull(settings.findPreference("server_url"))
        assertNotNull(settings.findPreference("dev_mode"))
    }

    @Test
    fun onlineUpdateServiceUploadsPendingRecords() {
        val home = loginAs("0704", "pw", "ROLE_FARM_MANAGER")
        // Home starts OnlineUpdateService on opening, and its recorded intent is reused to run the
        // service.
        val service = shadowOf(home).nextStartedService
        assertEquals(OnlineUpdateService::class.java.name, service.component!!.className)
        // A local animal saved with updateFlag 1, for the service to send.
        Animal().apply { id = "a-1"; name = "Daisy"; tag = "Daisy"; gender = "female"; updateFlag = 1 }.save()
        // create() followed by startCommand(flags 0, startId 1) runs one pass of the service.
        Robolectric.buildService(OnlineUpdateService::class.java, service).create().startCommand(0, 1)
        AppKit.drain()
        // Asking the server for its animals confirms that Daisy was uploaded.
        val held = com.sybelia.elunda.mobile.connection.Connection.post(
                com.sybelia.elunda.mobile.connection.clientRequest(ClientRequest.RequestType.ANIMALS_GET).build())
        assertEquals(listOf("Daisy"), held.animals.map { it.name })
    }
}
