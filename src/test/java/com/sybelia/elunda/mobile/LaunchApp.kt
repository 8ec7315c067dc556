package com.sybelia.elunda.mobile

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sybelia.elunda.mobile.activities.LoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Starts the app as a phone would, in Robolectric: the Application from the manifest, then the
 * launcher activity, following each screen the app opens. With -Delunda.user and
 * -Delunda.password it logs in on the login screen (the server is the app's setting, here the
 * system property -Delunda.server). Prints the text the last screen shows and saves it as a PNG.
 * Not a test (surefire runs it only when named): see the README.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var screen: Activity = open(launcher)
        while (true) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            if (screen is LoginActivity && System.getProperty("elunda.user") != null && !screen.isFinishing) {
                AppKit.login(screen, System.getProperty("elunda.user"), System.getProperty("elunda.password", ""))
            }
            AppKit.drain()
            val next = shadowOf(screen).nextStartedActivity ?: break
            screen = open(next)
        }
        println("Screen: ${screen.javaClass.simpleName}")
        visibleText(screen.window.decorView).forEach { println("  $it") }
        val root = screen.window.decorView
        val image = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(image))
        val file = File(System.getProperty("elunda.screenshot", "target/app-start.png")).absoluteFile
        FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: $file")
    }

    private fun open(intent: android.content.Intent): Activity =
            Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
                    .setup().get()

    private fun visibleText(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString().replace("\n", " "))
        else -> emptyList()
    }
}
