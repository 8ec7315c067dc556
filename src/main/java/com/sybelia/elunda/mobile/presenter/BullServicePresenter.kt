/*
 * Backs the bull service form: it fills the breed-type and breed spinners, preselects the breed of
 * the animal named by the intent's "animal_id" extra, and on save checks the inputs and records a
 * Zervice of type "bull". init must run first, because it builds the adapters and hooks the
 * activity's onSave to validateAndSave. Choosing a breed type replaces the breed spinner's adapter
 * with the matching string array. A successful save writes the service, marks the animal "not
 * pregnant", posts an AnimalEditEvent so subscribers such as the status list reload, and closes
 * the activity.
 */
package com.sybelia.elunda.mobile.presenter

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.activities.herdinfo.BullService
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.saveWithFlags
import com.sybelia.elunda.mobile.database.Zervice
import com.sybelia.elunda.mobile.events.AnimalEditEvent
import com.sybelia.elunda.mobile.events.tinyBus

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

class BullServicePresenter(
    private val bullServiceActivity: BullService,
    private val context: Context
) {


    /**
     * Only setBreedAdapter assigns this, so it stays unset until a breed type is chosen or
     * bindToUi finds a match.
     */
    lateinit var breedAdapter: ArrayAdapter<CharSequence>
    lateinit var breedTypeAdapter: ArrayAdapter<CharSequence>

    fun init() {
        setupUi()

        bullServiceActivity.onSave = {validateAndSave() }
    }



    private fun setupUi() {
        val animal = getAnimal()
        breedTypeAdapter = ArrayAdapter.createFromResource(
            context,
            R.array.breed_type, android.R.layout.simple_spinner_item
        )
        var spinner = bullServiceActivity.findViewById<Spinner>(R.id.animalsbreedType_spinner)!!

        breedTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.setAdapter(breedTypeAdapter)
        spinner = bullServiceActivity.findViewById<Spinner>(R.id.animalsbreedType_spinner)!!
        spinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(arg0: AdapterView<*>) {}
            // With an ArrayAdapter the row id equals the position, so picking row 2 loads
            // exotic_breed_type; row 0 matches no branch and leaves the breed spinner as it was.
            override fun onItemSelected(arg0: AdapterView<*>, arg1: View?, position: Int, l: Long) {
                if (l == 1L) {
                    setBreedAdapter(R.array.cross_breed_type)
                }
                else if (l == 2L) {
                    setBreedAdapter(R.array.exotic_breed_type)
                }
                else if (l == 3L) {
                    setBreedAdapter(R.array.indeginous_breed_type)
                }

            }
        })
        // Runs after the breed-type listener is attached, so the animal's stored breed is applied
        // to the breed spinner.
        bindToUi(animal)
    }

    private fun setBreedAdapter(breed_array: Int) {
        breedAdapter = ArrayAdapter.createFromResource(
            context,
            breed_array, android.R.layout.simple_spinner_item
        )
        val spinner = bullServiceActivity.findViewById<Spinner>(R.id.animalsbreed_spinner)!!
        breedAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = breedAdapter
        breedAdapter.notifyDataSetChanged()
    }



    /**
     * Searches each breed array for the stored breed, ignoring case; if it sits at index 4 of
     * exotic_breed_type, that array is loaded and row 4 selected. A breed found in several arrays
     * ends on the last match, and one found in none leaves the spinner untouched.
     */
    private fun bindToUi(a: Animal) {
        if (a.breed != null) {
            listOf(
                R.array.cross_breed_type,
                R.array.exotic_breed_type,
                R.array.indeginous_breed_type
            ).forEach {
                val indexOf = bullServiceActivity.resources.getStringArray(it).map { it.toLowerCase() }
                    .indexOf(a.breed!!.toLowerCase())
                if (indexOf != -1) {
                    setBreedAdapter(it)
                    bullServiceActivity.findViewById<Spinner>(R.id.animalsbreed_spinner).setSelection(indexOf)
                }
            }
        }

    }


    private fun validateAndSave() {
        var breed = bullServiceActivity.findViewById<Spinner>(R.id.animalsbreed_spinner)!!.selectedItem as String
        var surname: String?
        val dateOfservice = bullServiceActivity.findViewById<TextView>(R.id.date_bull_service)!!.text.toString()
        // The service date feeds both dos and dateOfSubmission below.
        surname = dateOfservice
        val service_round = bullServiceActivity.findViewById<EditText>(R.id.service_round)!!.text.toString()



        val heatDate = bullServiceActivity.findViewById<TextView>(R.id.last_heat_bull)!!.text.toString()
        // All four fields must be non-blank before anything is parsed or saved.
        if (breed!!.isBlank() || dateOfservice.isBlank() || service_round.isBlank() || heatDate.isBlank()) {
            Toast.makeText(context, "Please fill required fields", Toast.LENGTH_SHORT).show()
            return
        }
        // Breed entries starting with "--" are refused with a toast.
        if (breed!!.startsWith("--")) {
            Toast.makeText(context, "Please A Select Valid Breed", Toast.LENGTH_SHORT).show()
            return
        }
        val animalid = getAnimalIdFromIntent()
        // Dates are read day first; text that does not match makes parse throw ParseException
        // before either save.
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        // Unlike getAnimal, this path requires an existing animal id.
        val animal = Animal.getAnimal(animalid!!)!!
        val zervice = Zervice()
        zervice.id = UUID.randomUUID().toString()
        zervice.service_round = service_round
        zervice.bull_breed = breed
        zervice.doh = sdf.parse(heatDate)
        zervice.dos =  sdf.parse(surname)
        zervice.dateOfSubmission = sdf.parse(surname)
        zervice.updateFlag = 1
        zervice.type_of_service = "bull"
        zervice.animal = animal
        // The status change is saved by saveWithFlags two lines below.
        animal.pregnancy_status="not pregnant"
        // Both records are written before the event is posted, so subscribers that reload see the
        // new state.
        zervice.save()
        animal.saveWithFlags()
        tinyBus.post(AnimalEditEvent(animalid))
        bullServiceActivity.finish()
    }


    private fun getAnimal(): Animal {
        val animalid = getAnimalIdFromIntent()
        // A missing or blank id gives a fresh Animal with a random id, which is not saved here.
        return if (animalid.isNullOrBlank()) Animal().apply { id = UUID.randomUUID().toString() } else {
            Animal.getAnimal(animalid)!!
        }
    }


    /**
     * The intent must exist; the extra itself may be absent and come back null.
     */
    private fun getAnimalIdFromIntent() =
        bullServiceActivity.intent!!.getStringExtra("animal_id")

}
