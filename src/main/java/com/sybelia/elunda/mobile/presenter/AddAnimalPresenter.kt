/*
 * Runs the add-or-edit animal screen. It fills the fields and spinners from an Animal and links
 * the spinners, so the chosen breed type sets the breed list and the chosen gender sets which
 * stages are offered. When the save button is clicked, it reads the fields back, checks them,
 * saves the animal and posts bus events. The "animal_id" intent extra is read again on each call
 * to decide between creating and editing. init must run first, because it sets up every adapter
 * and listener.
 */
package com.sybelia.elunda.mobile.presenter

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.e_lunda.magicwand.e_lunda.R
import com.jaredrummler.materialspinner.MaterialSpinner
import com.mikepenz.iconics.view.IconicsButton
import com.sybelia.elunda.mobile.activities.herdinfo.AddAnimalActivity
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.AnimalStage
import com.sybelia.elunda.mobile.database.Farm
import com.sybelia.elunda.mobile.database.markAsNew
import com.sybelia.elunda.mobile.database.saveWithFlags
import com.sybelia.elunda.mobile.events.AnimalAddEvent
import com.sybelia.elunda.mobile.events.AnimalEditEvent
import com.sybelia.elunda.mobile.events.StartSyncEvent
import com.sybelia.elunda.mobile.events.tinyBus
import com.sybelia.elunda.mobile.utilities.isDevMode
import com.sybelia.elunda.mobile.utilities.longToast
import khronos.Dates
import khronos.toDate
import khronos.toString
import java.util.Date
import java.util.UUID

/**
 * Uses the activity for view lookups, resources, the intent and finishing, and uses the context to
 * build adapters.
 */
class AddAnimalPresenter(private val addAnimalActivity: AddAnimalActivity, private val context: Context) {

     /**
      * genderAdapter is set during setupUi, but stageAdapter and breedAdapter are set only when a
      * listener fires or bindToUi finds a stage or breed, so reading them earlier throws
      * UninitializedPropertyAccessException.
      */
     lateinit var breedTypeAdapter: ArrayAdapter<CharSequence>
     lateinit var breedAdapter: ArrayAdapter<CharSequence>
     lateinit var stageAdapter: ArrayAdapter<AnimalStage>
     lateinit var genderAdapter: ArrayAdapter<CharSequence>

    /**
     * Returns this so that construction and setup can be chained in one expression.
     */
    fun init(): AddAnimalPresenter {
        setupUi()
        return this
    }

    private fun setupUi() {
        // With no "animal_id" this is the screen's new Animal, which saving fills in.
        val a = getOrCreateAnimal()
        breedTypeAdapter = ArrayAdapter.createFromResource(context,
                R.array.breed_type, android.R.layout.simple_spinner_item)
        val breedTypeSpinner = addAnimalActivity.findViewById<Spinner>(R.id.animalbreedType_spinner)
        breedTypeAdapter.setDropDownViewResource(android.R.layout
                .simple_spinner_dropdown_item)
        breedTypeSpinner.adapter = breedTypeAdapter

        // For resource-backed ArrayAdapters the item id equals the position, so id 2 (the third
        // entry) loads the exotic list, and position 0 loads nothing and leaves the breed spinner
        // as it was.
        breedTypeSpinner.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(arg0: AdapterView<*>, arg1: View?,
                                        position: Int, l: Long) {
                when {
                    l == 1L -> setBreedAdapter(R.array.cross_breed_type)
                    l == 2L -> setBreedAdapter(R.array.exotic_breed_type)
                    l == 3L -> setBreedAdapter(R.array.indeginous_breed_type)
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {

            }
        }

        val genderSpinner = addAnimalActivity.findViewById<Spinner>(R.id.gender_spinner)
        // Passes the selected id on as the stage filter, so id 1 and id 2 choose different stage
        // lists, and position 0 leaves the stage spinner unchanged.
        genderSpinner.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(arg0: AdapterView<*>, arg1: View?,
                                        position: Int, l: Long) {
                when {
                    l == 1L -> setStageAdapter(1)
                    l == 2L -> setStageAdapter(2)
                };
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {

            }
        }

        val statusSpinner = addAnimalActivity.findViewById<MaterialSpinner>(R.id.status_spinner)
        // The first entry is empty, so position 0 shows a blank status.
        val stuff = arrayOf("", "Sold", "Dead", "Lost")
        statusSpinner.setItems(*stuff)

        val statusAnimal = getOrCreateAnimal()
        statusSpinner.setText(statusAnimal.status)
        // All four branches act the same way: each opens the details dialog with the spinner's
        // current text unless that text is "On Farm".
        statusSpinner.setOnItemSelectedListener { spinner, i, l, o ->
            when {
                l == 0L -> when {
                    statusSpinner.text != "On Farm" -> addAnimalActivity.detailsDialog(statusSpinner.text as String)
                }
                l == 1L -> when {
                    statusSpinner.text != "On Farm" -> addAnimalActivity.detailsDialog(statusSpinner.text as String)
                }
                l == 2L -> when {
                    statusSpinner.text != "On Farm" -> addAnimalActivity.detailsDialog(statusSpinner.text as String)
                }
                l == 3L -> when {
                    statusSpinner.text != "On Farm" -> addAnimalActivity.detailsDialog(statusSpinner.text as String)
                }
            }
        }

        // The gender adapter must be attached before bindToUi, which looks up the animal's gender
        // position in it.
        genderAdapter = ArrayAdapter.createFromResource(context,
                R.array.gender_array, android.R.layout.simple_spinner_item)
        genderAdapter.setDropDownViewResource(android.R.layout
                .simple_spinner_dropdown_item)
        genderSpinner.adapter = genderAdapter

        // Binding runs after the adapters are attached, so the selections it sets are applied to
        // the filled spinners.
        bindToUi(a)


        // Any exception from validateAndSave, including its validation messages, is shown as a
        // toast, and the screen stays open because finish is never reached; the raw message
        // appears only in dev mode.
        addAnimalActivity.findViewById<IconicsButton>(R.id.lunda_animal).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val context: Context = addAnimalActivity
                try {
                    validateAndSave()
                } catch (e: Exception) {
                    if (isDevMode(context)) {
                        longToast(context, "Error Occurred While Saving: Reason -> "+ e.message)
                    } else {
                        longToast(context, "Service " + "Saving" + " Unavailable. Please Retry!")
                    }
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * A new adapter replaces the old list each time, so any previous breed selection is lost until
     * it is set again.
     */
    private fun setBreedAdapter(breed_array: Int) {
        breedAdapter = ArrayAdapter.createFromResource(context,
                breed_array, android.R.layout.simple_spinner_item)
        val breedSpinner = addAnimalActivity.findViewById<Spinner>(R.id.animalbreed_spinner)
        breedAdapter.setDropDownViewResource(android.R.layout
                .simple_spinner_dropdown_item)
        breedSpinner.adapter = breedAdapter
        breedAdapter.notifyDataSetChanged()
    }

    /**
     * With 2 only stages named Bull or Calf (ignoring case) remain, with 1 every stage except
     * Bull, and any other value keeps all stages.
     */
    private fun setStageAdapter(l: Long) {
        var options = AnimalStage.getAllStages()
        when {
            l == 2L -> options = AnimalStage.getAllStages().filter { it.name.equals("Bull", true) || it.name.equals("Calf", true) }
        }
        when {
            l == 1L -> options = AnimalStage.getAllStages().filter { !it.name.equals("Bull", true) }
        }
        stageAdapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, options)
        val stageSpinner = addAnimalActivity.findViewById<Spinner>(R.id.stage_spinner)
        stageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        stageSpinner.adapter = stageAdapter
        // The animal's current stage is kept if its id is in the filtered list; otherwise indexOf
        // gives -1, and maxOf turns that into 0, the first option.
        stageSpinner.setSelection(maxOf(0, options.map { it.id }.indexOf(getOrCreateAnimal().stage?.id)))
        stageAdapter.notifyDataSetChanged()
    }

    /**
     * Writes the animal's values into the views, using the same "dd/MM/yyyy" pattern for the date
     * that validateAndSave parses.
     */
    private fun bindToUi(a: Animal) {

        addAnimalActivity.findViewById<EditText>(R.id.animalname).setText(a.name)
        addAnimalActivity.findViewById<TextView>(R.id.animaldob).text = a.dob?.toString("dd/MM/yyyy")
        val statusSpinner = addAnimalActivity.findViewById<MaterialSpinner>(R.id.status_spinner)
        statusSpinner.setText(a.status)

        a.stage?.let {
            val options = AnimalStage.getAllStages()
            stageAdapter = ArrayAdapter(context,
                    android.R.layout.simple_spinner_item, options)
            val stageSpinner = addAnimalActivity.findViewById<Spinner>(R.id.stage_spinner)
            stageSpinner.setSelection(stageAdapter.getPosition(it))
        }

        a.gender?.let {
            val genderSpinner = addAnimalActivity.findViewById<Spinner>(R.id.gender_spinner)
            // Gender is saved in lowercase, so capitalize upper-cases the first letter before
            // matching the resource entry, e.g. "abc" becomes "Abc".
            genderSpinner.setSelection(genderAdapter.getPosition(a.gender?.capitalize()))
        }

        // The saved breed is lowercase, so each of the three breed lists is compared
        // case-insensitively; a match loads that list and selects the entry, and because forEach
        // never stops early, the last matching list wins.
        a.breed?.let {
            listOf(R.array.cross_breed_type,
                    R.array.exotic_breed_type,
                    R.array.indeginous_breed_type)
                    .forEach { breed_array ->
                        val breedType: List<String> = addAnimalActivity.resources.getStringArray(breed_array).map { e -> e.toLowerCase() }
                        val indexOf = breedType.indexOf(a.breed!!.toLowerCase())
                        if (indexOf != -1) {
                            setBreedAdapter(breed_array)
                            val breedSpinner = addAnimalActivity.findViewById<Spinner>(R.id.animalbreed_spinner)
                            breedSpinner.setSelection(indexOf)
                        }
                    }
        }
    }

    /**
     * The casts on selectedItem fail while a spinner has no item, for example the breed spinner
     * before any breed type is chosen; the click handler turns that failure into a toast.
     */
    private fun validateAndSave() {
        val name = addAnimalActivity.findViewById<EditText>(R.id.animalname).text.toString()
        val breed = addAnimalActivity.findViewById<Spinner>(R.id.animalbreed_spinner).selectedItem as String
        val dobString = addAnimalActivity.findViewById<TextView>(R.id.animaldob).text.toString()
        val gender = addAnimalActivity.findViewById<Spinner>(R.id.gender_spinner).selectedItem as String
        val stage = addAnimalActivity.findViewById<Spinner>(R.id.stage_spinner).selectedItem as AnimalStage?
        val status = addAnimalActivity.findViewById<MaterialSpinner>(R.id.status_spinner).text as String

        // stage is null when the stage spinner is empty, which happens until a gender has loaded
        // its options.
        if (breed.isBlank() || name.isBlank() || gender.isBlank() || stage == null) {
            throw RuntimeException("Please fill all required fields")
        }

        if (gender.startsWith("--")) throw RuntimeException("Please A Select Valid Stage")
        if (breed.startsWith("--")) throw RuntimeException("Please A Select Valid Breed")

        // An empty date field saves a null dob rather than failing to parse.
        val dob: Date? = if (dobString.isNotEmpty()) dobString.toDate("dd/MM/yyyy") else null

        // Changes the same instance that getOrCreateAnimal returns, so a new animal keeps its
        // UUID; tag is copied from the name, and the farm is always the one from Farm.getOnlyFarm.
        getOrCreateAnimal().apply {
            this.name = name
            tag = name
            this.breed = breed.toLowerCase()
            this.dob = dob
            this.gender = gender.toLowerCase()
            this.stage = stage
            // The created date is set only when creating; an edited animal keeps its existing
            // value.
            if (getAnimalIdFromIntent().isNullOrBlank()) createdDate = Dates.today
            farm = Farm.getOnlyFarm()
            this.status = status
        }.also {
            it.saveWithFlags()
            fireEvents(it)
            addAnimalActivity.finish()
        }
    }

    /**
     * Checks the intent again to choose add or edit, then always asks for a sync; the id is
     * non-null because new animals get a UUID when they are created.
     */
    private fun fireEvents(it: Animal) {
        when (getAnimalIdFromIntent().isNullOrBlank()) {
            true -> {
                tinyBus.post(AnimalAddEvent(it.id!!))
            }
            else -> {
                tinyBus.post(AnimalEditEvent(it.id!!))
            }
        }
        tinyBus.post(StartSyncEvent())
    }

    /**
     * Built once per presenter on first use, marked new and given a random UUID, so it has an id
     * before it is saved.
     */
    private val newAnimal by lazy { Animal().markAsNew().apply { id = UUID.randomUUID().toString() } }

    /**
     * For an existing id the animal is looked up on every call rather than cached, and the !!
     * throws if no animal has that id.
     */
    fun getOrCreateAnimal(): Animal {
        getAnimalIdFromIntent().let {
            return when {
                // A missing or blank id gives the one new animal of this screen, so the status
                // dialog and the save write the same row.
                it.isNullOrBlank() -> newAnimal
                else -> Animal.getAnimal(it!!)!!
            }
        }
    }

    /**
     * Returns null when the activity was started without the extra.
     */
    private fun getAnimalIdFromIntent() = addAnimalActivity.intent.getStringExtra("animal_id")
}
