package com.sybelia.elunda.mobile.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.e_lunda.magicwand.e_lunda.R
import com.mikepenz.iconics.view.IconicsTextView

import java.util.Calendar

class About : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)

        val backButton = findViewById<IconicsTextView>(R.id.about_to_home)
        // Clicking the icon view behaves like the system back key.
        backButton.setOnClickListener {
            onBackPressed()
        }

        val about_details = findViewById<TextView>(R.id.about_details)
        about_details.text = "Copyright " + resources.getString(R.string.copyright) + " 2018-" +
                Calendar.getInstance().get(Calendar.YEAR) + " Sample Works\n" +
                "Developed by Sample Works"

        val about_link = findViewById<TextView>(R.id.about_link)
        about_link.text = resources.getString(R.string.sybelia_link)

        val about_contact = findViewById<TextView>(R.id.about_contact)
        about_contact.text = "Helpline numbers:\n" +
                "+000 000 000001\n" +
                "+000 000 000002"

    }
}
