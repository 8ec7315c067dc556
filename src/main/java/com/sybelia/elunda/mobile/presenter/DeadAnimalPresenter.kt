/*
 * Drives the dead-animal screen. init wires the activity's filter and search callbacks, pushes an
 * initial animal list and stage tag list to it, then registers on tinyBus so add and edit events
 * reload the animal list. Each result reaches the screen through deadAnimalActivity.loadAnimals or
 * loadTags from asynchronous queries. Call finish once for each init so the registration is
 * removed.
 */
package com.sybelia.elunda.mobile.presenter

import com.sybelia.elunda.mobile.activities.herdinfo.DeadAnimalActivity
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.AnimalStage
import com.sybelia.elunda.mobile.events.AnimalAddEvent
import com.sybelia.elunda.mobile.events.AnimalEditEvent
import com.sybelia.elunda.mobile.events.tinyBus
import com.sybelia.elunda.mobile.events.unregisterSafe
import com.sybelia.elunda.mobile.utilities.DbUtility

import de.halfbit.tinybus.Subscribe

class DeadAnimalPresenter(internal val deadAnimalActivity: DeadAnimalActivity) {

    fun init() {
        deadAnimalActivity.onFilterClicked {
            onFilterClicked(it)
        }
        deadAnimalActivity.onSearched = {
            onSearched(it)
        }
        loadAnimals()
        loadTags()
        // Registered after the first loads are requested, so bus-driven reloads begin only once
        // setup is done; without finish the registration stays in place.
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
            deadAnimalActivity.loadAnimals(it)
        }
    }

    private fun loadAnimals() {
        with(DbUtility) {
            // Keeps only records whose status is exactly "On Farm" and reverses the order
            // returned, e.g. A(On Farm), B(Sold), C(On Farm) shows as C, A.
            Animal::class.java.findAllAsync { animalList ->
                deadAnimalActivity.loadAnimals(animalList
                    .filter { it.status == "On Farm" }
                    .reversed())

            }
        }
    }

    private fun loadTags() {
        with(DbUtility) {
            AnimalStage::class.java
                .findAllAsync { transaction ->
                    deadAnimalActivity
                        .loadTags(transaction
                            .map {
                                DeadAnimalFilterTag(it.id, it.name)
                            })
                }
        }
    }

    private fun onFilterClicked(tag: DeadAnimalFilterTag) {
        Animal.getAnimalsInStageId(tag.id) {
            deadAnimalActivity.loadAnimals(it)
        }
    }
}
