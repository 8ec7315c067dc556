package com.sybelia.elunda.mobile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.EditText
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.activities.LoginActivity
import com.sybelia.elunda.mobile.events.tinyBus
import com.sybelia.elunda.server.ElundaServer
import de.halfbit.tinybus.Subscribe
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files
import java.util.concurrent.CountDownLatch
import java.util.concurrent.CyclicBarrier
import java.util.concurrent.TimeUnit

/** The replacement server in-process, the app pointed at it, and waiting for the app's threads. */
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
     * workers of Globals.executors (server calls), then the main-thread callbacks they posted.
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
}
