/*
 * Hosts a ViewPager of milk pages under a TabLayout that holds a single tab. That tab's title
 * follows the current page. The presenter is created with this activity, and its proTinyBus is
 * shared with the PagerAdapter. It is started in onStart and finished in onDestroy. onPageChanged
 * lets callers react to page swipes, showPage moves the pager from any thread, and Back returns to
 * HomeActivity.
 */
package com.sybelia.elunda.mobile.activities.production

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.mikepenz.iconics.view.IconicsTextView
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.activities.HomeActivity
import com.sybelia.elunda.mobile.presenter.MilkInfoTabsPresenter

class MilkInfoTabs : AppCompatActivity() {

    private val presenter = MilkInfoTabsPresenter(this)

    lateinit var tabLayout: TabLayout

    /**
     * Replaces the tab with one titled for the page. For example, pos 2 gives "Animal Production".
     * Any position outside 0..3 leaves the layout with no tab.
     */
    val switchTabs: ((pos: Int) -> Unit) = {pos ->

        tabLayout.removeAllTabs()

        when(pos){
            0 -> tabLayout.addTab(tabLayout.newTab().setText("Production Information"))
            1 -> tabLayout.addTab(tabLayout.newTab().setText("Farm Production"))
            2-> tabLayout.addTab(tabLayout.newTab().setText("Animal Production"))
            3 -> tabLayout.addTab(tabLayout.newTab().setText("Sales And Consumption"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_milk_info_tabs)


        // Must be assigned before initTabs or switchTabs touch it.
        tabLayout = findViewById<View>(R.id.tablayout) as TabLayout
        initTabs()

        val sectionsPagerAdapter = PagerAdapter(supportFragmentManager, presenter.proTinyBus)
        (findViewById<View>(R.id.container_viewpager) as ViewPager).adapter = sectionsPagerAdapter


        findViewById<IconicsTextView>(R.id.milk_go_to_home).setOnClickListener{
            finish()
        }
    }

    private fun initTabs() {
        tabLayout.addTab(tabLayout.newTab().setText("Production Information"))
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity becomes visible, so init can run more than once per
        // onCreate.
        presenter.init()
    }

    override fun onDestroy() {
        presenter.finish()
        super.onDestroy()
    }

    /**
     * Each call adds another listener and none are removed, so two calls retitle the tab twice per
     * page change.
     */
    fun onPageChanged(callback: (pos: Int) -> Unit) {
        (findViewById<View>(R.id.container_viewpager) as ViewPager)
            .addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        // The tab title is updated before the caller's callback runs.
                        switchTabs(position)
                        callback(position)
                    }
                }
            )
    }

    fun showPage(position: Int){
        // Posting to the UI thread lets background callers change the page. A change of page also
        // fires the onPageSelected listeners.
        runOnUiThread(object : Runnable {
            override fun run() {
                (findViewById<View>(R.id.container_viewpager) as ViewPager).setCurrentItem(position,true) }
        })
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_milk_info_tabs, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The settings item is consumed without any action.
            R.id.action_settings -> return true
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed already closes this screen. HomeActivity is then started explicitly,
        // so Back always lands on home.
        super.onBackPressed()
        this@MilkInfoTabs.finish()
        startActivity(Intent(this@MilkInfoTabs, HomeActivity::class.java))
    }
}
