package com.sybelia.elunda.mobile

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.e_lunda.magicwand.e_lunda.R
import com.jaredrummler.materialspinner.MaterialSpinner
import com.sybelia.elunda.mobile.activities.LoginActivity
import com.sybelia.elunda.mobile.connection.Connection
import com.sybelia.elunda.mobile.events.tinyBus
import com.sybelia.elunda.server.ElundaServer
import de.halfbit.tinybus.Subscribe
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.nio.file.Files
import java.util.concurrent.CountDownLatch
import java.util.concurrent.CyclicBarrier
import java.util.concurrent.TimeUnit

/**
 * The replacement server in-process, the app pointed at it, waiting for the app's threads, and what
 * a user does on a screen: tap, type, pick from a drop-down or a date picker, follow the screen that opens.
 */
object AppKit {

    class Marker

    /** The data folder of the last server started. */
    lateinit var dataDir: java.io.File

    /** A fresh server on a free port of 127.0.0.1, with a fresh data folder. */
    fun server(): ElundaServer {
        dataDir = Files.createTempDirectory("elunda").toFile()
        return ElundaServer.start(0, dataDir)
    }

    /** The app's setting for its server. */
    fun pointAppAt(server: ElundaServer) = PreferenceManager.getDefaultSharedPreferences(Globals.application)
            .edit().putString("server_url", server.url()).commit()

    fun addUser(user: String, password: String, name: String, role: String, farm: String = "farm-1") =
            ElundaServer.main(arrayOf("add-user", dataDir.path, user, password, name, role, farm, "Green Farm", "Nakuru"))

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Lets every thread the app hands work to finish: the bus's background handlers, the two
     * workers of Globals.executors (syncs), the queue of Connection.requests (server calls), then
     * the main-thread callbacks they posted.
     */
    fun drain() {
        repeat(3) {
            idle()
            val latch = CountDownLatch(1)
            val marker = object {
                @Subscribe(mode = 1)
                fun onMarker(m: Marker) = latch.countDown()
            }
            tinyBus.register(marker)
            tinyBus.post(Marker())
            latch.await(30, TimeUnit.SECONDS)
            tinyBus.unregister(marker)
            val barrier = CyclicBarrier(3)
            repeat(2) { Globals.executors.execute { barrier.await(60, TimeUnit.SECONDS) } }
            barrier.await(60, TimeUnit.SECONDS)
            Connection.requests.submit {}.get(60, TimeUnit.SECONDS)
            idle()
        }
    }

    fun <A : Activity> start(type: Class<A>, intent: Intent? = null): A =
            Robolectric.buildActivity(type, intent ?: Intent(RuntimeEnvironment.getApplication(), type)).setup().get()

    /** Types the credentials on the login screen and taps Login. */
    fun login(activity: LoginActivity, user: String, password: String) {
        activity.findViewById<EditText>(R.id.txt_email).setText(user)
        activity.findViewById<EditText>(R.id.txt_password).setText(password)
        activity.findViewById<android.view.View>(R.id.btn_sign_in_button).performClick()
        drain()
    }

    fun tap(screen: Activity, id: Int) {
        screen.findViewById<View>(id).performClick()
        idle()
    }

    fun type(screen: Activity, id: Int, text: String) = type(screen.findViewById<TextView>(id), text)

    fun type(field: TextView, text: String) {
        field.setText(text)
        idle()
    }

    fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    /** Picks [label] from a MaterialSpinner's drop-down list (which leaves out the item shown). */
    fun pick(screen: Activity, id: Int, label: String) {
        val spinner = screen.findViewById<MaterialSpinner>(id)
        val index = spinner.getItems<Any>().map { it.toString() }.indexOf(label)
        val row = if (index > spinner.selectedIndex) index - 1 else index
        spinner.listView.performItemClick(null, row, row.toLong())
        idle()
    }

    /**
     * Picks the entry of a plain Spinner that reads [value], as a user would: the spinner lays the
     * entry out and then tells its listener (the one-argument setSelection of Robolectric's shadow
     * would call the listener at once, with no view).
     */
    fun pickSpinner(screen: Activity, id: Int, value: String) {
        val spinner = screen.findViewById<Spinner>(id)
        spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it).toString() == value }, false)
        idle()
    }

    /** Taps the date field, sets the day in the picker that opens (month from 1) and confirms it. */
    fun pickDate(screen: Activity, id: Int, year: Int, month: Int, day: Int) {
        tap(screen, id)
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month - 1, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** The intent of the screen [from] started last (it is consumed). */
    fun nextIntent(from: Activity): Intent = shadowOf(from).nextStartedActivity

    /** The screen the last tap opened, started with its intent. */
    fun <T : Activity> next(from: Activity, screen: Class<T>): T {
        val intent = nextIntent(from)
        assertEquals(screen.name, intent.component!!.className)
        return start(screen, intent).also { idle() }
    }
}
