/*
 * Shows animals as cards sorted by name, with a collapsible tag filter panel and a search box in
 * the toolbar. onCreate sets up the views and the filter adapter, then creates the presenter and
 * calls its init. From then on the presenter is handed this activity and can feed it through
 * loadAnimals, loadTags and onFilterClicked; it is released in onDestroy. Tapping a card opens
 * RegisterLostAnimalActivity for that animal.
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
import com.sybelia.elunda.mobile.presenter.LostAnimalFilterTag
import com.sybelia.elunda.mobile.presenter.LostAnimalPresenter
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.activity_lost_animal.*

class LostAnimalActivity : AppCompatActivity() {
    lateinit var herdPresenter: LostAnimalPresenter
    // The tag adapter built in initFilters holds this same list, and tag click positions index
    // into it, so it is changed in place and never reassigned.
    val animalTags: MutableList<LostAnimalFilterTag> = mutableListOf()
    // It is lateinit, so it must be assigned before any query text arrives; otherwise the search
    // listener throws UninitializedPropertyAccessException.
    lateinit var onSearched: (String) -> Unit
    // It is assigned only in onCreateOptionsMenu, so onBackPressed depends on the menu having been
    // created.
    lateinit var searchView: SearchView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lost_animal)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)

        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        my_recycler_view.addItemDecoration(divider)

        go_to_home.setOnClickListener { finish() }
        // This runs before the presenter exists, so lo_herd_filter already has its adapter when
        // loadTags notifies it.
        initFilters()
        herdPresenter = LostAnimalPresenter(this).apply { init() }
    }

    override fun onDestroy() {
        super.onDestroy()
        herdPresenter.finish()
    }

    // Maps the tapped row back to its card, then passes that animal's id as the "animal_id" extra.
    private fun onAnimalClick(view: View) {
        val animalCardView = my_recycler_view.itemAt<LostAnimalCardView>(view)

        val intent = Intent(this, RegisterLostAnimalActivity::class.java)
        intent.putExtra("animal_id", animalCardView.animal.id)
        startActivity(intent)
    }

    // It replaces any earlier tag listener. Each tap toggles the filter panel, then passes fn the
    // tag at that position, and returning true consumes the click.
    fun onFilterClicked(fn: (LostAnimalFilterTag) -> Unit) {
        lo_herd_filter.setOnTagClickListener { _, position, _ ->
            expandable_layout.toggle()
            fn(animalTags[position])
            true
        }
    }

    fun loadAnimals(animals: List<Animal>) {
        // The list is sorted before mapping, so animals named "Bella" and "Abe" show as Abe, then
        // Bella.
        my_recycler_view.resetItemsWithAnim(animals.sortedBy { it.name }.map { LostAnimalCardView(it, this::onAnimalClick) })
    }

    // Copies into the shared list rather than replacing it, because the adapter keeps a reference
    // to it.
    fun loadTags(tags: List<LostAnimalFilterTag>) {
        animalTags.clear()
        animalTags.addAll(tags)
        lo_herd_filter.adapter.notifyDataChanged()
    }

    private fun initFilters() {
        btn_expand.setOnClickListener { expandable_layout.toggle() }
        lo_herd_filter.adapter = object : TagAdapter<LostAnimalFilterTag>(animalTags) {
            override fun getView(parent: FlowLayout?, position: Int, tag: LostAnimalFilterTag): View {
                // attachToRoot is false, so the view is only returned here and not added to
                // lo_herd_filter.
                val tv = layoutInflater.inflate(R.layout.herd__animal_tag, lo_herd_filter, false) as TextView
                tv.text = tag.name
                return tv
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView = menu.findItem(R.id.menu_search).actionView as SearchView

        // Assumes current activity is the searchable activity
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.maxWidth = Integer.MAX_VALUE
        // Both submit and every text change forward the query to onSearched, so results follow
        // each keystroke. Returning false leaves the SearchView's default handling in place.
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
        val id = item.itemId
        // The search item is reported as handled with no further action, and every other item goes
        // to the superclass.
        return if (id == R.id.menu_search) {
            true
        } else super.onOptionsItemSelected(item)

    }

    // A first back press only closes an open search box. Otherwise the activity finishes and
    // HomeActivity is started explicitly.
    override fun onBackPressed() {
        if (!searchView.isIconified) {
            searchView.isIconified = true
            return
        }
        super.onBackPressed()
        startActivity(Intent(this, HomeActivity::class.java))
    }
}
