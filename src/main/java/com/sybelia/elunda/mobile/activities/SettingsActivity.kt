package com.sybelia.elunda.mobile.activities

import android.os.Bundle
import android.preference.PreferenceActivity
import com.e_lunda.magicwand.e_lunda.R

/**
 * What the app reads as settings: the server address (Connection) and developer mode (isDevMode),
 * kept in the default shared preferences.
 */
class SettingsActivity : PreferenceActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(R.xml.settings)
    }
}
