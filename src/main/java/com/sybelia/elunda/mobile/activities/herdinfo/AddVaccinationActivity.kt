/*
 * Records a vaccination for the one animal whose id arrives in the "animal_id" intent extra.
 * onCreate fills the header, puts today's date in the date label and wires the submit button
 * through registerVaccination. Tapping the label opens the nested picker fragment, which writes
 * the chosen date back into the shared companion dateView. On submit the label text is parsed with
 * the same dd/MM/yyyy pattern used to write it, and a Vaccination is saved. An AnimalEditEvent is
 * then posted and the screen closes; back navigation opens AnimalInfo for the same id.
 */
package com.sybelia.elunda.mobile.activities.herdinfo

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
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
import com.sybelia.elunda.mobile.database.Vaccination
import com.sybelia.elunda.mobile.events.AnimalEditEvent
import com.sybelia.elunda.mobile.events.tinyBus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.UUID
import khronos.Dates
import khronos.toString

class AddVaccinationActivity : AppCompatActivity(),View.OnClickListener {
    private var calendar: Calendar? = null
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0
    companion object {
        /**
         * Kept in the companion so the static nested fragment can reach the label without an
         * activity reference; onCreate must assign it before any picker is shown or submit runs.
         */
        lateinit var dateView : TextView
    }
    lateinit var mDatePickerDialogFragment: DatePickerDialogFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_vaccination)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        val id = intent.getStringExtra("animal_id")
        dateView = findViewById<View>(R.id.date_of_vaccination) as TextView
        // The extra must be present, because casting a null extra to String throws.
        val animal: Animal? = Animal.getAnimal(id as String)
        val animalName = findViewById<TextView>(R.id.date_static)
        animalName.text = "Name: ${animal?.name}  Date: "
        // Written in the same pattern the submit handler parses, so submitting without opening the
        // picker records today.
        dateView.text = Dates.today.toString("dd/MM/yyyy")
        dateView.setOnClickListener(this)
        registerVaccination(id)

        findViewById<IconicsTextView>(R.id.vaccination_back).setOnClickListener {
            this.finish()
        }
    }



    override fun onClick(v: View) {
        val id = v.id
        // A fresh fragment is made on each click; setting the flag is what makes its onDateSet
        // write into dateView.
        mDatePickerDialogFragment = DatePickerDialogFragment()
        when(id){
            R.id.date_of_vaccination -> {
                mDatePickerDialogFragment.setFlag(DatePickerDialogFragment.VACCINATION_DATE)
                mDatePickerDialogFragment.show(supportFragmentManager, "datePicker")
            }
        }
    }
    fun registerVaccination(animal_id: String) {
        val vacciNameTv = findViewById<View>(R.id.vacci_name) as EditText
        val vacciDiseaseTv = findViewById<View>(R.id.vacci_disease) as EditText
        val submitBtn = findViewById<View>(R.id.submit_vaccination) as Button
        submitBtn.setOnClickListener {
            val vacciDiseaseTx = vacciDiseaseTv.text.toString()
            val vacciNameTx = vacciNameTv.text.toString()
            // Both fields must contain non-whitespace text; trimming is used only for this check,
            // and the saved values are the raw field text.
            if (vacciDiseaseTx.trim().isNotEmpty() &&  vacciNameTx.trim().isNotEmpty()){
                try {
                    val formatter = SimpleDateFormat("dd/MM/yyyy")
                    // A label that fails to parse throws into the catch below, so nothing is saved
                    // and the screen stays open.
                    val vacciDate = formatter.parse(dateView!!.text.toString()) as Date
                    // Create new vaccination
                    var vaccination = Vaccination()

                    vaccination.id = UUID.randomUUID().toString()
                    vaccination.name = vacciNameTv.text.toString()

                    vaccination.disease = vacciDiseaseTv.text.toString()
                    vaccination.dateofSubmission = vacciDate
                    vaccination.updateFlag = 1
                    vaccination.animal = Animal.getAnimal(animal_id)

                    vaccination.save()
                    // Posted only after save succeeds, announcing an edit to this animal id.
                    tinyBus.post(AnimalEditEvent(animal_id))
                    this.finish()
                }catch (e: Exception){
                    Toast.makeText(this,"Failed to save vaccination=> ${e.message}", Toast.LENGTH_LONG).show()
                }

            } else{
                Toast.makeText(this, "Please fill all required fields", Toast.LENGTH_LONG).show()
            }
        }
    }


    class DatePickerDialogFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
        companion object {
            const val VACCINATION_DATE = 1
        }
        /**
         * Defaults to 0, so a fragment shown without setFlag(VACCINATION_DATE) ignores the picked
         * date.
         */
        private var flag: Int = 0
        fun setFlag(i: Int){
            this.flag = i
        }
        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putInt("flag", flag)
        }
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Restores the flag after the fragment is recreated, because setFlag was called only
            // on the original instance.
            if (savedInstanceState != null) flag = savedInstanceState.getInt("flag", flag)
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val datePicker = activity?.let { DatePickerDialog(it,this,year,month,day) }
            // Caps selection at today, so no future vaccination date can be picked; the picker
            // always opens on the current date, not the label's date.
            datePicker?.datePicker?.maxDate = Dates.today.time

            return datePicker as Dialog
        }
        override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
            val c = Calendar.getInstance()
            // The picker's month is zero-based, as Calendar.set expects, so picking the 5th of
            // March gives month 2 and formats as "05/03/yyyy".
            c.set(year, month, day)
            val sdf = SimpleDateFormat("dd/MM/yyyy")

            if(flag == 1){
                dateView!!.text = sdf.format(c.time)
            }
        }
    }

    /**
     * Back opens AnimalInfo with the same animal id and finishes this screen.
     */
    override fun onBackPressed() {
        val id = intent.getStringExtra("animal_id")
        val secondActivity = Intent(this, AnimalInfo::class.java)
        secondActivity.putExtra("animal_id", id)
        startActivity(secondActivity)
        this.finish()
    }
}
