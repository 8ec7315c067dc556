// Stand-in for akommons: own replacement written from the app's callers; only the members the app calls.
package com.dewarder.akommons

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

object ContextUtils {
    /** The app's default shared preferences, the same file android.preference uses. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getDefaultSharedPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
}
