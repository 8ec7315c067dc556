/*
 * Feeds the sold-animal screen by loading the on-farm animals and one filter tag per animal stage
 * asynchronously. Search text and tag clicks go to Animal queries, and their results replace the
 * displayed list. While the presenter is registered on the bus, between init and finish, add and
 * edit events reload the full list.
 */
package com.sybelia.elunda.mobile.presenter

import com.sybelia.elunda.mobile.activities.herdinfo.SoldAnimalActivity
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.AnimalStage
import com.sybelia.elunda.mobile.events.AnimalAddEvent
import com.sybelia.elunda.mobile.events.AnimalEditEvent
import com.sybelia.elunda.mobile.events.tinyBus
import com.sybelia.elunda.mobile.events.unregisterSafe
import com.sybelia.elunda.mobile.utilities.DbUtility

import de.halfbit.tinybus.Subscribe

class SoldAnimalPresenter(private val soldAnimalActivity: SoldAnimalActivity) {
    /**
     * Search results go to the activity as returned, without the on-farm filter that loadAnimals
     * applies.
     */
    private val onSearched: (String) -> Unit = { searched_key ->
        Animal.getSearchedAnimals(searched_key) { animals -> soldAnimalActivity.loadAnimals(animals) }
    }

    fun init() {
        soldAnimalActivity.onFilterClicked { tag -> onFilterClicked(tag) }
        soldAnimalActivity.onSearched = { text -> onSearched(text) }
        loadAnimals()
        loadTags()
        // Until this call, add and edit events are not delivered to this presenter.
        tinyBus.register(this)

    }

    fun finish() {
        tinyBus.unregisterSafe(this)
    }

    /**
     * Both handlers share one name and differ only by event type; each reloads the whole list from
     * the database.
     */
    @Subscribe(mode = 1)
    fun onAnimalAdded(e: AnimalAddEvent) {
        loadAnimals()
    }

    @Subscribe(mode = 1)
    fun onAnimalAdded(e: AnimalEditEvent) {
        loadAnimals()
    }

    private fun loadAnimals() {
        DbUtility.findAllAsync(Animal::class.java) { animals ->
            // The animals "On Farm", the ones that can be sold, are passed once, reversed.
            soldAnimalActivity.loadAnimals(animals.filter { animal -> animal.status == "On Farm" }.reversed())
        }
    }

    private fun loadTags() {
        // Each stage becomes a tag whose id onFilterClicked later uses to query the animals in
        // that stage.
        DbUtility.findAllAsync(AnimalStage::class.java) { stages ->
            soldAnimalActivity.loadTags(stages.map { stage -> SoldAnimalFilterTag(stage.id,stage.name) })
        }
    }

    private fun onFilterClicked(tag: SoldAnimalFilterTag) {
        // As with search, the stage query's result is shown without the on-farm filter.
        Animal.getAnimalsInStageId(tag.id) { animals -> soldAnimalActivity.loadAnimals(animals) }
    }
}
