/*
 * Lists animals in a recycler view and, after a confirmation dialog, archives the tapped one,
 * saves it and closes the screen. A DeleteAnimalPresenter built in onCreate drives the screen: it
 * can push rows through loadAnimals, push filter tags through loadTags and register a tag handler
 * through onFilterClicked. The onSearched lambda is called by the toolbar search view on every
 * text change and submit. The animalTags list is shared between loadTags and the tag adapter.
 * initFilters runs before the presenter is built, so the tag adapter already exists if the
 * presenter's init calls loadTags.
 */
package com.sybelia.elunda.mobile.activities.herdinfo

import android.app.AlertDialog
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
import com.sybelia.elunda.mobile.activities.AnimatedRecyclerView
import com.sybelia.elunda.mobile.activities.HomeActivity
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.saveWithFlags
import com.sybelia.elunda.mobile.presenter.DeleteAnimalFilterTag
import com.sybelia.elunda.mobile.presenter.DeleteAnimalPresenter
import com.sybelia.elunda.mobile.utilities.longToast
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.activity_sold_animal.*
import net.cachapa.expandablelayout.ExpandableLayout

class DeleteAnimalActivity : AppCompatActivity() {

    lateinit var searchView: SearchView
    /**
     * The tag adapter reads this list by reference. loadTags refills it in place, and
     * onFilterClicked maps a tapped position back to its tag through it.
     */
    val animalTags: MutableList<DeleteAnimalFilterTag> = ArrayList()
    lateinit var herdPresenter: DeleteAnimalPresenter
    /**
     * Must be assigned before the search view reports any text, because both query listeners call
     * it without a check.
     */
    lateinit var onSearched: (String) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sold_animal)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)

        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        my_recycler_view.addItemDecoration(dividerItemDecoration)

        go_to_home.setOnClickListener { finish() }
        initFilters()
        herdPresenter = DeleteAnimalPresenter(this).apply { init() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the init call in onCreate, so the presenter is told when this screen is
        // destroyed.
        herdPresenter.finish()
    }

    // Deleting an animal archives it rather than removing the record
    private fun onAnimalClick(view: View) {
        // itemAt maps the tapped row view back to its card, so the animal's id is reachable.
        val animalCardView = my_recycler_view.itemAt(view) as DeleteAnimalCardView
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Do you really want to delete this animal?")
            .setCancelable(false)
            .setPositiveButton("Confirm"
            ) { dialog, id ->
                val animal = Animal.getAnimal(animalCardView.animal.id!!)
                animal?.status = "Archived"
                animal?.saveWithFlags()
                longToast(
                    "Success, " + animal?.name + " has been deleted!"
                )
                // The screen closes after archiving, so the list is never refreshed in place.
                finish()
            }
            .setNegativeButton("Cancel") { dialog, id -> dialog.cancel() }
        val alert = builder.create()
        alert.setTitle("Deleting Animal")
        alert.show()
    }

    fun onFilterClicked(fn: (DeleteAnimalFilterTag) -> Unit) {
        lo_herd_filter.setOnTagClickListener { view, position, parent ->
            expandable_layout.toggle()
            fn(animalTags[position])
            return@setOnTagClickListener true
        }
    }

    fun loadAnimals(animals: List<Animal>) {
        // Rows are ordered by name before wrapping, so "Bella" and "Ace" show as Ace, then Bella.
        // Each card gets onAnimalClick, so tapping any row opens the dialog.
        my_recycler_view.resetItemsWithAnim(animals.sortedBy { it.name }.map {
            DeleteAnimalCardView(it, ::onAnimalClick)
        })
    }

    fun loadTags(tags: List<DeleteAnimalFilterTag>) {
        animalTags.clear()
        animalTags.addAll(tags)
        // The adapter must be notified because the list it holds was changed in place, not
        // replaced.
        lo_herd_filter.adapter.notifyDataChanged()
    }

    private fun initFilters() {
        btn_expand.setOnClickListener { expandable_layout.toggle() }
        val adapter = object : TagAdapter<DeleteAnimalFilterTag>(animalTags) {
            override fun getView(
                parent: FlowLayout?,
                position: Int,
                t: DeleteAnimalFilterTag
            ): View {
                // The view is inflated with attachToRoot false, because the flow layout adds the
                // returned view itself.
                val tv = layoutInflater.inflate(
                    R.layout.herd__animal_tag, lo_herd_filter,
                    false
                ) as TextView
                tv.text = t.name
                return tv
            }

        }

        lo_herd_filter.setAdapter(adapter)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchMenuItem = menu.findItem(R.id.menu_search)
        searchView = searchMenuItem.actionView as SearchView
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        // Lets the expanded search field take the full toolbar width.
        searchView.maxWidth = Integer.MAX_VALUE
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Both submit and every keystroke go to onSearched, so filtering follows the typed
                // text live.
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
        if (item.itemId == R.id.menu_search) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // When the search field is open, back collapses it. Only a later press leaves the screen.
        if (!searchView.isIconified) {
            searchView.isIconified = true
            return
        }
        super.onBackPressed()
        // After the default back handling finishes this screen, HomeActivity is started
        // explicitly.
        this.startActivity(Intent(this, HomeActivity::class.java))
    }

}
