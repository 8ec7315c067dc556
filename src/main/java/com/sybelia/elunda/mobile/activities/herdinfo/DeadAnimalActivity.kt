/*
 * Shows dead animals as a name-sorted list of cards, with a collapsible tag filter and a toolbar
 * search, and opens the registration screen for a tapped card. A DeadAnimalPresenter created in
 * onCreate feeds data in through loadAnimals and loadTags. Tag taps leave the activity through
 * onFilterClicked, and query text leaves through the onSearched property. The tag list is shared
 * with the FlowLayout adapter, and the presenter is finished in onDestroy.
 */
package com.sybelia.elunda.mobile.activities.herdinfo

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.activities.HomeActivity
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.presenter.DeadAnimalFilterTag
import com.sybelia.elunda.mobile.presenter.DeadAnimalPresenter
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.activity_dead_animal.*

class DeadAnimalActivity : AppCompatActivity() {
    lateinit var herdPresenter: DeadAnimalPresenter
    // Must be assigned before the search menu receives any input, because both query callbacks
    // call it without a check.
    lateinit var onSearched: (String) -> Unit
    lateinit var searchView: SearchView
    // The TagAdapter built in initFilters holds this same list, so it is only cleared and
    // refilled, never replaced.
    private val animalTags = mutableListOf<DeadAnimalFilterTag>()

    fun getAnimalTags(): List<DeadAnimalFilterTag> {
        return animalTags
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dead_animal)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        my_recycler_view.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )
        go_to_home.setOnClickListener {
            finish()
        }
        initFilters()
        // Created after initFilters so that any loadTags call, including one made during init,
        // finds the filter adapter already set.
        herdPresenter = DeadAnimalPresenter(this).apply { init() }
    }

    override fun onDestroy() {
        super.onDestroy()
        herdPresenter.finish()
    }


    private fun onAnimalClick(view: View) {
        // The clicked row view is mapped back to its card so that the card's Animal id can be
        // read.
        val animalView = (my_recycler_view.itemAt(view) as DeadAnimalCardView)
        val intent = Intent(this, RegisterDeadAnimalActivity::class.java)
        // The receiving screen reads the id under the "animal_id" key.
        intent.putExtra("animal_id", animalView.animal.id)
        startActivity(intent)
    }

    // The tapped position indexes animalTags, which matches what the adapter drew. The panel
    // toggles before fn runs, and returning true consumes the tap.
    fun onFilterClicked(fn: (DeadAnimalFilterTag) -> Unit) {
        lo_herd_filter.setOnTagClickListener { view, position, parent ->
            expandable_layout.toggle()
            fn(animalTags[position])
            true
        }
    }

    fun loadAnimals(animals: List<Animal>) {
        // Sorting by name puts "Ada" before "Bella" whatever order the presenter supplied. Each
        // card reports clicks back to onAnimalClick.
        val allCards = animals.sortedBy { it.name }.map {
            DeadAnimalCardView(it, this::onAnimalClick)
        }
        my_recycler_view.resetItemsWithAnim(allCards)
    }

    fun loadTags(tags: List<DeadAnimalFilterTag>) {
        animalTags.clear()
        animalTags.addAll(tags)
        // Redraws the tags from the list that was just refilled.
        lo_herd_filter.adapter.notifyDataChanged()
    }

    private fun initFilters() {
        btn_expand.setOnClickListener { expandable_layout.toggle() }
        val adapter = object : TagAdapter<DeadAnimalFilterTag>(animalTags) {
            override fun getView(parent: FlowLayout, position: Int, t: DeadAnimalFilterTag): View {
                val tv = layoutInflater.inflate(
                    R.layout.herd__animal_tag,
                    lo_herd_filter, false
                ) as TextView
                tv.text = t.name
                return tv
            }
        }
        lo_herd_filter.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        val searchManager =
            getSystemService(Context.SEARCH_SERVICE) as SearchManager

        val searchMenuItem = menu.findItem(R.id.menu_search)
        searchView =
            searchMenuItem.actionView as SearchView

        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        // Without this cap the expanded search field could not stretch across the whole toolbar.
        searchView.maxWidth = Int.MAX_VALUE

        // Every keystroke and every submit both go to onSearched, so submitting re-sends the
        // current text. Returning false leaves SearchView's default handling in place.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                onSearched(query)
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
        return when (item.itemId) {
            // Consumes the search item's click so that the item's action view handles expansion
            // itself.
            R.id.menu_search -> true
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // The first back press only collapses an open search field. A later press finishes this
        // screen and starts HomeActivity.
        if (!searchView.isIconified) {
            searchView.isIconified = true
            return
        }
        super.onBackPressed()
        startActivity(Intent(this, HomeActivity::class.java))
    }
}
