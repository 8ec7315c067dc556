/*
 * A screen for adding an animal: tapping the date-of-birth field opens a date picker, and a status
 * dialog records status details through the presenter. onCreate stores the date text view in a
 * companion field, so the nested DatePickerDialogFragment can write the picked date into it
 * without a reference to the activity. detailsDialog shows one of two layouts depending on the
 * status. Its Save button merges the fields of both layouts and passes them to saveStatus, which
 * updates the presenter's animal and saves it.
 */
package com.sybelia.elunda.mobile.activities.herdinfo

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment

import com.e_lunda.magicwand.e_lunda.R
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.saveWithFlags
import com.sybelia.elunda.mobile.presenter.AddAnimalPresenter

import java.text.SimpleDateFormat
import java.util.Calendar

import khronos.Dates

class AddAnimalActivity : AppCompatActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener {
    companion object {
        /**
         * Set in onCreate and written by DatePickerDialogFragment.onDateSet. Because it is
         * lateinit, reading it before onCreate has run throws.
         */
        lateinit var dateView: TextView

    }                 //text box to show selected date
    private var calendar: Calendar? = null    //object of calendar
    private var day: Int = 0;
    private var month: Int = 0;
    private var year: Int = 0;
    private var datePicker: DatePicker? = null
    private val presenter = AddAnimalPresenter(this, this)
    lateinit var mDatePickerDialogFragment: DatePickerDialogFragment
    private lateinit var inflater: LayoutInflater
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_animal)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        dateView = findViewById<View>(R.id.animaldob) as TextView
        dateView.setOnClickListener(this)
        inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        findViewById<IconicsTextView>(R.id.add_animal_to_animallist).setOnClickListener {
            finish()
        }
        presenter.init()
    }

    override fun onClick(v: View) {
        val id = v.id
        // A new fragment is created on every click, but only a click on the date-of-birth view
        // flags it and shows it.
        mDatePickerDialogFragment = DatePickerDialogFragment()
        when (id) {
            R.id.animaldob -> {
                mDatePickerDialogFragment.setFlag(DatePickerDialogFragment.DOB_DATE)
                mDatePickerDialogFragment.show(supportFragmentManager, "datePicker")
            }
        }
    }

    fun detailsDialog(selectedItem: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("ANIMAL STATUS: '$selectedItem'")
        val v = inflater.inflate(R.layout.dialog_animal_status, null)
        val v2 = inflater.inflate(R.layout.dialog_animal_status2, null)
        // The match is exact and case-sensitive: only "Sold" gets the layout with an amount field,
        // and every other status gets the second layout.
        if (selectedItem == "Sold") {
            builder.setView(v)
        } else {
            builder.setView(v2)
        }
        builder.setPositiveButton("Save") { _, _ ->
            val details = v.findViewById<EditText>(R.id.status_details)
            val date = v.findViewById<EditText>(R.id.status_date)
            val amount = v.findViewById<EditText>(R.id.status_amount)
            val details2 = v2.findViewById<EditText>(R.id.status_details2)
            val date2 = v2.findViewById<EditText>(R.id.status_date2)
            // Both layouts are inflated but only one is shown, so the fields of the hidden one
            // stay empty and ifEmpty takes the text of the shown one. For example, with "Died" the
            // fields of v are empty, so the text from v2 is used, and the blank amount still
            // reaches saveStatus as 0.0.
            val details2Text = details.text.ifEmpty { details2.text }
            val date2Text = date.text.ifEmpty { date2.text }
            // A blank amount, or one that is not a number, is saved as 0.0, so am is never null here.
            val am: Double? = amount.text.toString().toDoubleOrNull() ?: 0.0
            saveStatus(am, details2Text.toString(), date2Text.toString())
            Toast.makeText(this, "Saved!", Toast.LENGTH_SHORT).show()
        }
        builder.setNegativeButton("Cancel") { _, _ ->
            finish()
        }
        builder.create().show()
    }

    override fun onBackPressed() {
        finish()
    }

    fun saveStatus(amount: Double?, details: String, date: String) {
        val animal: Animal = presenter.getOrCreateAnimal()
        // Details and status date are always overwritten, even with empty strings.
        animal.details = details
        animal.dateOfStatus = date
        // Only a non-null amount replaces amountSold; a null keeps the stored value. detailsDialog
        // always passes a number here.
        if (amount != null) {
            animal.amountSold = amount
        }
        animal.saveWithFlags()

    }

    override fun onItemSelected(parent: AdapterView<*>, view: View, pos: Int, id: Long) {

    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }

    class DatePickerDialogFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

        /**
         * The value 0 matches no flag, so a fragment shown without setFlag ignores the picked
         * date.
         */
        private var flag: Int = 0

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // A recreated fragment comes back through its no-argument constructor, so the flag set
            // by setFlag is read back from the value onSaveInstanceState stored. Without this, the
            // recreated picker would no longer update the birth date.
            savedInstanceState?.let { flag = it.getInt("flag", flag) }
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)
            val datePickerDialog = this.activity?.let { DatePickerDialog(it, this, year, month, day) }
            // The picker opens on today and cannot go past it, so no future date can be chosen.
            datePickerDialog?.datePicker?.maxDate = Dates.today.time

            return datePickerDialog as Dialog
        }

        fun setFlag(i: Int) {
            flag = i
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putInt("flag", flag)
        }

        override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {

            val cal = Calendar.getInstance()
            // Calendar months are zero-based, like monthOfYear. Picking 5 March 2020 arrives as
            // month 2 and is formatted as "05/03/2020".
            cal.set(year, monthOfYear, dayOfMonth)
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            if (flag == DOB_DATE) {
                dateView.text = sdf.format(cal.time)
            }
        }

        companion object {
            val DOB_DATE = 1
        }
    }

}
