/*
 * Records an artificial-insemination service for one animal. The animal id comes from the
 * launching intent. Tapping either date field opens a DatePickerDialogFragment, and its flag
 * decides which of the two shared date views gets the picked date. The submit listener wired in
 * registerService checks that all five inputs are filled. It then builds and saves a Zervice,
 * marks the animal not pregnant, posts an AnimalEditEvent and closes the screen.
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
import com.sybelia.elunda.mobile.database.Zervice
import com.sybelia.elunda.mobile.database.saveWithFlags
import com.sybelia.elunda.mobile.events.AnimalEditEvent
import com.sybelia.elunda.mobile.events.tinyBus

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.UUID

import khronos.Dates

class AddServiceActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var mDatePickerDialogFragment: DatePickerDialogFragment

    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0

    private lateinit var calendar: Calendar

    //we also create a companion object to hold a reference to the dateView for later use
    // in the class
    companion object {
        /**
         * Kept in the companion because DatePickerDialogFragment is a nested, not inner, class and
         * has no reference to the activity instance. onCreate assigns both views, so it must run
         * before any onDateSet writes to them.
         */
        lateinit var dateView: TextView
        lateinit var dateViewHeat: TextView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_service)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        findViewById<IconicsTextView>(R.id.addservice_to_home).setOnClickListener {
            finish()
        }
        // The cast throws if the intent has no "animal_id" extra, so callers must always supply
        // it.
        val animalId = intent.getStringExtra("animal_id") as String
        val animal = Animal.getAnimal(animalId)

        findViewById<TextView>(R.id.animal_name_service).setText("(${animal?.name})")

        dateView = findViewById<View>(R.id.date_of_service) as TextView
        dateViewHeat = findViewById<View>(R.id.date_of_heat) as TextView
        // Both date fields share this activity's onClick, which tells them apart by view id.
        dateView.setOnClickListener(this)
        dateViewHeat.setOnClickListener(this)
        // Called once here, so the submit listener exists only after the views above are found.
        registerService(animalId)
    }

    override fun onClick(v: View) {
        val id = v.getId()
        // A new fragment is made on every tap, and its flag is set before show so onCreateDialog
        // and onDateSet see the right target.
        mDatePickerDialogFragment = DatePickerDialogFragment()
        if (id == R.id.date_of_service) {
            mDatePickerDialogFragment.setFlag(DatePickerDialogFragment.SERVICE_DATE)
            mDatePickerDialogFragment.show(supportFragmentManager, "datePicker")
        } else if (id == R.id.date_of_heat) {
            mDatePickerDialogFragment.setFlag(DatePickerDialogFragment.HEAT_DATE)
            mDatePickerDialogFragment.show(supportFragmentManager, "datePicker")
        }
    }

    // display the given date on the date of service text view
    private fun showDate(year: Int, month: Int, day: Int) {
        dateView.setText(
                StringBuilder().append(day).append("/").append(month).append("/").append(
                        year
                ))
    }

    private fun showHeatDate(year: Int, month: Int, day: Int) {
        dateViewHeat.setText(
                StringBuilder().append(day).append("/").append(month).append("/").append(
                        year
                ))
    }

    private fun registerService(animalId: String) {
        val service_round = findViewById<View>(R.id.service_round) as EditText
        val type_of_semen = findViewById<View>(R.id.semen_type) as EditText
        val date_of_service = findViewById<View>(R.id.date_of_service) as TextView
        val date_of_heat = findViewById<View>(R.id.date_of_heat) as TextView
        val name_of_technician = findViewById<View>(R.id.technician_name) as EditText
        val submitService = findViewById<View>(R.id.submit_service) as Button
        //set on click listener to the button submitService
        submitService.setOnClickListener {
            //getting text from the edittext fields
            val servicer = service_round.text.toString().trim { it <= ' ' }
            val semener = type_of_semen.text.toString().trim { it <= ' ' }
            val dater = date_of_service.text.toString().trim { it <= ' ' }
            val dateh = date_of_heat.text.toString().trim { it <= ' ' }
            val technician = name_of_technician.text.toString().trim { it <= ' ' }
            // do all operations in a try or catch block
            when {
                // The save runs only when all five trimmed fields are non-empty. Otherwise only
                // the toast in the else branch is shown.
                servicer.isNotEmpty() && semener.isNotEmpty() && dater.isNotEmpty() && dateh.isNotEmpty() && technician.isNotEmpty() -> {
                    try {
                        // change the date format to meet our requirments
                        val format = SimpleDateFormat("dd/MM/yyyy")

                        // get the date
                        val dateOfSubmission = format.parse(dateView.getText().toString())
                        val zervice = Zervice()
                        // A missing animal throws here, before anything is saved, and the catch
                        // turns it into a toast.
                        val animal = Animal.getAnimal(animalId)!!
                        zervice.id = UUID.randomUUID().toString()
                        // The stored values are the untrimmed field texts, while the check above
                        // used the trimmed ones.
                        zervice.service_round = service_round.getText().toString()
                        zervice.type_of_semen = type_of_semen.getText().toString()
                        zervice.doh = format.parse(date_of_heat.getText().toString())
                        zervice.dos = format.parse(date_of_service.getText().toString())
                        zervice.name_of_technician = name_of_technician.getText().toString()
                        zervice.dateOfSubmission = dateOfSubmission
                        zervice.type_of_service = "ai"
                        zervice.updateFlag = 1
                        zervice.animal = animal
                        // Recording a new service resets the animal's pregnancy status. The animal
                        // is saved through saveWithFlags before the service row is saved.
                        animal.pregnancy_status = "not pregnant"
                        animal.saveWithFlags()
                        zervice.save()

                        // Emit the event informing there has been a change to this animal ID
                        tinyBus.post(
                                AnimalEditEvent(
                                        animalId
                                ))
                        finish()
                    } catch (e: Exception) {
                        // Any exception from parsing, the animal lookup or either save ends here.
                        // The activity stays open so the user can correct the input.
                        Toast.makeText(
                                this@AddServiceActivity,
                                "Failed to save Service=> " + e.message,
                                Toast.LENGTH_LONG
                        ).show()
                    }

                }
                else -> Toast.makeText(
                        this@AddServiceActivity,
                        "Please fill all required fields",
                        Toast.LENGTH_LONG
                ).show()
            }
        }//end of click listener
    }

    class DatePickerDialogFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
        private var flag: Int = 0

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Restores the flag written by onSaveInstanceState, so a re-created dialog still
            // targets the same date view.
            savedInstanceState?.let { flag = it.getInt("flag", flag) }
            // use current date as date picker initial date
            val cal = Calendar.getInstance()
            val year = cal.get(Calendar.YEAR)
            val month = cal.get(Calendar.MONTH)
            val dayOfMonth = cal.get(Calendar.DAY_OF_MONTH)

            // The dialog is built only while the fragment is attached to an activity. The cast on
            // the return needs a non-null dialog.
            val datePickerDialog = activity?.let {
                DatePickerDialog(
                        it, this,
                        year,
                        month,
                        dayOfMonth
                )
            }
            // Caps the picker at Dates.today, so no later day can be chosen.
            datePickerDialog?.datePicker?.maxDate = Dates.today.time
            return datePickerDialog as Dialog
        }

        fun setFlag(FLAG: Int) {
            flag = FLAG
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putInt("flag", flag)
        }

        override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
            val cal = Calendar.getInstance()
            // DatePicker months are zero-based like Calendar, and the MM pattern prints them
            // one-based. For example, month 2 is written as "03". The output uses the same
            // dd/MM/yyyy pattern the submit handler parses.
            cal.set(year, month, day)
            val format = SimpleDateFormat("dd/MM/yyyy")
            // A flag matching neither constant leaves both views unchanged.
            if (flag == SERVICE_DATE) {
                dateView.setText(format.format(cal.time))
            } else if (flag == HEAT_DATE) {
                dateViewHeat.setText(format.format(cal.time))
            }
        }

        companion object {
            /**
             * Because flag defaults to 0, a fragment shown without setFlag writes to the service
             * date view.
             */
            val SERVICE_DATE = 0
            val HEAT_DATE = 1
        }
    }
}
