package com.sybelia.elunda.mobile.presenter

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.sybelia.elunda.mobile.activities.LoginActivity
import com.sybelia.elunda.mobile.activities.SplashActivity

/**
 * Shows the splash for a moment, then takes the user to the login screen (a stored user logs in
 * there offline) and closes the splash, which is the Runnable that finishes it.
 */
class SplashPresenter(private val splashActivity: SplashActivity) {

    fun init(): SplashPresenter {
        Handler(Looper.getMainLooper()).postDelayed({
            splashActivity.startActivity(Intent(splashActivity, LoginActivity::class.java))
            splashActivity.run()
        }, SPLASH_DELAY_MILLIS)
        return this
    }

    companion object {
        const val SPLASH_DELAY_MILLIS = 1500L
    }
}
