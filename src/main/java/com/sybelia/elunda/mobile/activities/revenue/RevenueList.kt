/*
 * Shows revenue records on two tabbed pages and sends the floating action button to the add form
 * that matches the visible page. The tabs are bound to the pager, so the pager's current item
 * alone decides which page is shown and which form the button opens. An incoming "product" extra
 * preselects page 1. Both home links and the back key lead to HomeActivity.
 */
package com.sybelia.elunda.mobile.activities.revenue

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.e_lunda.magicwand.e_lunda.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.activities.HomeActivity
import com.sybelia.elunda.mobile.activities.expense.RevenuePageAdapter
import androidx.viewpager.widget.ViewPager

class RevenueList : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_revenue_list)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)


        val revenuePageAdapter = RevenuePageAdapter(supportFragmentManager)
        val viewPager = findViewById<ViewPager>(R.id.viewpager_main)
        val tabLayout = findViewById<TabLayout>(R.id.tabs_main)
        viewPager.adapter = revenuePageAdapter

        // Tab titles come from the adapter, and the selection follows swipes and taps in both
        // directions.
        tabLayout.setupWithViewPager(viewPager)

        // Opening with a "product" extra shows the product tab
        if (intent.getStringExtra("product") != null) {
            viewPager.setCurrentItem(1)
        }

        findViewById<FloatingActionButton>(R.id.expense_list_fab).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Page 0 opens the farm income form and any other page opens the product revenue
                // form, so a third page would also route to the product form.
                if (viewPager.currentItem == 0)
                    startActivity(Intent(this@RevenueList, AddRevenueActivity::class.java))
                else


                    startActivity(Intent(this@RevenueList, AddProductRevenueActivity::class.java))

            }
        })

        findViewById<IconicsTextView>(R.id.revenuelist_to_home).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                startActivity(Intent(this@RevenueList, HomeActivity::class.java))
            }
        }
        )


        findViewById<IconicsTextView>(R.id.rtext_to_hom).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                startActivity(Intent(this@RevenueList, HomeActivity::class.java))
            }
        }
        )

    }

    /**
     * super finishes this screen before HomeActivity is started.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, HomeActivity::class.java))
    }
}
