/*
 * Base activity that shows the action bar's up arrow, routes it to back navigation, and runs an
 * assignable callback after destruction.
 */
package com.sybelia.elunda.mobile.activities

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity: AppCompatActivity() {

    var fnOnDestroy: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackButton()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun enableBackButton(){
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun setTitle(title: String) {
        supportActionBar?.setTitle(title)
    }

    fun goBack() {
        // Calls the AppCompatActivity implementation directly, so any onBackPressed override in a
        // subclass is skipped.
        super.onBackPressed()
    }

    override
    fun onDestroy(){
        super.onDestroy()
        // Runs after the framework teardown; the default callback does nothing.
        fnOnDestroy()
    }
}
