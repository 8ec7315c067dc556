/*
 * Marks one animal as dead: it loads the animal named by the animal_id extra, takes a death date
 * from a picker and notes from a text field, then saves the animal with status "Dead" and opens
 * AnimalInfo for it. The date field opens a DatePickerDialogFragment flagged DOD_DATE, whose
 * onDateSet writes the formatted date into the companion's static dateView rather than into a view
 * it owns. Because that reference is shared, onCreate and onResume point it at this screen's field
 * and onDestroy detaches it.
 */
package com.sybelia.elunda.mobile.activities.herdinfo

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment

import com.e_lunda.magicwand.e_lunda.R
import com.mikepenz.iconics.view.IconicsButton
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.saveWithFlags
import com.sybelia.elunda.mobile.utilities.shortToast

import java.text.SimpleDateFormat
import java.util.Calendar

import khronos.Dates

class RegisterDeadAnimalActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var mDatePickerDialogFragment: DatePickerDialogFragment


    private lateinit var inflater: LayoutInflater

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_dead_animal)

        setSupportActionBar(findViewById<View>(R.id.toolbar_register_dead_animal) as Toolbar)

        dateView = findViewById<View>(R.id.animaldod) as TextView
        dateView.setOnClickListener(this)

        val animalID = intent.getStringExtra("animal_id")

        // A missing animal_id extra makes this cast throw, so the caller must always put it in the
        // intent.
        val animal = Animal.getAnimal(animalID as String)

        findViewById<TextView>(R.id.animal_name).text = "Death of (${animal?.name})"

        inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        findViewById<IconicsTextView>(R.id.register_dead_back).setOnClickListener {
            finish()
        }

        findViewById<IconicsButton>(R.id.lunda_animal).setOnClickListener {
            val animalNotes: EditText = findViewById(R.id.death_notes)
            val animalDOD = findViewById<View>(R.id.animaldod) as TextView

            val animalDODText = animalDOD.text.toString()
            val animalNotesText = animalNotes.text.toString()



            // Both the picked date and the notes must be non-blank; otherwise nothing is saved and
            // only the reminder toast shows.
            if (animalDODText.isNotBlank() && animalNotesText.isNotBlank()) {
                // These safe calls do nothing when getAnimal returned null.
                animal?.status = "Dead"
                animal?.dateOfStatus = animalDODText
                animal?.details = animalNotesText

                animal?.saveWithFlags()

                shortToast(this, "Success, ${animal?.name} has been marked dead!")
                // AnimalInfo is started without finishing this screen, so this screen stays on the
                // back stack beneath it.
                var animalInfoIntent = Intent(this, AnimalInfo::class.java)
                animalInfoIntent.putExtra("animal_id", animalID)
                startActivity(animalInfoIntent)
            } else {
                shortToast(this, "Please fill all fields!")
            }

        }

    }

    override fun onClick(v: View?) {
        // Only the date field registers this listener, so v is not null here and only animaldod is
        // matched.
        val id = v!!.id

        mDatePickerDialogFragment = DatePickerDialogFragment()

        when (id) {
            R.id.animaldod -> {
                mDatePickerDialogFragment.setFlag(DatePickerDialogFragment.DOD_DATE)
                mDatePickerDialogFragment.show(supportFragmentManager, "datePicker")
            }
        }
    }

    // The lost screen shares dateView, so this screen takes it back whenever it comes to the front.
    override fun onResume() {
        super.onResume()
        dateView = findViewById<View>(R.id.animaldod) as TextView
    }

    // The companion's view would otherwise keep this closed screen alive.
    override fun onDestroy() {
        super.onDestroy()
        // The identity check swaps the field only when it still holds this screen's view, leaving
        // a newer screen's view in place.
        if (findViewById<TextView>(R.id.animaldod) === dateView) dateView = TextView(applicationContext)
    }

    override fun onBackPressed() {

        finish()
    }





    /**
     * This class contains the method which displays the DatePickerDialog
     */
    class DatePickerDialogFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

        /**
         * Chooses which field onDateSet fills; the default 0 matches no constant, so an unflagged
         * dialog writes nothing.
         */
        private var flag: Int = 0

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // A recreated fragment comes back without setFlag being called, so the flag saved in
            // onSaveInstanceState is restored here.
            savedInstanceState?.let { flag = it.getInt("flag", flag) }
            // Use the current date as the default date in the lunda dialog
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            // Create a new instance of DatePickerDialog and return it
            val dialog: DatePickerDialog? = activity?.let { DatePickerDialog(it, this, year, month, day) }
            // Stops dates after today from being chosen.
            dialog?.datePicker?.maxDate = Dates.today.time
            return dialog as Dialog
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putInt("flag", flag)
        }

        fun setFlag(i: Int) {
            flag = i
        }

        override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            val cal = Calendar.getInstance()
            // cal keeps the current time of day, which the day-only format ignores; picking month
            // index 0 and day 7 gives "07/01/" followed by the year.
            cal.set(year, monthOfYear, dayOfMonth)
            val dateFormatter = SimpleDateFormat("dd/MM/yyyy")
            if (flag == DOD_DATE) {

                dateView.text = dateFormatter.format(cal.time)
            }
        }

        companion object {

            val DOD_DATE = 1
        }


    }

    companion object {
        lateinit var dateView: TextView

    }


}
