/*
 * Shows the herd as a name-sorted list of animal cards, with a collapsible tag filter and a
 * toolbar search. onCreate wires the views and filter adapter, then creates HerdPresenter last,
 * which is finished in onDestroy. The presenter fills the screen through loadAnimals and loadTags
 * and hooks filter taps through onFilterClicked. Search text goes to onSearched, which must be
 * assigned before the user types. Tapping a card opens AnimalInfo for that animal.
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
import com.sybelia.elunda.mobile.presenter.AnimalFilterTag
import com.sybelia.elunda.mobile.presenter.HerdPresenter
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.activity_herd.*

class HerdActivity: AppCompatActivity() {
    private val animalTags = mutableListOf<AnimalFilterTag>()
    lateinit var herdPresenter: HerdPresenter
    lateinit var searchView: SearchView
    lateinit var onSearched: (String) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_herd)

        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)

        val mDividerItemDecoration = DividerItemDecoration(
            this,
            DividerItemDecoration.VERTICAL
        )
        my_recycler_view.addItemDecoration(mDividerItemDecoration)

        herd_to_home.setOnClickListener {

            finish()


        }

        // Both the home icon and its text label open HomeActivity and then close this screen.
        herd_to_home.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
            finish()
        }
        herd_to_hometext.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
            finish()
        }
        // Filters are set up before the presenter exists, so lo_herd_filter already has its
        // adapter when loadTags calls notifyDataChanged.
        initFilters()
        setUpFab()
        herdPresenter = HerdPresenter(this).also { it.init() }

    }

    override fun onDestroy() {
        super.onDestroy()
        herdPresenter.finish()
    }

    private fun onAnimalClick(v: View) {
        // The tapped view is resolved back to its card to reach the Animal it was built from.
        val animalCard = my_recycler_view.itemAt(v) as AnimalCardView

        val intent = Intent(this,AnimalInfo::class.java)
        intent.putExtra("animal_id", animalCard.animal.id)

        startActivity(intent)
    }

    private fun setUpFab() {
    }

    fun onFilterClicked(fn: (AnimalFilterTag) -> Unit) {
        // Position i indexes animalTags directly because the adapter was built over that same
        // list; returning true consumes the tap after the layout is toggled and the callback has
        // run.
        lo_herd_filter.setOnTagClickListener { _, i, _ ->
            expandable_layout.toggle()
            fn(animalTags[i])
            true
        }
    }

    fun loadAnimals(animals: List<Animal>) {

        // Cards are ordered by name ascending, so "Bella" and "Abby" show as Abby then Bella; each
        // card gets onAnimalClick as its tap handler.
        val animalCards = animals.sortedBy { it.name }.map { AnimalCardView(it, this::onAnimalClick) }
        my_recycler_view.resetItemsWithAnim(animalCards)
    }

    fun loadTags(tags: List<AnimalFilterTag>) {
        // The list is changed in place rather than replaced, because the adapter in initFilters
        // holds this same list object.
        animalTags.also {
            it.clear()
            it.addAll(tags)
        }

        lo_herd_filter.adapter.notifyDataChanged()
    }

    // Returns the live mutable list, so changes by a caller also reach the adapter.
    fun getAnimalTags() = animalTags

    private fun initFilters() {
        btn_expand.setOnClickListener {
            expandable_layout.toggle()
        }

        lo_herd_filter.adapter = object: TagAdapter<AnimalFilterTag>(animalTags) {
            override fun getView(parent: FlowLayout?, position: Int, t: AnimalFilterTag): View {
                // Inflated against lo_herd_filter for layout params but not attached, since
                // FlowLayout adds the returned view itself.
                val tagView = layoutInflater.inflate(R.layout.herd__animal_tag, lo_herd_filter, false) as TextView
                tagView.text = t.name
                return tagView
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager

        val searchItem = menu.findItem(R.id.menu_search)

        searchView = searchItem.actionView as SearchView

        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        // Lifts the default width cap so the expanded search field can span the toolbar.
        searchView.maxWidth = Integer.MAX_VALUE

        // listening to search query text change
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                // Every submit and every keystroke reach onSearched, so results update while
                // typing; returning false leaves SearchView's default handling in place.
                onSearched(s)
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

        return if (item.itemId == R.id.menu_search) {

            true
        } else
            super.onOptionsItemSelected(item)
    }
    override fun onBackPressed() {
        // searchView is only set in onCreateOptionsMenu; an expanded search is collapsed first, so
        // back needs two presses to leave.
        if (!searchView.isIconified) {
            searchView.isIconified = true
            return
        }
        super.onBackPressed()
        // After the default back handling, HomeActivity is started explicitly.
        startActivity(Intent(this, HomeActivity::class.java))
    }
}
