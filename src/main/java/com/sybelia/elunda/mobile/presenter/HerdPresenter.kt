/*
 * Connects the herd screen's buttons, stage filter and search box to database queries whose
 * results are pushed back into the activity's animal list and tag list. Call init first: it
 * attaches the listeners, starts the first async loads of animals and stage tags, and registers
 * with the event bus. Call finish to unregister. Bus events for an added or edited animal reload
 * the full on-farm list, which replaces any filtered or searched view then showing.
 */
package com.sybelia.elunda.mobile.presenter

import android.content.Intent
import com.e_lunda.magicwand.e_lunda.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mikepenz.iconics.view.IconicsButton
import com.sybelia.elunda.mobile.activities.herdinfo.AddAnimalActivity
import com.sybelia.elunda.mobile.activities.herdinfo.HerdActivity
import com.sybelia.elunda.mobile.activities.herdinfo.MassTreatment
import com.sybelia.elunda.mobile.activities.herdinfo.MassVaccination
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.AnimalStage
import com.sybelia.elunda.mobile.events.AnimalAddEvent
import com.sybelia.elunda.mobile.events.AnimalEditEvent
import com.sybelia.elunda.mobile.events.tinyBus
import com.sybelia.elunda.mobile.events.unregisterSafe
import com.sybelia.elunda.mobile.utilities.DbUtility
import de.halfbit.tinybus.Subscribe

class HerdPresenter(private val herdActivity: HerdActivity) {
    fun init() {
        herdActivity.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            herdActivity.startActivity(Intent(herdActivity, AddAnimalActivity::class.java))
        }
        herdActivity.onFilterClicked {
            onFilterClicked(it)
        }
        herdActivity.findViewById<IconicsButton>(R.id.mass_vaccination)
            .setOnClickListener {
                herdActivity.startActivity(Intent(herdActivity, MassVaccination::class.java))
            }
        herdActivity.findViewById<IconicsButton>(R.id.mass_treatment)
            .setOnClickListener {
                herdActivity.startActivity(Intent(herdActivity, MassTreatment::class.java))
            }
        herdActivity.onSearched = {
            onSearched(it)
        }
        loadAnimals()
        loadTags()
        tinyBus.register(this)
    }

    /**
     * The search callback set in init forwards each term here, and the matching animals replace
     * the shown list.
     */
    private val onSearched = {
        term: String ->
        Animal.getSearchedAnimals(term) {
            herdActivity.loadAnimals(it)
        }
    }

    fun finish() {
        tinyBus.unregisterSafe(this)
    }

    @Subscribe(mode = 1)
    fun onAnimalAdded(e: AnimalAddEvent) {
        loadAnimals()
    }

    /**
     * This overload of the add handler takes the edit event, so both event types trigger the same
     * full reload.
     */
    @Subscribe(mode = 1)
    fun onAnimalAdded(e: AnimalEditEvent) {
        loadAnimals()
    }

    private fun loadAnimals() {
        DbUtility.findAllAsync(Animal::class.java) {
            // Only animals whose status is "On Farm" are kept, in reversed order; query results A,
            // B, C with B off the farm show as C, A.
            herdActivity.loadAnimals(it.filter { animal -> animal.status == "On Farm" }.reversed())
        }
    }

    private fun loadTags() {
        DbUtility.findAllAsync(AnimalStage::class.java) {
            // Each stage becomes a tag. Its id is what onFilterClicked later uses to query
            // animals.
            val tagsList = it.map { AnimalFilterTag(it.id, it.name) }
            herdActivity.loadTags(tagsList)
        }
    }

    private fun onFilterClicked(tag: AnimalFilterTag) {
        // Unlike loadAnimals, this shows the result as returned, with no status filter and no
        // reversal.
        Animal.getAnimalsInStageId(tag.id) {
            herdActivity.loadAnimals(it)
        }
    }
}
