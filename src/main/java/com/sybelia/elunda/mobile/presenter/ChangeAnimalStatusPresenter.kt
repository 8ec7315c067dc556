/*
 * Sets up the screen for changing one animal's stage. The presenter is built with the activity, a
 * context and the animal id, and init() must be called once the views exist, because it looks them
 * up by id and binds them. It fills the calf spinner from the stored calves and the status spinner
 * from a string array, then wires the submit button. On submit the chosen status position decides
 * which stage is saved for the animal, and the user is then sent on to AnimalStatusActivity.
 */
package com.sybelia.elunda.mobile.presenter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.e_lunda.magicwand.e_lunda.R
import com.mikepenz.iconics.view.IconicsButton
import com.sybelia.elunda.mobile.activities.herdinfo.AnimalStatusActivity
import com.sybelia.elunda.mobile.activities.herdinfo.ChangeAnimalStatusActivity
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.AnimalStage
import com.sybelia.elunda.mobile.database.saveWithFlags
import com.sybelia.elunda.mobile.utilities.longToast
import com.sybelia.elunda.mobile.utilities.shortToast

class ChangeAnimalStatusPresenter(private val changeAnimalStatusActivity: ChangeAnimalStatusActivity, private val context: Context, private val animal_id: String) {

    /**
     * Returns this so construction and setup can be chained in a single expression.
     */
    fun init(): ChangeAnimalStatusPresenter {

        doAddDiagnosis(context,animal_id)
        return this
    }

    private fun doAddDiagnosis(context: Context, animal_id: String) {
        // When no stage is named "Calf", orEmpty() yields an empty id, and that empty id is still
        // passed to getStagedAnimals.
        val stage_id = AnimalStage.getAllStages().firstOrNull { (it.name == "Calf") }?.id.orEmpty()
        val calves_of_animal = mutableListOf<Animal>()
        val sorted_calves = Animal.getStagedAnimals(stage_id).sortedBy { it.name }
        if (sorted_calves.isNotEmpty()) {
            calves_of_animal.addAll(sorted_calves)
        }
        // A blank Animal goes in at index 0 as a prompt, so real calves start at position 1. With
        // three stored calves the spinner holds four entries.
        val select_empty = Animal()
        select_empty.name = "- Select One-"
        calves_of_animal.add(0, select_empty)
        val DictionaryAdapter = ArrayAdapter<Animal>(context, R.layout.animal_spinner, calves_of_animal)

        val animal_status_spinner = changeAnimalStatusActivity.findViewById<Spinner>(R.id.animal_status_spinner)
        val calf_spinner = changeAnimalStatusActivity.findViewById<Spinner>(R.id.calf_spinner)
        calf_spinner.adapter = DictionaryAdapter
        val status_adapter = ArrayAdapter.createFromResource(context,
                R.array.animal_status_array, android.R.layout.simple_spinner_item)
        // Specify the layout to use when the list of choices appears
        status_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Apply the adapter to the spinner
        animal_status_spinner.adapter = status_adapter

        animal_status_spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                animal_status_spinner.onItemSelectedListener = this
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // The calving date, lactation count and calf spinner are read on each click, but the stage
        // change below does not use them.
        changeAnimalStatusActivity.findViewById<IconicsButton>(R.id.submit_status).setOnClickListener(object : View.OnClickListener {


            override fun onClick(view: View) {

                val calvingdate = changeAnimalStatusActivity.findViewById<TextView>(R.id.calving_date)
                val calvingdate_text = calvingdate.text.toString()
                val lactations = changeAnimalStatusActivity.findViewById<EditText>(R.id.number_of_lactations)
                val lactations_text = lactations.text.toString()
                val calf_spinner_obj = changeAnimalStatusActivity.findViewById<Spinner>(R.id.calf_spinner)

                // If getAnimal returns null, the safe calls below skip the stage update and save,
                // but the toast and navigation still run.
                val animal = Animal.getAnimal(animal_id)

                // The position is read from the activity's companion statusSpinner rather than
                // from the local animal_status_spinner bound above. 0 asks the user to choose, 1
                // sets "Lactating", 2 sets "Non-Lactating", and any other position does nothing.
                when (ChangeAnimalStatusActivity.Companion.statusSpinner.selectedItemPosition) {
                    0 -> {
                        context.shortToast("Please select an animal stage")
                    }
                    1 -> {
                        val stage = AnimalStage.getStageByName("Lactating")
                        animal?.stage = stage
                        animal?.saveWithFlags()
                        context.longToast("Animal Stage successfully changed!")
                        // Each successful change opens a new AnimalStatusActivity instead of
                        // finishing this one.
                        val animal_intent = Intent(changeAnimalStatusActivity, AnimalStatusActivity::class.java)
                        changeAnimalStatusActivity.startActivity(animal_intent)

                    }
                    2 -> {
                        val stage = AnimalStage.getStageByName("Non-Lactating")
                        animal?.stage = stage
                        animal?.saveWithFlags()
                        context.longToast("Animal Stage successfully changed!")
                        val animal_intent = Intent(changeAnimalStatusActivity, AnimalStatusActivity::class.java)
                        changeAnimalStatusActivity.startActivity(animal_intent)
                    }

                }
            }
        })
    }

}
