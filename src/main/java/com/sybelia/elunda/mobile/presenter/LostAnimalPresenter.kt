/*
 * Feeds the lost-animal screen with lists of animals. At init it hooks the screen's filter and
 * search callbacks, loads the on-farm animals and the stage tags, and registers on the event bus.
 * Add and edit events reload the full on-farm list, which replaces any active search or filter
 * result. finish must be called to unregister from the bus.
 */
package com.sybelia.elunda.mobile.presenter

import com.sybelia.elunda.mobile.activities.herdinfo.LostAnimalActivity
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.AnimalStage
import com.sybelia.elunda.mobile.events.AnimalAddEvent
import com.sybelia.elunda.mobile.events.AnimalEditEvent
import com.sybelia.elunda.mobile.events.tinyBus
import com.sybelia.elunda.mobile.events.unregisterSafe
import com.sybelia.elunda.mobile.utilities.DbUtility

import de.halfbit.tinybus.Subscribe

class LostAnimalPresenter(private val lostAnimalActivity: LostAnimalActivity) {
    private val onSearched: (String) -> Unit = { text ->
        Animal.getSearchedAnimals(text) {
            lostAnimalActivity.loadAnimals(it)
        }
    }

    fun init(){
        lostAnimalActivity.onFilterClicked { onFilterClicked(it) }

        lostAnimalActivity.onSearched = { text -> onSearched(text) }

        loadAnimals()
        loadTags()
        tinyBus.register(this)
    }

    fun finish(){
        tinyBus.unregisterSafe(this)
    }

    @Subscribe(mode = 1)
    fun onAnimalAdded(e: AnimalAddEvent){
        loadAnimals()
    }

    @Subscribe(mode = 1)
    fun onAnimalAdded(e: AnimalEditEvent){
        loadAnimals()
    }

    private fun loadAnimals(){
        DbUtility.findAllAsync(Animal::class.java){
            // Only animals whose status is exactly "On Farm" are kept, and their order is
            // reversed, e.g. stored A, B, C shows as C, B, A.
            lostAnimalActivity.loadAnimals(it.filter { item -> item.status == "On Farm" }.reversed())
        }
    }

    private fun loadTags(){
        DbUtility.findAllAsync(AnimalStage::class.java){
            val tags = it.map { LostAnimalFilterTag(it.id, it.name) }
            lostAnimalActivity.loadTags(tags)
        }
    }

    private fun onFilterClicked(tag: LostAnimalFilterTag){
        Animal.getAnimalsInStageId(tag.id) {
            lostAnimalActivity.loadAnimals(it)
        }
    }
}
