/*
 * Records that an animal is lost. The screen loads the animal named by the "animal_id" extra, lets
 * the user pick a date and type notes, then sets the animal's status, status date and details,
 * saves it and opens AnimalInfo with the same id. Date entry relies on a static TextView held by
 * RegisterDeadAnimalActivity: this screen points it at its own date field in onCreate and
 * onResume, and replaces it with a throwaway view on destroy if it still holds that field. The
 * nested picker formats the chosen day as dd/MM/yyyy and writes it into that static view when its
 * flag is DOD_DATE.
 */
package com.sybelia.elunda.mobile.activities.herdinfo

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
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

class RegisterLostAnimalActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * A new fragment is assigned on every date click in onClick, and that is the only place it is
     * read.
     */
    lateinit var mDatePickerDialogFragment: RegisterDeadAnimalActivity.DatePickerDialogFragment


    private lateinit var inflater: LayoutInflater


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_lost_animal)
        val toolbar: Toolbar = findViewById(R.id.toolbar_register_lost_animal) as Toolbar
        setSupportActionBar(toolbar)




        // The shared date picker of RegisterDeadAnimalActivity writes into this view
        RegisterDeadAnimalActivity.dateView = findViewById(R.id.animaldod) as TextView
        RegisterDeadAnimalActivity.dateView.setOnClickListener(this)

        // The cast throws if the caller did not pass "animal_id". Every later use of animal goes
        // through ?., so a null result shows "Loss of (null)" and leaves nothing set or saved.
        val getId = intent.getStringExtra("animal_id") as String
        val animal = Animal.getAnimal(getId)
        val animalName = findViewById<TextView>(R.id.animal_name)
        animalName.text = "Loss of (" + animal?.name + ")"

        inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        findViewById<IconicsTextView>(R.id.register_dead_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }

        })

        findViewById<IconicsButton>(R.id.lunda_animal).setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                val deathNotes = findViewById<EditText>(R.id.death_notes);
                val date = findViewById<TextView>(R.id.animaldod).text.toString()
                val notes = deathNotes.text.toString()

                // isBlank treats whitespace-only text as empty, so notes of only spaces are
                // rejected.
                if(date.isBlank() || notes.isBlank()){
                    shortToast(this@RegisterLostAnimalActivity,"Please fill all fields!")
                }else{
                    // All three fields are set before saveWithFlags so that a single save writes
                    // them together. The date is stored as the field's text, which is dd/MM/yyyy
                    // once a date has been picked.
                    animal?.status = "Lost"
                    animal?.dateOfStatus = date
                    animal?.details = notes
                    animal?.saveWithFlags()

                    shortToast(this@RegisterLostAnimalActivity,"Success, ${animal?.name} has been marked lost!")
                    val intent = Intent(this@RegisterLostAnimalActivity, AnimalInfo::class.java)
                    // The id is passed on under the same key it arrived with.
                    intent.putExtra("animal_id", getId)
                    startActivity(intent)

                }



            }

        })





    }




    //Date picker request
    override fun onClick(v: View?) {
        // The !! throws on a null view, but only the date field is registered with this listener.
        val id = v!!.id

        // A fresh fragment is built on each call, even when the id does not match.
        mDatePickerDialogFragment = RegisterDeadAnimalActivity.DatePickerDialogFragment()

        if (id == R.id.animaldod) {
            //status 1 is for date of death
            mDatePickerDialogFragment.setFlag(RegisterDeadAnimalActivity.DatePickerDialogFragment.DOD_DATE)
            // The fragment is shown under the tag "datePicker" on this activity's fragment
            // manager.
            mDatePickerDialogFragment.show(supportFragmentManager, "datePicker")
        }
    }

    // The picker's view is taken back whenever this screen comes to the front again.
    override fun onResume() {
        super.onResume()
        RegisterDeadAnimalActivity.dateView = findViewById(R.id.animaldod) as TextView
    }

    // The shared view would otherwise keep this closed screen alive.
    override fun onDestroy() {
        super.onDestroy()
        // The identity check leaves the shared view alone if another screen has since pointed it
        // at its own field.
        if (findViewById<TextView>(R.id.animaldod) === RegisterDeadAnimalActivity.dateView)
            RegisterDeadAnimalActivity.dateView = TextView(applicationContext)
    }

    override fun onBackPressed() {
        finish()
    }



    companion object {
        lateinit var dateView: TextView
    }

    /**
     * Writes into RegisterDeadAnimalActivity.dateView rather than this class's companion dateView;
     * onClick above shows RegisterDeadAnimalActivity's picker, not this class.
     */
    class DatePickerDialogFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
        /**
         * Stays 0 until setFlag is called, and with 0 onDateSet writes nothing.
         */
        private var flag: Int = 0
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Use the current date as the default date in the picker

            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)

            // Create a new instance of DatePickerDialog and return it
            val dialog = activity?.let { it1 -> DatePickerDialog(it1, this, year, month, day) }
            // Caps the picker at Dates.today, so later days cannot be chosen.
            dialog?.datePicker?.maxDate = Dates.today.time
            // The cast throws when the fragment has no activity, since the dialog is then null.
            return dialog as Dialog
        }

        fun setFlag(fl: Int) {
            flag = fl
        }

        override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {

            val c = Calendar.getInstance()
            // Month is 0-based, as the picker gives it, so day 5 with month 2 formats as 05/03/
            // followed by the year.
            c.set(year, month, day)

            val dateFormatInfo = SimpleDateFormat("dd/MM/yyyy")

            if (flag == DOD_DATE)
                RegisterDeadAnimalActivity.dateView.text = dateFormatInfo.format(c.time)

        }

        companion object {
            /**
             * Equals 1, and the private setter stops outside code from changing it.
             */
            var DOD_DATE = 1
                private set
        }
    }
}
