/*
 * Records a health treatment for one animal, which is looked up from the "animal_id" intent extra.
 * onCreate shows the animal's name and a date field set to today. Tapping the date opens the
 * nested DatePickerDialogFragment, which writes the chosen date back through the shared companion
 * dateView. The submit button runs saveTreatment, which checks the three text fields, parses the
 * date with the same dd/MM/yyyy pattern, saves a Treatment, posts AnimalEditEvent and closes.
 * dateView must be assigned in onCreate before the fragment or saveTreatment reads it.
 */
package com.sybelia.elunda.mobile.activities.herdinfo

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.e_lunda.magicwand.e_lunda.R
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.Treatment
import com.sybelia.elunda.mobile.events.AnimalEditEvent
import com.sybelia.elunda.mobile.events.tinyBus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.UUID
import khronos.Dates
import khronos.toString

class AddTreatmentActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Together with day and month below, this is passed as the starting value to the dialog
     * created for id 999.
     */
    private var year: Int = 0


    /**
     * A new fragment is created on every click in onClick.
     */
    lateinit var mDatePickerDialogFragment: DatePickerDialogFragment


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_health)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        // dateView lives in the companion so that the nested fragment class, which has no
        // reference to this activity, can write to it.
        dateView = findViewById<View>(R.id.date_of_treatment) as TextView

        val id = intent.getStringExtra("animal_id")
        // The cast throws if the extra is missing. If no animal matches, the label shows "null" as
        // the name.
        val animal = Animal.getAnimal(id as String)
        findViewById<TextView>(R.id.date_static).text = "Name: ${animal?.name}  Date: "

        dateView.run {
            // This pattern must match the one in saveTreatment, or the default date will not
            // parse.
            text = Dates.today.toString("dd/MM/yyyy")
            setOnClickListener(this@AddTreatmentActivity)
        }

        (findViewById(R.id.treatment_back) as IconicsTextView).setOnClickListener {
            finish()
        }

        bindHandlers()

    }

    override fun onClick(v: View) {
        mDatePickerDialogFragment = DatePickerDialogFragment()
        when (v.id) {
            R.id.date_of_treatment -> {
                // The flag picks which field onDateSet fills. TREATMENT_DATE is the only case
                // handled.
                mDatePickerDialogFragment.setFlag(DatePickerDialogFragment.TREATMENT_DATE)
                mDatePickerDialogFragment.show(supportFragmentManager, "datePicker")
            }
        }

    }

    private fun bindHandlers() {
        (findViewById<View>(R.id.submit_treatment) as Button).setOnClickListener {
            saveTreatment()
        }
    }

    class DatePickerDialogFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
        private var flag: Int = 0

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Restores the flag after the fragment is recreated. Without it the flag is 0 and
            // onDateSet writes nothing.
            savedInstanceState?.let { flag = it.getInt("flag", flag) }
            val cal = Calendar.getInstance()
            val year = cal.get(Calendar.YEAR)
            val month = cal.get(Calendar.MONTH)
            val day = cal.get(Calendar.DAY_OF_MONTH)
            val dialog = activity?.let { DatePickerDialog(it, this, year, month, day) }
            // Dates after today cannot be picked.
            dialog?.datePicker?.maxDate = Dates.today.time
            return dialog as Dialog
        }

        fun setFlag(flag: Int) {
            this.flag = flag
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putInt("flag", flag)
        }

        override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
            val calendar = Calendar.getInstance()
            // The picker's month is 0-based, the same as Calendar's. For example, (2024, 2, 5)
            // formats as "05/03/2024".
            calendar.set(year, month, day)
            val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
            when (flag) {
                TREATMENT_DATE -> {
                    dateView.text = simpleDateFormat.format(calendar.time)
                }
            }
        }

        companion object {
            val TREATMENT_DATE = 1
        }
    }


    private var day = 0
    private var month: Int = 0

    fun setDate(view: View) {
        showDialog(999)
    }

    /**
     * Builds the dialog for showDialog(999). Any other id returns null.
     */
    override fun onCreateDialog(id: Int): Dialog? {
        return if (id == 999)
            DatePickerDialog(
                this,
                myDateListener, year, month, day
            ) else null
    }

    private val myDateListener =
        DatePickerDialog.OnDateSetListener { picker, year, month, day ->
            showDate(year, month + 1, day)
        }

    private fun showDate(year: Int, month: Int, day: Int) {
        dateView.text = StringBuilder().append(day).append("/").append(month)
            .append("/").append(year)
    }

    private fun saveTreatment() {
        val animalId = intent.getStringExtra("animal_id")
        val symptomsEditText = findViewById<View>(R.id.symptoms) as EditText
        val diagnosisEditText = findViewById<View>(R.id.diagnosis) as EditText
        val treatmentEditText = findViewById<View>(R.id.treatment) as EditText

        // Trimming removes every character at or below a space, including control characters.
        val diagnosis = diagnosisEditText.text.toString().trim { it <= ' ' }
        val mitigation = treatmentEditText.text.toString().trim { it <= ' ' }
        val symptoms = symptomsEditText.text.toString().trim { it <= ' ' }

        // If any field is blank, the save is skipped and the activity stays open.
        if (symptoms.isEmpty() || diagnosis.isEmpty() || mitigation.isEmpty()) {
            Toast.makeText(this, "Please fill all required fields", Toast.LENGTH_LONG).show()
            return
        }

        // A parse failure or a save error is shown as a toast, and the activity is not closed.
        try {
            val formatter = SimpleDateFormat("dd/MM/yyyy")
            val date = formatter.parse(dateView.text.toString())

            val treatment = Treatment()
            treatment.id = UUID.randomUUID().toString()
            treatment.symptoms = symptoms
            treatment.diagnosis = diagnosis
            treatment.mitigation = mitigation
            treatment.createdDate = date
            treatment.updateFlag = 1
            treatment.animal = Animal.getAnimal(animalId as String)
            treatment.save()
            // The event is posted only after save returns, so listeners see the new treatment.
            tinyBus.post(AnimalEditEvent(animalId))
            finish()
        } catch (e: Exception) {
            Toast.makeText(
                this,
                "Failed to save treatment=> ${e.message}",
                Toast.LENGTH_LONG
            )
                .show()
        }
    }

    override fun onBackPressed() {
        finish()
    }

    companion object {
        /**
         * This static holds the view of the most recently created activity.
         */
        lateinit var dateView: TextView

    }
}
