/*
 * Shows one animal's details and its health records, lets the user filter those records by tag and
 * swipe to delete them, and opens screens to add a treatment, service or vaccination. onCreate
 * wires the buttons, the filter adapter and the toolbar, then builds AnimalInfoPresenter with this
 * activity and calls init. The presenter can call back into loadTags, onFilterClicked and
 * loadFilteredHealth. The lateinit callbacks onFinish and onSwipeToDelete must be assigned before
 * onDestroy or a swipe, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.sybelia.elunda.mobile.activities.herdinfo

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.e_lunda.magicwand.e_lunda.R
import com.mikepenz.iconics.view.IconicsButton
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.activities.SimpleDividerItemDecoration
import com.sybelia.elunda.mobile.activities.SwipeToDeleteCallback
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.Animal_Table
import com.sybelia.elunda.mobile.presenter.AnimalInfoPresenter
import com.sybelia.elunda.mobile.presenter.HealthFilterTag
import com.sybelia.elunda.mobile.utilities.DbUtility
import com.sybelia.elunda.mobile.utilities.shortToast
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import khronos.toString

import net.cachapa.expandablelayout.ExpandableLayout

class AnimalInfo : AppCompatActivity() {

    private lateinit var animalInfoPresenter: AnimalInfoPresenter

    lateinit var onFinish: () -> Unit
    /**
     * The filter TagAdapter is built over this list object, so loadTags changes it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    val healthTags = mutableListOf<HealthFilterTag>()
    /**
     * Kept so the next setHealthInfo call can detach the previous swipe handler before attaching a
     * new one.
     */
    private var itemTouchHelper: ItemTouchHelper? = null


    /**
     * Called with the id and health type of a health record swiped away for deletion
     */
    lateinit var onSwipeToDelete: (String, String) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_animal_info)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // May be null when the extra is missing; the value is passed on unchanged to every child
        // screen.
        val animalId = intent.getStringExtra("animal_id")
        val btn_edit_animal_details = findViewById<TextView>(R.id.btn_edit_animal_details)
        btn_edit_animal_details.setOnClickListener { view: View? ->
            val intent = Intent(this, AddAnimalActivity::class.java)
            intent.putExtra("animal_id", animalId)
            startActivity(intent)
        }
        val back = findViewById<IconicsTextView>(R.id.animalinfo_to_animallist)
        back.setOnClickListener { view: View? -> finish() }

        // Must run before the presenter starts, because loadTags calls notifyDataChanged on the
        // adapter that initFilters installs.
        initFilters()
        initToolBar(animalId)

        // Created last so every view and listener is in place before the presenter calls back.
        animalInfoPresenter = AnimalInfoPresenter(this)
        animalInfoPresenter.init()
    }

    fun populateDetails(animal: Animal) {
        findViewById<TextView>(R.id.animal_name).text = animal.name
        findViewById<TextView>(R.id.animal_breed).text = animal.breed
        findViewById<TextView>(R.id.animal_stage).text = animal.stage?.name
        // A null dob leaves the field empty instead of throwing.
        findViewById<TextView>(R.id.animal_dob).text = animal.dob?.toString("dd/MM/yyyy")
        findViewById<TextView>(R.id.animal_status).text = animal.status

    }

    /**
     * Each call builds a fresh adapter and swipe handler; an empty list shows the placeholder and
     * hides the RecyclerView.
     */
    fun setHealthInfo(healthInfos: List<HealthInfoViewModel>) {
        val empty_container = findViewById<RelativeLayout>(R.id.animal_list_empty)
        val rv = findViewById<RecyclerView>(R.id.animal_info_recycler_view)
        rv.setHasFixedSize(true)
        rv.layoutManager = LinearLayoutManager(applicationContext)
        if (healthInfos.size == 0) {
            findViewById<TextView>(R.id.info_empty_list_text).text = "No Health Information"
            empty_container.visibility = View.VISIBLE
            rv.visibility = View.GONE
        } else {
            empty_container.visibility = View.GONE
            rv.visibility = View.VISIBLE
            // The presenter's order (each group newest first) is kept.
            val arrayList = healthInfos.subList(0, healthInfos.size) as MutableList<HealthInfoViewModel>
            val adapter = AnimalInfoAdapter(arrayList)
            // The count check stops a divider from being added again on every reload.
            if (rv.itemDecorationCount == 0) rv.addItemDecoration(SimpleDividerItemDecoration(this))
            rv.adapter = adapter

            val swipeHandler = object : SwipeToDeleteCallback(this) {
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // Each load replaces the handler, and the swipe acts on the list now on
                    // screen, not on this load's adapter.
                    val shown = rv.adapter as AnimalInfoAdapter
                    // The item is read before removal so its id and health type are still
                    // available to the callback.
                    val item = shown.healthInfos[viewHolder.adapterPosition]
                    // Only records with syncStatus 1 are removed. For any other value, a toast is
                    // shown and notifyDataSetChanged redraws the row that the swipe moved aside.
                    if (item.syncStatus == 1) {
                        shown.removeAt(viewHolder.adapterPosition) {
                            onSwipeToDelete(item.id, item.healthtype)
                        }
                    } else {
                        this@AnimalInfo.shortToast("Cannot Delete An Item From The Server")
                        shown.notifyDataSetChanged()
                    }


                }
            }
            // Detaching the old helper first keeps exactly one swipe handler on the list after
            // repeated loads.
            itemTouchHelper?.attachToRecyclerView(null)
            itemTouchHelper = ItemTouchHelper(swipeHandler)
            itemTouchHelper?.attachToRecyclerView(rv)
        }
    }

    private fun initToolBar(animalId: String?) {
        // Null when the intent carries no animal_id.
        val animal = animalId?.let { Animal.getAnimal(it) }
        val treatment = findViewById<IconicsButton>(R.id.add_treatment_info)
        treatment.setOnClickListener { view: View? ->
            val intent = Intent(this, AddTreatmentActivity::class.java)
            intent.putExtra("animal_id", animalId)
            startActivity(intent)
        }
        val service = findViewById<IconicsButton>(R.id.add_service_info)
        // The !! calls throw when animal or its stage is null, and the catch then leaves the
        // service button visible. For example, a "male" animal hides it, a female at stage "Calf"
        // hides it, and a female with a null stage throws and keeps it visible.
        try {
            if (animal!!.gender == "male") {
                service.visibility = View.GONE
            } else if (animal.stage!!.name == "Calf") {
                service.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The listener is set even when the button is hidden.
        service.setOnClickListener { view: View? ->
            val intent = Intent(this, ServiceSelection::class.java)
            intent.putExtra("animal_id", animalId)
            startActivity(intent)
        }
        val vaccination = findViewById<IconicsButton>(R.id.add_vaccination_info)
        vaccination.setOnClickListener { view: View? ->
            val intent = Intent(this, AddVaccinationActivity::class.java)
            intent.putExtra("animal_id", animalId)
            startActivity(intent)
        }
    }

    /**
     * Reloads the animal asynchronously by the intent id before showing the list. If no row
     * matches, the activity finishes; otherwise the details and the health list are refreshed
     * together.
     */
    fun loadFilteredHealth(health: List<HealthInfoViewModel>) {
        val animalId = intent.getStringExtra("animal_id")
        DbUtility.fetchOneAsync(Animal::class.java, Animal_Table.id.eq(animalId)) {
            if (it == null) finish()
            else {
                populateDetails(it)
                setHealthInfo(health)
            }
        }
    }

    /**
     * Replaces the contents rather than the list, then asks the shared adapter to redraw the tags.
     */
    fun loadTags(tags: List<HealthFilterTag>) {
        healthTags.clear()
        healthTags.addAll(tags)
        val layout = findViewById<TagFlowLayout>(R.id.health_filter)
        layout.adapter.notifyDataChanged()
    }

    private fun initFilters() {
        findViewById<Button>(R.id.btn_expand).setOnClickListener {
            findViewById<ExpandableLayout>(R.id.expandable_layout).toggle()
        }
        val layout = findViewById<TagFlowLayout>(R.id.health_filter)
        layout.adapter = object : TagAdapter<HealthFilterTag>(healthTags) {
            override fun getView(parent: FlowLayout, position: Int, t: HealthFilterTag): View {
                // Inflated with attachToRoot false so that the flow layout adds the returned view
                // itself.
                val type = layoutInflater.inflate(R.layout.animal_info_filter_tag,
                    findViewById<TagFlowLayout>(R.id.health_filter), false) as TextView
                type.text = t.name
                return type
            }
        }
    }

    fun onFilterClicked(fn: (HealthFilterTag) -> Unit) {
        val layout = findViewById<TagFlowLayout>(R.id.health_filter)
        // A tap toggles the filter panel, then hands fn the tag at that index in healthTags, the
        // list the adapter draws.
        layout.setOnTagClickListener { view, i, flowLayout ->
            findViewById<ExpandableLayout>(R.id.expandable_layout).toggle()
            val tag = layoutInflater.inflate(R.layout.expense_tag,
                findViewById<TagFlowLayout>(R.id.health_filter), false) as TextView
            tag.setTextColor(Color.parseColor("#000000"))
            fn(healthTags[i])
            true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs whatever callback was assigned, after the framework's own teardown.
        onFinish()
    }
}
