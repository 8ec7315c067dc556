/*
 * Hosts a two-tab pager of expense fragments and links to the entry screens and home. The pager's
 * adapter puts Farm at position 0 and Product at position 1, and a "product" extra in the
 * launching intent opens the Product tab. The floating button reads the current tab at click time
 * to pick which entry screen to start.
 */
package com.sybelia.elunda.mobile.activities.expense

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.e_lunda.magicwand.e_lunda.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.activities.HomeActivity

class ExpenseList : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expense_list)

        setSupportActionBar(findViewById(R.id.toolbar))

        val selected = intent.getStringExtra("product")
        val adapter = ExpensePageAdapter(supportFragmentManager)
        val viewPager = findViewById<ViewPager>(R.id.viewpager_main)
        val tabs = findViewById<TabLayout>(R.id.tabs_main)
        viewPager.adapter = adapter
        tabs.setupWithViewPager(viewPager)
        // Only the presence of the extra matters; its value is never read.
        if (selected != null)
            viewPager.currentItem = 1

        findViewById<FloatingActionButton>(R.id.expense_list_fab).setOnClickListener {
            // Tab 0 (Farm) starts VariableExpenses; any other tab, which with two pages means
            // Product, starts ProductExpenses.
            if (viewPager.currentItem == 0)
                startActivity(Intent(this, VariableExpenses::class.java))
            else
                startActivity(Intent(this, ProductExpenses::class.java))
        }

        val to_home = findViewById<IconicsTextView>(R.id.expenselist_to_home)
        to_home.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
        }
        val etext_to_hom = findViewById<IconicsTextView>(R.id.etext_to_hom)
        etext_to_hom.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
        }
    }

    /**
     * Default back handling runs first, then HomeActivity is started, so leaving this screen opens
     * home.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, HomeActivity::class.java))
    }


}
