package com.sybelia.elunda.mobile.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.presenter.SplashPresenter
import com.sybelia.elunda.mobile.utilities.ShowNotificationJob
import com.sybelia.elunda.mobile.utilities.SyncJob

/**
 * An example full-screen activity that shows and hides the system UI (i.e.
 * status bar and navigation/system bar) with user interaction.
 */
class SplashActivity : AppCompatActivity(), Runnable {
    lateinit var isNotificationServiceRunning: (serviceClass:Class<*>, applicationContext: Context) -> Boolean
    lateinit var mNotificationServiceIntent: Intent
    private var mVisible: Boolean = false
    private val mHideHandler = Handler()
    private var mContentView: View? = null
    /**
     * Second step of hide(), posted UI_ANIMATION_DELAY ms after the action bar and controls go.
     * IMMERSIVE_STICKY lets a swipe show the bars briefly without clearing these flags.
     */
    private val mHidePart2Runnable = Runnable {
        // Delayed removal of status and navigation bar

        // Note that some of these constants are new as of API 16 (Jelly Bean)
        // and API 19 (KitKat). It is safe to use them, as they are inlined
        // at compile-time and do nothing on earlier devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mContentView!!.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LOW_PROFILE or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }
    /**
     * Second step of show(), posted after the same delay, so the controls come back only after the
     * system bars have been restored.
     */
    private val mShowPart2Runnable = Runnable {
        // Delayed display of UI elements
        supportActionBar?.show()
        mControlsView!!.visibility = View.VISIBLE
    }
    private var mControlsView: View? = null
    private val mHideRunnable = Runnable { hide() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        mVisible = true
        // Both views must be found here, because the click listener and every delayed runnable
        // dereference them with !!.
        mControlsView = findViewById(R.id.fullscreen_content_controls)
        mContentView = findViewById(R.id.fullscreen_content)
        // Set up the user interaction to manually show or hide the system UI.
        mContentView!!.setOnClickListener { toggle() }
        val view = SplashPresenter(this)
        view.init()
        // Jobs are scheduled only on Lollipop and later; older devices schedule none.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            ShowNotificationJob.scheduleJob()
            SyncJob.scheduleJob()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Starts the auto-hide countdown: with 3000 ms, the controls hide about 3 s after start
        // and the system bars 300 ms after that.
        delayedHide(AUTO_HIDE_DELAY_MILLIS)

    }

    override fun onDestroy() {
        Log.i("MAINACT", "onDestroy!")
        mHideHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun toggle() {
        // mVisible is set at once by hide() and show(), not when their delayed step runs, so a
        // quick second tap reverses the first.
        if (mVisible) {
            hide()
        } else {
            show()
        }
    }

    private fun hide() {
        // Hide UI first
        supportActionBar?.hide()
        mControlsView!!.visibility = View.GONE
        mVisible = false

        // Schedule a runnable to remove the status and navigation bar after a delay
        mHideHandler.removeCallbacks(mShowPart2Runnable)
        mHideHandler.postDelayed(mHidePart2Runnable, UI_ANIMATION_DELAY.toLong())
        // Runs on every hide, including the automatic one from delayedHide.
        onHide()
    }
    /**
     * Replaceable hook; the default does nothing.
     */
    var onHide : ()->Unit = fun (){}

    @SuppressLint("InlinedApi")
    private fun show() {
        // Show the system bar
        mContentView!!.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        mVisible = true

        // Schedule a runnable to display UI elements after a delay
        mHideHandler.removeCallbacks(mHidePart2Runnable)
        mHideHandler.postDelayed(mShowPart2Runnable, UI_ANIMATION_DELAY.toLong())
    }

    /**
     * Schedules a call to hide() in [delayMillis], canceling any
     * previously scheduled calls.
     */
    private fun delayedHide(delayMillis: Int) {
        mHideHandler.removeCallbacks(mHideRunnable)
        mHideHandler.postDelayed(mHideRunnable, delayMillis.toLong())
    }

    /**
     * Anything that runs this activity as a Runnable closes the splash screen.
     */
    override fun run() {
        this.finish()
    }

    companion object {
        /**
         * Whether or not the system UI should be auto-hidden after
         * [.AUTO_HIDE_DELAY_MILLIS] milliseconds.
         */
        private const val AUTO_HIDE = true

        /**
         * If [.AUTO_HIDE] is set, the number of milliseconds to wait after
         * user interaction before hiding the system UI.
         */
        private var AUTO_HIDE_DELAY_MILLIS = 3000

        /**
         * Some older devices needs a small delay between UI widget updates
         * and a change of the status and navigation bar.
         */
        private var UI_ANIMATION_DELAY = 300
    }
}
