package com.sybelia.elunda.mobile.utilities

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.Toast

/**
 * Toasts may be asked for from worker threads (sync and server callbacks): they are always shown
 * on the main thread.
 */
fun Context.shortToast(msg: String) = showToast(this, msg, Toast.LENGTH_SHORT)

fun Context.longToast(msg: String) = showToast(this, msg, Toast.LENGTH_LONG)

private fun showToast(ctx: Context, msg: String, length: Int) {
    if (Looper.myLooper() == Looper.getMainLooper()) Toast.makeText(ctx, msg, length).show()
    else Handler(Looper.getMainLooper()).post { Toast.makeText(ctx, msg, length).show() }
}

/**
 * Developer mode, a setting (SettingsActivity): error messages then show their details.
 */
fun Context.isDevMode(): Boolean =
        PreferenceManager.getDefaultSharedPreferences(this).getBoolean(DEV_MODE_KEY, false)

const val DEV_MODE_KEY = "dev_mode"

/**
 * Runs the action on the main thread after a short delay, from any thread.
 */
fun runOnUiDelayed(action: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(action, 100L)
}
