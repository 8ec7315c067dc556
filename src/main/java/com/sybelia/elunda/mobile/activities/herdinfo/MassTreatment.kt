/*
 * Shows the mass treatment screen, lets the user pick a treatment date no later than today, and
 * hands save and cancel to lambdas supplied from outside the activity. onCreate captures today's
 * year, month and day, creates the presenter with this activity and calls its init, then wires the
 * back, save and cancel controls. setDate opens managed dialog 1001, which onCreateDialog builds
 * as a DatePickerDialog seeded with those captured fields, and its listener writes the chosen date
 * into dateView.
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

import com.e_lunda.magicwand.e_lunda.R
import com.mikepenz.iconics.view.IconicsButton
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.presenter.MassTreatmentPresenter

import java.util.Calendar

import khronos.Dates

class MassTreatment : AppCompatActivity() {

    lateinit var massTreatmentPresenter: MassTreatmentPresenter
    /**
     * Both lambdas are lateinit, so they must be assigned before save or cancel is tapped or the
     * click throws.
     */
    lateinit var onSaveMassTreatment:() -> Unit
    lateinit var onCancelMassTreatment:() -> Unit


    private var datePicker: DatePicker? = null
    private var calendar: Calendar? = null
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0  /** Callback received when the user presses "SET" button in the pop up calendar  */

    /**
     * The picker reports zero-based months, so index 0 for January is shown as 1.
     */
    private val myDateListener = DatePickerDialog.OnDateSetListener { _, arg1, arg2, arg3 ->

        showDate(arg1, arg2 + 1, arg3)
    }

    private fun showDate(year: Int, month: Int, day: Int) {
        dateView!!.text = "$day/$month/$year"
    }

    private var dateView: TextView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mass_treatment)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        dateView = findViewById<View>(R.id.m_date_treatment) as TextView


        /**
         * Get Current Date
         */
        calendar = Calendar.getInstance()
        year = calendar!!.get(Calendar.YEAR)
        month = calendar!!.get(Calendar.MONTH)
        day = calendar!!.get(Calendar.DAY_OF_MONTH)

        findViewById<IconicsTextView>(R.id.mass_treatment_back).setOnClickListener {
            finish()
        }


        massTreatmentPresenter = MassTreatmentPresenter(this)

        massTreatmentPresenter.init()

        findViewById<IconicsButton>(R.id.save_mass_treatment).setOnClickListener {
            onSaveMassTreatment()
        }

        findViewById<IconicsButton>(R.id.cancel_mass_treatment).setOnClickListener {
            onCancelMassTreatment()
        }


    }

    fun setDate(view: View) {
        showDialog(1001)
    }
    override fun onCreateDialog(id: Int): Dialog? {
        if (id == 1001) {
            val picker =  DatePickerDialog(this, myDateListener, year, month, day)

            // Managed dialogs are created once per id and then reused, so this cap is set from the
            // day the dialog was first built.
            picker.datePicker.maxDate = Dates.today.time

            return picker
        }
        return null
    }
}
