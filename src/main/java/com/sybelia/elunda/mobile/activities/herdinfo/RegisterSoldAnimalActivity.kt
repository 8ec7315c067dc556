/*
 * Records that an animal was sold. The screen loads the animal named by the "animal_id" extra,
 * collects a sale date, notes and a numeric amount, then sets status, status date, details and
 * amountSold, saves them and opens AnimalInfo with the same id. The date field is held in this
 * class's companion dateView, which onCreate points at the field; the nested picker writes the
 * chosen day there as dd/MM/yyyy. The picker keeps its flag across recreation through its saved
 * state, and onDestroy replaces the companion view if it still holds this screen's field.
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

class RegisterSoldAnimalActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * A new fragment is assigned on every date click in onClick.
     */
    lateinit var mDatePickerDialogFragment: DatePickerDialogFragment


    private lateinit var inflater: LayoutInflater


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_sold_animal)
        val toolbar: Toolbar = findViewById(R.id.toolbar_register_sold_animal) as Toolbar
        setSupportActionBar(toolbar)




        // The picker fragment writes into this static view, so it must be set before any date
        // click.
        dateView = findViewById(R.id.animaldos) as TextView
        dateView.setOnClickListener(this)

        // The cast throws without "animal_id". Every use of animal goes through ?., so a null
        // animal shows "Sale of (null)" and is never saved.
        val getId = intent.getStringExtra("animal_id") as String
        val animal = Animal.getAnimal(getId)
        val animalName = findViewById<TextView>(R.id.animal_name)
        animalName.text = "Sale of (" + animal?.name + ")"

        inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        findViewById<IconicsTextView>(R.id.register_sold_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }

        })

        findViewById<IconicsButton>(R.id.lunda_animal).setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                val deathNotes = findViewById<EditText>(R.id.death_notes);
                val date = findViewById<TextView>(R.id.animaldos).text.toString()
                val notes = deathNotes.text.toString()
                val amount  = findViewById<TextView>(R.id.amount).text.toString()

                // All three fields are required, and the amount must read as a number. Text made only of
                // whitespace counts as blank.
                if(date.isBlank() || notes.isBlank() || amount.toDoubleOrNull() == null){
                    shortToast(this@RegisterSoldAnimalActivity,"Please fill the required fields!")
                }else{
                    animal?.status = "Sold"
                    animal?.dateOfStatus = date
                    animal?.details = notes
                    animal?.amountSold = amount.toDouble()
                    animal?.saveWithFlags()

                    shortToast(this@RegisterSoldAnimalActivity,"Success, ${animal?.name} has been marked sold!")
                    val intent = Intent(this@RegisterSoldAnimalActivity, AnimalInfo::class.java)
                    intent.putExtra("animal_id", getId)
                    startActivity(intent)

                }



            }

        })





    }




    //Date picker request
    override fun onClick(v: View?) {
        val id = v!!.id

        // A fresh fragment is built on each call, whatever the clicked id.
        mDatePickerDialogFragment = DatePickerDialogFragment()

        if (id == R.id.animaldos) {
            //status 1 is for date of Sale
            mDatePickerDialogFragment.setFlag(DatePickerDialogFragment.DOS_DATE)
            mDatePickerDialogFragment.show(supportFragmentManager, "datePicker")
        }
    }

    override fun onBackPressed() {
        finish()
    }

    // The companion's view would otherwise keep this closed screen alive.
    override fun onDestroy() {
        super.onDestroy()
        // The identity check skips the swap if another screen now owns the companion view.
        if (findViewById<TextView>(R.id.animaldos) === dateView) dateView = TextView(applicationContext)
    }



    companion object {
        lateinit var dateView: TextView
    }

    class DatePickerDialogFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
        private var flag: Int = 0
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Restores the flag after recreation. Without it, a recreated dialog would keep flag 0
            // and onDateSet would write nothing.
            if (savedInstanceState != null) flag = savedInstanceState.getInt("flag", flag)
            // Use the current date as the default date in the picker

            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)

            // Create a new instance of DatePickerDialog and return it
            val dialog = activity?.let { it1 -> DatePickerDialog(it1, this, year, month, day) }
            dialog?.datePicker?.maxDate = Dates.today.time
            return dialog as Dialog
        }

        fun setFlag(fl: Int) {
            flag = fl
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            // Pairs with the read in onCreateDialog under the same "flag" key.
            outState.putInt("flag", flag)
        }

        override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {

            val c = Calendar.getInstance()
            // Month is 0-based, so day 5 with month 2 formats as 05/03/ followed by the year; the
            // time of day stays as the current time but is not printed.
            c.set(year, month, day)

            val dateFormatInfo = SimpleDateFormat("dd/MM/yyyy")

            if (flag == DOS_DATE)
                // Any flag other than DOS_DATE drops the picked date.
                dateView.text = dateFormatInfo.format(c.time)

        }

        companion object {
            /**
             * Equals 1, and only this object can change it through the private setter.
             */
            var DOS_DATE = 1
                private set
        }
    }
}
