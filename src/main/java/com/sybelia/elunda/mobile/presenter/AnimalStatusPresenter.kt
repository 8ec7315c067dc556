/*
 * Drives the animal status screen by fetching animals and stage tags and pushing them into the
 * activity, then replacing the list when a stage filter is tapped or a search is entered. init
 * wires the activity's filter and search callbacks, loads the first list and the tags, and
 * registers on tinyBus so add and edit events reload the list. finish unregisters from the bus.
 * Every path ends in animalStatusActivity.loadAnimals, so whichever call reaches it last decides
 * what is shown.
 */
package com.sybelia.elunda.mobile.presenter

import com.sybelia.elunda.mobile.activities.herdinfo.AnimalStatusActivity
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.AnimalStage
import com.sybelia.elunda.mobile.events.AnimalAddEvent
import com.sybelia.elunda.mobile.events.AnimalEditEvent
import com.sybelia.elunda.mobile.events.tinyBus
import com.sybelia.elunda.mobile.events.unregisterSafe
import com.sybelia.elunda.mobile.utilities.DbUtility

import de.halfbit.tinybus.Subscribe

class AnimalStatusPresenter(private val animalStatusActivity: AnimalStatusActivity) {
    fun init() {
        animalStatusActivity.onFilterClicked{onFilterClicked(it)}
        // onSearched is a property initialized during construction, so it already holds its lambda
        // when init runs.
        animalStatusActivity.onSearched = {onSearched(it)}
        loadAnimals()
        loadTags()
        tinyBus.register(this)
    }

    fun finish() {
        tinyBus.unregisterSafe(this)
    }

    @Subscribe(mode = 1)
    fun onAnimalAdded(e: AnimalAddEvent) {
        loadAnimals()
    }

    /**
     * Shares its name with the handler above; the parameter type decides which event reaches which
     * method.
     */
    @Subscribe(mode = 1)
    fun onAnimalAdded(e: AnimalEditEvent) {
        loadAnimals()
    }


    private fun loadAnimals() {
        val animals = Animal.getAnimalsForStatusChange()
        // The status-change query result is shown in reverse order.
        animalStatusActivity.loadAnimals(animals.reversed())
    }

    private fun loadTags() {
        // The tags arrive in the callback, so they can appear after the animal list.
        DbUtility.findAllAsync(AnimalStage::class.java, callBack = { animalStages ->
            animalStatusActivity.loadTags(animalStages.map { AnimalStatusFilterTag(id = it.id, name = it.name) })
        })
    }

    private fun onFilterClicked(tag: AnimalStatusFilterTag) {
        Animal.getAnimalsInStageId(tag.id) {
            animalStatusActivity.loadAnimals(it)
        }
    }

    private val onSearched: (String) -> Unit = { searchText: String ->
        Animal.getSearchedAnimals(searchText) {
            animalStatusActivity.loadAnimals(it)
        }
    }
}
