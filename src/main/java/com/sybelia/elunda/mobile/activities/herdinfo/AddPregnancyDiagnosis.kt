/*
 * Records a pregnancy diagnosis for the animal named by the "animal_id" extra. onCreate looks up
 * that animal and its last service, then stores the service date, both date fields and the spinner
 * in companion-object statics. Without a service record it disables the inputs. Clicking a date
 * field opens a DatePickerDialogFragment tagged with a flag, and its onDateSet writes the chosen
 * date back through those statics. Every dialog callback depends on onCreate having run first,
 * because the statics are lateinit and lsd is set there.
 */
package com.sybelia.elunda.mobile.activities.herdinfo

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.e_lunda.magicwand.e_lunda.R
import com.mikepenz.iconics.view.IconicsButton
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.Zervice
import com.sybelia.elunda.mobile.presenter.AddPregnancyDiagnosisPresenter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AddPregnancyDiagnosis : AppCompatActivity(), View.OnClickListener {

    /**
     * The presenter is built after the service check, so it exists even when every input is
     * disabled.
     */
    private var pregnancyDiagnosisPresenter: AddPregnancyDiagnosisPresenter? = null
    lateinit var mDatePickerDialogFragment: DatePickerDialogFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_pregnancy_diagnosis)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)

        dateViewPreg = findViewById<View>(R.id.preg_date) as TextView
        dateViewEdd = findViewById<View>(R.id.edd_date) as TextView
        pregSpinner = findViewById<View>(R.id.preg_spinner) as Spinner


        dateViewPreg.setOnClickListener(this)
        dateViewEdd.setOnClickListener(this)

        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US)

        val intent = intent
        // The launching intent must carry "animal_id"; if the extra is null, this cast throws
        // before anything is shown.
        val id = intent.getStringExtra("animal_id") as String

        val animal = Animal.getAnimal(id)

        val zervice = Zervice.getLastServiceByAnimal(animal)

        // Kept in the companion object so the nested dialog fragment, which holds no activity
        // reference, can read it. It stays null when the animal has no service.
        lsd = zervice?.dos

        val dateStatic = findViewById<View>(R.id.date_static) as TextView
        // If no animal is found, the safe call yields null, and the template shows the text "null"
        // in the brackets.
        dateStatic.text = "(${animal?.name})  "

        // This split guards the lsd!! in onDateSet. Disabled views take no clicks, so the picker
        // can only open when a service date exists.
        if (lsd != null) {
            val lastServiceDate = findViewById<View>(R.id.last_service_date) as TextView
            lastServiceDate.text = "Last serviced: " + sdf.format(lsd)
        } else {
            val lastServiceDate = findViewById<View>(R.id.last_service_date) as TextView
            lastServiceDate.text =
                "There is no service record this animal. \n Please add a service record to continue!"
            val pregSpinner = findViewById<View>(R.id.preg_spinner) as Spinner
            pregSpinner.isEnabled = false
            val dateViewEdd = findViewById<View>(R.id.edd_date) as TextView
            dateViewEdd.isEnabled = false
            dateViewPreg.isEnabled = false
            val submitPregnancy = findViewById<View>(R.id.submit_pregnancy) as IconicsButton
            submitPregnancy.isEnabled = false
        }

        pregnancyDiagnosisPresenter = AddPregnancyDiagnosisPresenter(this, this, id)

        pregnancyDiagnosisPresenter!!.init()
        val preg_back = findViewById<View>(R.id.preg_back) as IconicsTextView
        preg_back.setOnClickListener { finish() }


        val spinner = findViewById<View>(R.id.preg_spinner) as Spinner
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Get selected item position
                val s = pregSpinner.selectedItemPosition
                // The date field is read at each selection, so a date picked earlier counts.
                val preg_text = dateViewPreg.text
                // Only position 0 fills the delivery date. An empty field is skipped because
                // parsing an empty string throws.
                if (s == 0 && preg_text.isNotEmpty()) {
                    val pegDate = SimpleDateFormat("dd/MM/yyyy").parse(preg_text.toString())
                    val cal = Calendar.getInstance()
                    cal.time = pegDate
                    // A 277-day offset is added to the parsed date. The result is shown as
                    // dd/MM/yyyy, the form the submit button parses.
                    val gestation = 277
                    // For example, a pregnancy date on day 10 of a non-leap year becomes day 287
                    // of that year.
                    cal.add(Calendar.DAY_OF_YEAR, gestation)
                    dateViewEdd.text = sdf.format(cal.time)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }


    }

    private fun showDate(year: Int, month: Int, day: Int) {
        val dateView = dateViewPreg
        dateView.text = StringBuilder().append(day).append("/")
            .append(month).append("/").append(year)


    }

    private fun showHeatDate(year: Int, month: Int, day: Int) {
        val dateView = dateViewEdd
        dateView.text = StringBuilder().append(day).append("/")
            .append(month).append("/").append(year)
    }

    override fun onClick(v: View) {
        val viewId = v.id

        // Each click builds a fresh fragment. The flag is set before show so that onCreateDialog
        // and onDateSet use it.
        mDatePickerDialogFragment = DatePickerDialogFragment()
        DatePickerDialogFragment.ctxt = this

        if (viewId == R.id.preg_date) {
            mDatePickerDialogFragment.setFlag(DatePickerDialogFragment.PREG_DATE)
            mDatePickerDialogFragment.show(supportFragmentManager, "datePicker")
        } else if (viewId == R.id.edd_date) {
            mDatePickerDialogFragment.setFlag(DatePickerDialogFragment.EDD_DATE)
            mDatePickerDialogFragment.show(supportFragmentManager, "datePicker")
        }
    }

    class DatePickerDialogFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
        /**
         * Selects which field receives the picked date: PREG_DATE (0) or EDD_DATE (1).
         */
        private var flag = 0


        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Restores the flag saved in onSaveInstanceState, so a recreated dialog still writes
            // to the same field.
            savedInstanceState?.let { flag = it.getInt("flag", flag) }
            // Use the current date as the default date in the picker
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, the same convention as the month argument
            // DatePickerDialog expects.
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)

            // Create a new instance of DatePickerDialog and return it
            return DatePickerDialog(requireActivity(), this, year, month, day)
        }

        fun setFlag(i: Int) {
            flag = i
        }


        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putInt("flag", flag)
        }

        override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            // Do something with the date chosen by the user
            val cDate = Calendar.getInstance()
            // Only the year, month and day are replaced; the time of day stays that of the current
            // moment.
            cDate.set(year, monthOfYear, dayOfMonth)
            val dateChosen = cDate.time

            // Expected delivery date counted from the last service date
            val c = Calendar.getInstance()
            // Here the delivery date comes from the last service date, 279 days later, not from
            // the picked date. A service on day 1 of a non-leap year gives day 280.
            c.time = lsd!!
            val gestation = 279
            c.add(Calendar.DAY_OF_YEAR, gestation)

            val spinnerPos = pregSpinner.selectedItemPosition

            val sdf = SimpleDateFormat("dd/MM/yyyy")
            when (flag) {
                PREG_DATE -> {
                    dateViewPreg.text = sdf.format(dateChosen)
                    // Any spinner position other than 0 clears the delivery date rather than
                    // leaving an older value.
                    dateViewEdd.text = if (spinnerPos == 0) sdf.format(c.time) else ""
                }
                EDD_DATE -> {
                    // cDate.time is the same instant as dateChosen.
                    dateViewEdd.text = sdf.format(cDate.time)
                }
            }

        }

        companion object {
            val PREG_DATE = 0
            val EDD_DATE = 1
            /**
             * Set again on every click in onClick.
             */
            var ctxt: Context? = null
        }
    }

    companion object {

        /**
         * These statics outlive any one activity instance; onCreate overwrites them, and the
         * fragment reads them.
         */
        lateinit var dateViewPreg: TextView
        lateinit var dateViewEdd: TextView
        lateinit var pregSpinner: Spinner
        var lsd: Date? = null
    }
}
