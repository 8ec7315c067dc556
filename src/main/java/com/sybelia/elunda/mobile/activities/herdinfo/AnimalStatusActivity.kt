/*
 * Shows the herd's animals as an animated card list sorted by name, with a collapsible row of
 * filter tags and a search box in the toolbar. The presenter is created in onCreate after the tag
 * adapter is installed. It pushes data back through loadAnimals and loadTags, and it receives tag
 * clicks through onFilterClicked and search text through the onSearched property. It is released
 * in onDestroy. Tapping a card opens ChangeAnimalStatusActivity with that animal's id.
 */
package com.sybelia.elunda.mobile.activities.herdinfo

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import com.e_lunda.magicwand.e_lunda.R
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.activities.AnimatedRecyclerView
import com.sybelia.elunda.mobile.activities.HomeActivity
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.presenter.AnimalStatusFilterTag
import com.sybelia.elunda.mobile.presenter.AnimalStatusPresenter
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import net.cachapa.expandablelayout.ExpandableLayout

class AnimalStatusActivity : AppCompatActivity() {
    lateinit var herdPresenter: AnimalStatusPresenter
    /**
     * The TagAdapter reads this list by reference, so it is changed in place and never reassigned.
     */
    val animalTags = mutableListOf<AnimalStatusFilterTag>()
    lateinit var searchView : SearchView
    /**
     * Must be assigned before the user types in the search box, since both query callbacks call
     * it.
     */
    lateinit var onSearched : (String) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_animal_status)

        //configure toolbar
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)

        //list dividers
        findViewById<AnimatedRecyclerView>(R.id.my_recycler_view).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        //home button
        findViewById<IconicsTextView>(R.id.go_to_home).setOnClickListener { finish() }
        // Runs before the presenter is created so the tag adapter already exists if init calls
        // loadTags, which notifies that adapter.
        initFilters()
        herdPresenter = AnimalStatusPresenter(this).apply { init() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter release what it holds once this screen is destroyed.
        herdPresenter.finish()
    }

    private fun onAnimalClick(view: View) {
        // Maps the clicked row view back to the card item it was bound from, to reach its Animal.
        val animal = findViewById<AnimatedRecyclerView>(R.id.my_recycler_view).itemAt(view) as AnimalStatusCardView
        Intent(this, ChangeAnimalStatusActivity::class.java).apply {
            putExtra("animal_id", animal.animal.id)
            startActivity(this)
        }
    }

    /**
     * A tag click toggles the filter panel and then passes the tag to fn; position indexes
     * animalTags, which is the adapter's own list. Returning true marks the click as handled.
     */
    fun onFilterClicked(fn: (animal: AnimalStatusFilterTag) -> Unit) {
        findViewById<TagFlowLayout>(R.id.lo_herd_filter).setOnTagClickListener { _, position, _ ->
            findViewById<ExpandableLayout>(R.id.expandable_layout).toggle()
            fn(animalTags[position])
            true
        }
    }

    fun loadAnimals(animals: List<Animal>) {
        // For example, animals named Bella and Ada are listed as Ada, Bella, and each card uses
        // onAnimalClick as its click listener.
        val rowViews = animals.sortedBy { it.name }.map { AnimalStatusCardView(it, ::onAnimalClick) }
        findViewById<AnimatedRecyclerView>(R.id.my_recycler_view).resetItemsWithAnim(rowViews)
    }

    /**
     * Keeps only tags named exactly Lactating, Non-Lactating or Heifer, in input order. For
     * example, [Heifer, Dry, Lactating] becomes [Heifer, Lactating], and an empty input empties
     * the filter row.
     */
    fun loadTags(tags: List<AnimalStatusFilterTag>) {
        animalTags.clear()
        for(animalTag in tags){
            if(animalTag.name.equals("Lactating") || animalTag.name.equals("Non-Lactating") || animalTag.name.equals("Heifer")){
                animalTags.add(animalTag)
            }
        }
        findViewById<TagFlowLayout>(R.id.lo_herd_filter).adapter.notifyDataChanged()
    }

    private fun initFilters() {
        findViewById<Button>(R.id.btn_expand).setOnClickListener { findViewById<ExpandableLayout>(R.id.expandable_layout).toggle() }
        findViewById<TagFlowLayout>(R.id.lo_herd_filter).adapter = object : TagAdapter<AnimalStatusFilterTag>(animalTags) {
            override fun getView(parent: FlowLayout, position: Int, fil: AnimalStatusFilterTag): View {
                // Inflated against the flow layout with attachToRoot false, so it gets that
                // layout's params while the adapter adds the view itself.
                return (layoutInflater.inflate(R.layout.herd__animal_tag,
                        findViewById<TagFlowLayout>(R.id.lo_herd_filter), false) as TextView).apply {
                    text = fil.name
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        val manager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView = menu.findItem(R.id.menu_search).actionView as SearchView
        searchView.apply {
            setSearchableInfo(manager.getSearchableInfo(componentName))
            // Lets the expanded search box take the full toolbar width.
            maxWidth = Integer.MAX_VALUE
            setOnQueryTextListener(object : SearchView.OnQueryTextListener{
                override fun onQueryTextSubmit(query: String) : Boolean {
                    onSearched(query)
                    // Returning false leaves the default SearchView handling in place.
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Fires on every keystroke, so results filter as the user types; clearing the
                    // box passes an empty string.
                    onSearched(newText)
                    return false
                }

            })
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_search) {
            // Consumes the search item click; its action view expands on its own.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Back first collapses an open search box. Only when it is already collapsed does back
        // finish this screen and start HomeActivity.
        if(!searchView.isIconified) {
            searchView.isIconified = true
        }else{
            super.onBackPressed()
            startActivity(Intent(this, HomeActivity::class.java))
        }
    }

}
