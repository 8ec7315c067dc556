/*
 * Drives an animal's health-history screen. It reads the "animal_id" extra from the hosting
 * activity's intent, loads that animal asynchronously, and builds a date-formatted list of its
 * vaccinations, treatments, services and pregnancy diagnoses for display. init wires the
 * activity's swipe, filter and finish callbacks and registers with the event bus. finish, reached
 * through the onFinish callback, undoes that registration. Filter tags rebuild a single-type list
 * from the database, and edit events for the same animal trigger a full reload.
 */
package com.sybelia.elunda.mobile.presenter

import com.sybelia.elunda.mobile.activities.herdinfo.AnimalInfo
import com.sybelia.elunda.mobile.activities.herdinfo.HealthInfoViewModel
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.Animal_Table
import com.sybelia.elunda.mobile.database.PregnancyDiagnosis
import com.sybelia.elunda.mobile.database.Treatment
import com.sybelia.elunda.mobile.database.Vaccination
import com.sybelia.elunda.mobile.database.Zervice
import com.sybelia.elunda.mobile.events.AnimalEditEvent
import com.sybelia.elunda.mobile.events.tinyBus
import com.sybelia.elunda.mobile.utilities.DbUtility
import de.halfbit.tinybus.Subscribe
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Keeps no state of its own: every lookup re-reads the id from the activity's intent, so results
 * follow whatever intent the activity currently holds.
 */
class AnimalInfoPresenter(val activity: AnimalInfo) {


    fun init() {
        loadAnimal()
        loadTags()
        // This registration is what lets onEditAnimal receive events, and it is balanced only by
        // finish, which the activity reaches through onFinish.
        tinyBus.register(this)
        // The callback gets a record id plus a HealthInfoViewModel type constant. The record is
        // deleted straight from the database, and nothing here rebuilds the list afterwards.
        activity.onSwipeToDelete = { id, type ->
            deleteHealthInfo(id, type)
        }

        activity.onFilterClicked {
            onFilterClicked(it)
        }

        activity.onFinish = {
            finish()
        }
    }

    fun finish() {
        tinyBus.unregister(this)
    }

    private fun loadAnimal() {
        val animal_id = activity.intent.getStringExtra("animal_id")
        // The callback receives null when no animal matches the id, and in that case the screen
        // closes instead of showing empty details.
        DbUtility.fetchOneAsync(Animal::class.java, Animal_Table.id.eq(animal_id)) { animal ->
            if (animal == null) {
                activity.finish()
            } else {
                activity.populateDetails(animal)
                // The fetched animal's id must be non-null. The health list is built synchronously
                // inside the async callback, after the details are shown.
                loadAnimalHealthInfo(animal.id!!)
                    .apply {
                        activity.setHealthInfo(this)
                    }
            }
        }
    }

    /**
     * Only the treatment, vaccination and service constants are matched. Any other type value, not
     * just the pregnancy one, reaches the pregnancy diagnosis delete with that id.
     */
    private fun deleteHealthInfo(id: String, type: String) {
        if (type == HealthInfoViewModel.TYPE_TREATMENT) {
            println("Deleting treatment")
            Treatment.deleteTreatment(id)
        } else if (type == HealthInfoViewModel.TYPE_VACCINATION) {
            println("Deleting vaccination")
            Vaccination.deleteVaccination(id)
        } else if (type == HealthInfoViewModel.TYPE_SERVICE) {
            println("Deleting service")
            Zervice.deleteZervice(id)
        } else {
            PregnancyDiagnosis.deletePregnancyDiagnosis(id)
        }
    }

    @Subscribe(mode = 1)
    fun onEditAnimal(animalEditEvent: AnimalEditEvent) {
        val id = activity.intent.getStringExtra("animal_id")
        // Events for other animals are ignored. A match reloads both the details and the full
        // unfiltered list, replacing whatever filtered view was shown.
        if (id == animalEditEvent.id) {
            loadAnimal()
        }
    }

    /**
     * The result is built in four blocks: vaccinations, then treatments, then services, then
     * pregnancy diagnoses. Each block is sorted newest first within itself, but the combined list
     * is not re-sorted by date across types.
     */
    private fun loadAnimalHealthInfo(id: String): List<HealthInfoViewModel> {
        val dates = mutableListOf<HealthInfoViewModel>()
        // Dates render as two-digit day, two-digit month and four-digit year, joined by slashes.
        // Locale.US keeps the digits fixed whatever the device locale.
        val format = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        Animal.getAnimalVaccinations(id)
            .sortedByDescending { it.dateofSubmission }
            .forEach {
                dates.add(
                    HealthInfoViewModel().apply {
                        // The vaccination date, name, disease and id are read without null
                        // handling, so vaccination records must have all four set.
                        date = format.format(it.dateofSubmission)
                        name_of_vaccine = it.name!!
                        healthtype = "Vaccination"
                        disease = it.disease!!
                        this.id = it.id!!
                        syncStatus = it.updateFlag
                    }
                )

            }

        // Kotlin orders null keys below any date, so treatments with no createdDate sort to the
        // end of their block and get a null display date.
        Animal.getAnimalTreatments(id)
            .sortedByDescending { it.createdDate }
            .forEach {
                dates.add(
                    HealthInfoViewModel().apply {
                        date = it.createdDate?.let { it1 -> format.format(it1) }
                        symptoms = it.symptoms
                        diagnosis = it.diagnosis
                        treatment = it.mitigation
                        this.id = it.id!!
                        healthtype = "Treatment"
                        syncStatus = it.updateFlag
                    }
                )
            }

        Animal.getAnimalZervices(id)
            .sortedByDescending { it.dos }
            .forEach {
                dates.add(
                    HealthInfoViewModel().apply {
                        // The display date falls back to dateOfSubmission when dos is null, but
                        // sorting uses dos alone. Such entries therefore land after every service
                        // that has a dos.
                        date = format.format(it.dos ?: it.dateOfSubmission)
                        service_round = it.service_round
                        type_of_service = it.type_of_service
                        // Only an exact "bull" copies the bull breed. Any other value, including
                        // null, copies the semen type instead, so exactly one of the two fields is
                        // set.
                        if (type_of_service == "bull") {
                            bull_breed = it.bull_breed
                        } else {
                            type_of_semen = it.type_of_semen
                        }
                        healthtype = "Service"
                        this.id = it.id!!
                        name_of_technician = it.name_of_technician
                        heat_observation_date = it.doh?.let { it1 -> format.format(it1) }
                        syncStatus = it.updateFlag
                    }
                )
            }

        Animal.getAnimalPregnancyDiagnoses(id)
            .sortedByDescending { it.dateOfSubmission }
            .forEach {
                dates.add(
                    HealthInfoViewModel().apply {
                        // Both pregnancy dates are optional and stay null when missing, and
                        // sorting puts diagnoses without a dateOfSubmission last.
                        date = it.dateOfSubmission?.let { it1 -> format.format(it1) }
                        edD_Date = it.ed_date?.let { it2 -> format.format(it2) }
                        healthtype = "Pregnancy"
                        result = it.result
                        this.id = it.id!!
                        syncStatus = it.updateFlag
                    }
                )
            }

        return dates

    }

    private fun loadTags() {
        // These literals must match the branch strings in onFilterClicked. A tag with no matching
        // branch always yields an empty list.
        val tags = arrayOf("Treatment", "Vaccination", "Pregnancy", "Service")
            .map { HealthFilterTag(it) }
        activity.loadTags(tags)
    }

    private fun onFilterClicked(tag: HealthFilterTag) {
        // Each branch repeats the matching block of loadAnimalHealthInfo. A change to how one
        // record type is mapped has to be made in both places to keep filtered and unfiltered rows
        // alike.
        val animal_id = activity.intent.getStringExtra("animal_id")
        val format = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        val dates = mutableListOf<HealthInfoViewModel>()
        when (tag.name) {
            "Vaccination" -> {
                // The extra is cast to a non-null String, so this path needs the "animal_id" extra
                // to be present.
                Animal.getAnimalVaccinations(animal_id as String)
                    .sortedByDescending { it.dateofSubmission }
                    .forEach {

                        dates.add(
                            HealthInfoViewModel().apply {
                                date = format.format(it.dateofSubmission)
                                name_of_vaccine = it.name!!
                                healthtype = "Vaccination"
                                disease = it.disease!!
                                id = it.id!!
                                syncStatus = it.updateFlag
                            }
                        )

                    }

            }
            "Service" -> {
                Animal.getAnimalZervices(animal_id as String)
                    .sortedByDescending { it.dos }
                    .forEach {

                        dates.add(
                            HealthInfoViewModel().apply {
                                date = format.format(it.dos ?: it.dateOfSubmission)
                                service_round = it.service_round
                                type_of_service = it.type_of_service
                                if (type_of_service == "bull") {
                                    bull_breed = it.bull_breed
                                } else {
                                    type_of_semen = it.type_of_semen
                                }
                                healthtype = "Service"
                                id = it.id!!
                                name_of_technician = it.name_of_technician
                                heat_observation_date = it.doh?.let { it1 -> format.format(it1) }
                                syncStatus = it.updateFlag
                            }
                        )
                    }

            }

            "Pregnancy" -> {
                Animal.getAnimalPregnancyDiagnoses(animal_id as String)
                    .sortedByDescending { it.dateOfSubmission }
                    .forEach {
                        dates.add(
                            HealthInfoViewModel().apply {
                                date = it.dateOfSubmission?.let { it1 -> format.format(it1) }
                                edD_Date = it.ed_date?.let { it2 -> format.format(it2) }
                                healthtype = "Pregnancy"
                                result = it.result
                                id = it.id!!
                                syncStatus = it.updateFlag
                            }
                        )
                    }

            }

            "Treatment" -> {
                Animal.getAnimalTreatments(animal_id as String)
                    .sortedByDescending { it.createdDate }
                    .forEach {

                        dates.add(
                            HealthInfoViewModel().apply {
                                date = it.createdDate?.let { it1 ->
                                    format.format(
                                        it1
                                    )
                                }
                                symptoms = it.symptoms
                                diagnosis = it.diagnosis
                                treatment = it.mitigation
                                id = it.id!!
                                healthtype = "Treatment"
                                syncStatus = it.updateFlag
                            }
                        )
                    }

            }
        }
        // Filtered results go to loadFilteredHealth rather than setHealthInfo. An unmatched tag
        // name still calls it, with an empty list.
        activity.loadFilteredHealth(dates)
    }
}
