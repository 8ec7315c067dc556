/*
 * Lists sold animals and lets the user filter and search them, while SoldAnimalPresenter supplies
 * the data. The presenter is built with this activity and pushes results back through loadAnimals
 * and loadTags. It also gets user actions from onFilterClicked and the onSearched callback. The
 * presenter is set up in onCreate and released in onDestroy. Clicking a card opens
 * RegisterSoldAnimalActivity for that animal, and back first closes an open search before leaving
 * for HomeActivity.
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
import com.sybelia.elunda.mobile.presenter.SoldAnimalFilterTag
import com.sybelia.elunda.mobile.presenter.SoldAnimalPresenter
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import net.cachapa.expandablelayout.ExpandableLayout

class SoldAnimalActivity : AppCompatActivity() {
    lateinit var herdPresenter: SoldAnimalPresenter
    /**
     * This is never set in this class, yet every search text change calls it. It must be assigned
     * before the first query arrives, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var onSearched: (String) -> Unit;
    lateinit var searchView: SearchView
    /**
     * The tag list backing the filter layout. Tag-click positions index into it, so its order must
     * match the order of the tags shown.
     */
    val animalTags = mutableListOf<SoldAnimalFilterTag>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sold_animal)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val itemDecor = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)

        findViewById<AnimatedRecyclerView>(R.id.my_recycler_view).addItemDecoration(itemDecor)


        val go_back=findViewById<IconicsTextView>(R.id.go_to_home)
        go_back.setOnClickListener{
            this.finish()
        }
        // initFilters runs before the presenter is created and started, so the tag layout already
        // has its adapter if loadTags is called during init.
        initFilters()
        herdPresenter = SoldAnimalPresenter(this)
        herdPresenter.init()
    }

    override fun onDestroy() {
        super.onDestroy()
        herdPresenter.finish()
    }

    private fun onAnimalClick(v: View) {
        // The cast fails with ClassCastException if the view belongs to an item that is not a
        // SoldAnimalCardView.
        val cardView = findViewById<AnimatedRecyclerView>(R.id.my_recycler_view).itemAt(v)
                as SoldAnimalCardView
        var intent=Intent(this,RegisterSoldAnimalActivity::class.java)
        intent?.putExtra("animal_id",cardView.animal.id)
        startActivity(intent)
    }

    fun onFilterClicked(fn: (filter: SoldAnimalFilterTag) -> Unit) {
        findViewById<TagFlowLayout>(R.id.lo_herd_filter)
                .setOnTagClickListener { view, position, parent ->
                    findViewById<ExpandableLayout>(R.id.expandable_layout).toggle()
                    // Returning true marks the tag click as handled.
                    fn(animalTags[position]); true
                }
    }

    fun loadAnimals(animals: List<Animal>) {
        // Cards are ordered by animal name, whatever order the presenter supplies.
        var list = animals
                .sortedBy { it.name }
                .map {
                    SoldAnimalCardView(it) { onAnimalClick(it) }
                }
        findViewById<AnimatedRecyclerView>(R.id.my_recycler_view).resetItemsWithAnim(list)
    }

    fun loadTags(tags: List<SoldAnimalFilterTag>) {
        // The list is updated in place, so it stays the same object that initFilters gave to the
        // adapter, and notifyDataChanged then redraws from it.
        animalTags.clear()
        animalTags.addAll(tags)
        val layout_herd_filter = findViewById<TagFlowLayout>(R.id.lo_herd_filter)
        layout_herd_filter.adapter.notifyDataChanged()
    }

    private fun initFilters() {
        findViewById<Button>(R.id.btn_expand).setOnClickListener() {
            findViewById<ExpandableLayout>(R.id.expandable_layout).toggle()
        }
        var adapter: TagAdapter<SoldAnimalFilterTag> =
                object : TagAdapter<SoldAnimalFilterTag>(this.animalTags) {
                    override fun getView(parent: FlowLayout, position: Int, t: SoldAnimalFilterTag): View {
                        // The layout is passed as parent only so the inflated tag gets its layout
                        // parameters, and false leaves the adding to the flow layout.
                        val view = layoutInflater
                                .inflate(R.layout.herd__animal_tag,
                                        findViewById<TagFlowLayout>(R.id.lo_herd_filter),
                                        false) as TextView
                        view.text = t.name
                        return view
                    }
                }
        val layout_herd_filter = findViewById<TagFlowLayout>(R.id.lo_herd_filter)
        layout_herd_filter.setAdapter(adapter)
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // searchView is only set here. onBackPressed relies on the options menu having been
        // created first.
        searchView = menu.findItem(R.id.menu_search).actionView as SearchView
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        // Without this cap removed, the expanded search field would not stretch across the full
        // toolbar.
        searchView.maxWidth = Integer.MAX_VALUE

        // listening to search query text change
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // A submit forwards the same query as a text change does, and returning false
                // leaves the SearchView's default submit handling in place.
                onSearched(query)
                return false
            }

            override fun onQueryTextChange(query: String): Boolean {
                // Filtering follows every keystroke, including clearing the text to an empty
                // query.
                onSearched(query)
                return false
            }
        })
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_search) {
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // With search open, back only collapses it and the activity stays.
        if (!searchView.isIconified) {
            searchView.isIconified = true
            return
        }
        super.onBackPressed()
        // super.onBackPressed finishes this screen, and HomeActivity is then started explicitly
        // rather than relying on the back stack.
        startActivity(Intent(this, HomeActivity::class.java))
    }

}
