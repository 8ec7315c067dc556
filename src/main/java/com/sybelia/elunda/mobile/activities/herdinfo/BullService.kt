/*
 * Records a bull service for one animal. The screen shows the animal named by the "animal_id"
 * extra and lets the user pick a service date and a last heat date. Saving is left to whatever
 * onSave holds. Tapping either date field opens a fresh DatePickerDialogFragment tagged with a
 * flag, and when a date is chosen the fragment writes it straight into the matching TextView held
 * in the companion object. BullServicePresenter is built and initialised in onCreate before the
 * submit button is wired, and onSave must be assigned by the time that button is tapped.
 */
package com.sybelia.elunda.mobile.activities.herdinfo

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.e_lunda.magicwand.e_lunda.R
import com.mikepenz.iconics.view.IconicsButton
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.presenter.BullServicePresenter
import java.text.SimpleDateFormat
import java.util.Calendar
import khronos.Dates

class BullService : AppCompatActivity(), View.OnClickListener {
    lateinit var mDatePickerDialogFragment: DatePickerDialogFragment
    lateinit var bullServicePresenter: BullServicePresenter
    /**
     * Reading this lateinit before it is assigned throws UninitializedPropertyAccessException, so
     * a submit tap depends on it having been set during setup.
     */
    lateinit var onSave: () -> Unit


    /**
     * These are static so the nested fragment, which holds no reference to this activity, can
     * reach the fields; onCreate rebinds them every time the activity is created.
     */
    companion object {
        lateinit var dateView_bull: TextView
        lateinit var dateViewHeat_bull: TextView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bull_service)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // If the extra is missing, the cast fails here with an exception instead of passing null
        // on to getAnimal.
        val animal_id = intent.getStringExtra("animal_id") as String
        val animal = Animal.getAnimal(animal_id)
        findViewById<TextView>(R.id.animal_name_bull_service).text = "(${animal?.name})"
        dateView_bull = findViewById<View>(R.id.date_bull_service) as TextView
        dateViewHeat_bull = findViewById<View>(R.id.last_heat_bull) as TextView
        dateView_bull.setOnClickListener(this)
        dateViewHeat_bull.setOnClickListener(this)

        bullServicePresenter = BullServicePresenter(this, this)
        bullServicePresenter.init()

        findViewById<IconicsButton>(R.id.submit_bull_service).setOnClickListener {
            onSave.invoke()
        }

    }

    /**
     * A new fragment is made per tap, and its flag decides which field onDateSet fills; clicks on
     * any other view open nothing.
     */
    override fun onClick(v: View) {
        val id = v.id
        mDatePickerDialogFragment = DatePickerDialogFragment()
        if (id == R.id.date_bull_service) {
            mDatePickerDialogFragment.setFlag(DatePickerDialogFragment.BULL_SERVICE_DATE)
            mDatePickerDialogFragment.show(supportFragmentManager, "datePicker")
        } else if (id == R.id.last_heat_bull) {
            mDatePickerDialogFragment.setFlag(DatePickerDialogFragment.HEAT_DATE_BULL)
            mDatePickerDialogFragment.show(supportFragmentManager, "datePicker")
        }
    }

    class DatePickerDialogFragment : DialogFragment(),
        DatePickerDialog.OnDateSetListener {


        companion object {
            val BULL_SERVICE_DATE = 0
            val HEAT_DATE_BULL = 1

        }

        // Selects which date field receives the picked date
        private var flag = 0

        fun setFlag(flag: Int) {
            this.flag = flag
        }

        /**
         * The flag is saved here and restored in onCreateDialog, so a fragment recreated by the
         * framework, which starts with flag 0, still targets the field it was opened for.
         */
        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putInt("flag", flag)
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            savedInstanceState?.let { flag = it.getInt("flag", flag) }
            val c = Calendar.getInstance()
            val year = c[Calendar.YEAR]
            val month = c[Calendar.MONTH]
            val day = c[Calendar.DATE]
            // This throws when the fragment is not attached to an activity; otherwise the picker
            // opens at the current date.
            val dialog = activity?.let {
                DatePickerDialog(
                    it,
                    this, year, month, day
                )
            } ?: throw TypeCastException("null cannot be cast to non-null type android.app.Dialog")
            // Caps the picker at Dates.today, so no later date can be chosen.
            dialog.datePicker.maxDate = Dates.today.time
            return dialog
        }

        override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            val cal = Calendar.getInstance()
            // DatePicker and Calendar both number months from zero, so the value passes through
            // unchanged; the dd/MM/yyyy pattern pads the day and month to two digits.
            cal.set(year, monthOfYear, dayOfMonth)
            val dateFormat = SimpleDateFormat("dd/MM/yyyy")
            when (flag) {
                BULL_SERVICE_DATE -> {
                    dateView_bull.text = dateFormat.format(cal.time)
                }
                HEAT_DATE_BULL -> {
                    dateViewHeat_bull.text = dateFormat.format(cal.time)
                }
            }
        }
    }
}
