/*
 * Drives the delete-animal screen. init wires the activity's filter and search callbacks, pushes
 * an initial animal list and stage tag list, then registers on tinyBus so add and edit events
 * reload the animal list. Every result reaches the screen through deleteAnimalActivity.loadAnimals
 * or loadTags from asynchronous queries. finish unregisters and should pair with each init.
 */
package com.sybelia.elunda.mobile.presenter

import com.sybelia.elunda.mobile.activities.herdinfo.DeleteAnimalActivity
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.AnimalStage
import com.sybelia.elunda.mobile.events.AnimalAddEvent
import com.sybelia.elunda.mobile.events.AnimalEditEvent
import com.sybelia.elunda.mobile.events.tinyBus
import com.sybelia.elunda.mobile.events.unregisterSafe
import com.sybelia.elunda.mobile.utilities.DbUtility

import de.halfbit.tinybus.Subscribe

class DeleteAnimalPresenter(internal val deleteAnimalActivity: DeleteAnimalActivity) {

    fun init() {
        deleteAnimalActivity.onFilterClicked {
            onFilterClicked(it)
        }
        deleteAnimalActivity.onSearched = {
            onSearched(it)
        }
        loadAnimals()
        loadTags()
        // Event-driven reloads send the full "On Farm" list, even while a search or filter result
        // is on screen.
        tinyBus.register(this)
    }

    fun finish() {
        tinyBus.unregisterSafe(this)
    }

    @Subscribe(mode = 1)
    fun onAnimalAdded(e: AnimalAddEvent) {
        loadAnimals()
    }

    @Subscribe(mode = 1)
    fun onAnimalAdded(e: AnimalEditEvent) {
        loadAnimals()
    }

    private val onSearched: (text: String) -> Unit = { text ->
        Animal.getSearchedAnimals(text) { it ->
            deleteAnimalActivity.loadAnimals(it)
        }
    }

    private fun loadAnimals() {
        with(DbUtility) {
            // Shows only records whose status equals "On Farm", in reverse of the returned order,
            // e.g. A(On Farm), B(Sold), C(On Farm) shows as C, A.
            Animal::class.java.findAllAsync { animalList ->
                deleteAnimalActivity.loadAnimals(animalList
                    .filter { it.status == "On Farm" }
                    .reversed())

            }
        }
    }

    private fun loadTags() {
        with(DbUtility) {
            AnimalStage::class.java
                .findAllAsync { transaction ->
                    deleteAnimalActivity
                        .loadTags(transaction
                            .map {
                                // The stage id becomes the tag id that onFilterClicked later
                                // passes to getAnimalsInStageId.
                                DeleteAnimalFilterTag(it.id, it.name)
                            })
                }
        }
    }

    private fun onFilterClicked(tag: DeleteAnimalFilterTag) {
        Animal.getAnimalsInStageId(tag.id) {
            deleteAnimalActivity.loadAnimals(it)
        }
    }
}
