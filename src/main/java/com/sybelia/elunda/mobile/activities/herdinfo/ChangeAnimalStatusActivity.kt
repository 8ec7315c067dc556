/*
 * Changes the status of one animal. The screen shows the animal from the "animal_id" extra with
 * its stage, plus a status spinner and a calving date field, and the presenter built with that id
 * takes over through init. Choosing the spinner's second entry reveals the lactating section, and
 * any other choice hides it. Tapping the calving field opens a DatePickerDialogFragment whose
 * onDateSet writes the chosen date, formatted dd/MM/yyyy, directly into the companion's
 * dateViewCalving. The back icon just finishes the activity.
 */
package com.sybelia.elunda.mobile.activities.herdinfo

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.e_lunda.magicwand.e_lunda.R
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.presenter.ChangeAnimalStatusPresenter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ChangeAnimalStatusActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var changeAnimalStatusPresenter: ChangeAnimalStatusPresenter
    lateinit var mDatePickerDialogFragment: DatePickerDialogFragment

    /**
     * These are static so the nested fragment can write the picked date without a reference to the
     * activity; they are reassigned in every onCreate, so they point at the views of the most
     * recently created screen.
     */
    companion object {
        lateinit var dateViewCalving: TextView
        lateinit var statusSpinner: Spinner
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_animal_status)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        dateViewCalving = findViewById<View>(R.id.calving_date) as TextView
        statusSpinner = findViewById(R.id.animal_status_spinner)
        dateViewCalving.setOnClickListener(this)
        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)

        // The cast throws if the extra is absent, rather than letting a null id reach getAnimal.
        val animal_id = intent.getStringExtra("animal_id") as String
        val animal = Animal.getAnimal(animal_id)

        // When the animal or its stage is null, the template prints the word null in its place.
        findViewById<TextView>(R.id.animal_name).text =
            "(${animal?.name}) - ${animal?.stage?.name}"
        // The presenter receives this activity for both of its first two parameters, plus the id;
        // init is called after dateViewCalving and statusSpinner are bound, so those static fields
        // are already set when it runs.
        changeAnimalStatusPresenter =
            ChangeAnimalStatusPresenter(
                this,
                this,
                animal_id
            )

        changeAnimalStatusPresenter.init()

        findViewById<IconicsTextView>(R.id.status_back).setOnClickListener {
            finish()
        }

        // The lactating section is shown only for the second status entry
        statusSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Reads the spinner's current position. Position 1 makes the container visible, while
            // 0, 2 and every other position hide it; for example, moving from 1 to 2 hides it
            // again.
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                when (statusSpinner.selectedItemPosition) {
                    0 -> {
                        findViewById<LinearLayout>(R.id.lactating_container).visibility = View.GONE
                    }
                    1 -> {
                        findViewById<LinearLayout>(R.id.lactating_container).visibility =
                            View.VISIBLE
                    }
                    2 -> {
                        findViewById<LinearLayout>(R.id.lactating_container).visibility = View.GONE
                    }

                    else -> {
                        findViewById<LinearLayout>(R.id.lactating_container).visibility = View.GONE
                    }
                }
            }

            // Nothing changes when the selection is cleared, so the container keeps its last
            // visibility.
            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }

        }

    }

    class DatePickerDialogFragment : DialogFragment(),
        DatePickerDialog.OnDateSetListener {


        companion object {
            val CALVING_DATE = 0

        }

        /**
         * CALVING_DATE is the only defined value, so the flag is stored and restored but onDateSet
         * never reads it.
         */
        private var flag = 0

        fun setFlag(flag: Int) {
            this.flag = flag
        }

        /**
         * Restores the flag saved in onSaveInstanceState after recreation and opens at the current
         * date; unlike the bull service picker, no maximum date is set, so future dates can be
         * selected.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            savedInstanceState?.let { flag = it.getInt("flag", flag) }
            val c = Calendar.getInstance()
            val year = c[Calendar.YEAR]
            val month = c[Calendar.MONTH]
            val day = c[Calendar.DATE]
            // This throws when the fragment has no activity.
            return activity?.let {
                DatePickerDialog(
                    it,
                    this, year, month, day
                )
            } ?: throw TypeCastException("null cannot be cast to non-null type android.app.Dialog")
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putInt("flag", flag)
        }

        override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            val cal = Calendar.getInstance()

            // The month index is zero-based in both the picker and Calendar; the time of day stays
            // at the current time, which the date-only format drops.
            cal.set(year, monthOfYear, dayOfMonth)

            val result = cal.time
            val dateFormat = SimpleDateFormat("dd/MM/yyyy")
            dateViewCalving.text = dateFormat.format(result)
        }
    }

    /**
     * Opens the calving picker for any click, since dateViewCalving is the only view that onCreate
     * gives this listener.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        mDatePickerDialogFragment = DatePickerDialogFragment()
        mDatePickerDialogFragment.setFlag(DatePickerDialogFragment.CALVING_DATE)
        mDatePickerDialogFragment.show(supportFragmentManager, "datePicker")
    }
}
