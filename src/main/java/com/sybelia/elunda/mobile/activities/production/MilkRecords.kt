/*
 * Shows milk and product records on two tabbed pages, sends search text to each page's presenter,
 * opens the matching add screen from the button, and edits an already synced milk record in a
 * dialog. onCreate builds the pager and the onSearched callback. onCreateOptionsMenu later sets
 * searchView and feeds every query change and submit into that callback. onBackPressed reads
 * searchView, so it relies on the menu having been created. Saving in the dialog writes the edited
 * record back with its update flag set and starts this screen again.
 */
package com.sybelia.elunda.mobile.activities.production

import android.app.Dialog
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.e_lunda.magicwand.e_lunda.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.activities.HomeActivity
import com.sybelia.elunda.mobile.database.MilkRecord
import com.sybelia.elunda.mobile.database.saveWithFlags
import com.sybelia.elunda.mobile.utilities.shortToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MilkRecords : AppCompatActivity() {
    lateinit var searchView: SearchView
    /**
     * Assigned in onCreate; it walks every fragment the manager holds and passes the text to the
     * presenter of each MilkFragment or ProductFragment, skipping any other fragment type.
     */
    lateinit var onSearched: (String) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_milk_records)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        val extraName = intent.getStringExtra("product")
        val adapter = ProducePageAdapter(supportFragmentManager)
        val viewPager: ViewPager = findViewById(R.id.viewpager_main)
        val tabs: TabLayout = findViewById(R.id.tabs_main)
        viewPager.adapter = adapter
        tabs.setupWithViewPager(viewPager)

        onSearched = { text: String ->
            for (fragment in supportFragmentManager.fragments) when (fragment) {
                is MilkFragment -> fragment.milkRecordPresenter.onSearched(text)
                is ProductFragment -> fragment.yogurtRecordPresenter.onSearched(text)
            }
        }
        // Any "product" extra, whatever its value, opens the page at index 1; without it the pager
        // stays on index 0.
        if (extraName != null) {
            viewPager.currentItem = 1
        }

        val recordFab: FloatingActionButton = findViewById(R.id.milk_records_fab)
        recordFab.setOnClickListener {
            // The current page index picks the screen: index 0 opens MilkInfoTabs flagged for a
            // new milk record, and any other index opens AddProductActivity flagged for a new
            // yogurt record.
            if (viewPager.currentItem == 0) startActivity(Intent(this, MilkInfoTabs::class.java).apply {
                putExtra("flag", "new_milk_record")
            }) else startActivity(Intent(this, AddProductActivity::class.java).apply {
                putExtra("flag", "new_yogurt_record")
            })
        }

        findViewById<IconicsTextView>(R.id.milkrecords_to_home).setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
        }

        findViewById<IconicsTextView>(R.id.milkrecords_go_to_hometext).setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu from xml.
        menuInflater.inflate(R.menu.search_menu, menu)

        // Associate searchable configuration with the SearchView.
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val menuItem = menu.findItem(R.id.menu_search)
        // searchView is assigned only here, when the options menu is first built.
        searchView = menuItem.actionView as SearchView
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.maxWidth = Integer.MAX_VALUE
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                onSearched(query)
                // Both listeners forward the text and return false, so the SearchView keeps its
                // default handling and every keystroke, not only a submit, filters the pages.
                return false
            }

            override fun onQueryTextChange(query: String): Boolean {
                onSearched(query)
                return false
            }
        })
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The search item is reported as handled here, so its expanding is left to its action
        // view.
        if (id == R.id.menu_search) return true
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // A press while the search box is open only collapses it and is consumed. A later press
        // runs the default back handling and then also starts HomeActivity.
        if (!searchView.isIconified) {
            searchView.isIconified = true
            return
        }
        super.onBackPressed()
        startActivity(Intent(this, HomeActivity::class.java))
    }

    private fun getVisibleFragment(): Fragment? {
        val fragmentManager = this.supportFragmentManager
        val fragments: List<Fragment> = fragmentManager.fragments
        for (fragment in fragments) {
            if (fragment != null && fragment.isVisible) return fragment
        }
        return null
    }

    fun editSyncedRecord(record: MilkRecord) {
        val dialog = Dialog(this@MilkRecords)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.edit_milk_record)

        // The record's date is turned into text and parsed again by the Date(String) constructor,
        // then shown as day/month/year.
        dialog.findViewById<TextView>(R.id.dialogDate).text =
            SimpleDateFormat(
                "dd/MM/yyyy", Locale.ENGLISH
            ).format(Date(record.date_of_record.toString()))

        val dialogSave = dialog.findViewById<Button>(R.id.dialogSave)
        val dialogCancel = dialog.findViewById<Button>(R.id.dialogCancel)

        dialogSave.setOnClickListener {
            val mt = dialog.findViewById<TextView>(R.id.mrng)
            val et = dialog.findViewById<TextView>(R.id.eveng)
            val sm = dialog.findViewById<TextView>(R.id.sold)
            val c = dialog.findViewById<TextView>(R.id.consumed)

            // All four fields must hold a number before any of them is parsed; a blank or
            // non-numeric field shows a toast and keeps the dialog open.
            if (validate(c) && validate(mt) && validate(et) && validate(sm)) {
                // Worked example: morning 10 plus evening 5 gives 15 collected, consumed 4 plus
                // sold 6 gives 10 used, and 15 >= 10 stores 5 as remained. If the used total were
                // greater than the collected total, only a toast would show and nothing would be
                // saved.
                val ols = sm.text.toString().toDouble()
                val alc = mt.text.toString().toDouble() + et.text.toString().toDouble()
                val itc = c.text.toString().toDouble() + ols

                if (alc >= itc) {
                    record.litres_consumed = c.text.toString().toDouble()
                    record.litres_evening = et.text.toString().toDouble()
                    record.litres_morning = mt.text.toString().toDouble()
                    record.actual_milk_remained = alc - itc
                    record.actual_milk_collected = alc
                    record.litres_sold = ols
                    // The flag is set before saveWithFlags is called, so the stored record carries
                    // it.
                    record.updateFlag = 1
                    record.saveWithFlags()
                    // A new instance of this screen is started on top, and the current one is not
                    // finished.
                    startActivity(Intent(this@MilkRecords, MilkRecords::class.java))
                    shortToast(this@MilkRecords, "Saved successfully!")
                    dialog.dismiss()
                } else shortToast(
                    this@MilkRecords, "Ltrs consumed can't be more than ltrs collected"
                )
            } else shortToast(this@MilkRecords, "Please fill in all fields!")
        }
        // Cancel closes the dialog without changing the record. Because the dialog cannot be
        // cancelled, these two buttons are the only way to close it.
        dialogCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun validate(view: TextView): Boolean {
        // The field passes only when its trimmed text parses as a number.
        return view.text.toString().trim().toDoubleOrNull() != null
    }
}
