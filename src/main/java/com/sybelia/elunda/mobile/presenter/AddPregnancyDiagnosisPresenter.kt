/*
 * Drives the add-pregnancy-diagnosis screen for one animal. The activity constructs the presenter
 * and calls init, which fills the result spinner and attaches the submit handler. On submit, the
 * handler builds a PregnancyDiagnosis from the spinner and date fields, copies the result onto the
 * animal's pregnancy status and saves both records. It then posts an AnimalEditEvent and finishes
 * the activity.
 */
package com.sybelia.elunda.mobile.presenter

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import com.e_lunda.magicwand.e_lunda.R
import com.mikepenz.iconics.view.IconicsButton
import com.sybelia.elunda.mobile.activities.herdinfo.AddPregnancyDiagnosis
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.PregnancyDiagnosis
import com.sybelia.elunda.mobile.database.saveWithFlags
import com.sybelia.elunda.mobile.events.AnimalEditEvent
import com.sybelia.elunda.mobile.events.tinyBus
import com.sybelia.elunda.mobile.utilities.longToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

class AddPregnancyDiagnosisPresenter(
    private val addPregnancyActivity: AddPregnancyDiagnosis,
    private val context: Context, private val animal_id: String
) {

    /**
     * Returns this so the call can be chained after construction; the activity's layout must
     * already hold the looked-up view ids.
     */
    fun init(): AddPregnancyDiagnosisPresenter {
        doAddDiagnosis(context, animal_id)
        return this
    }

    private fun doAddDiagnosis(
        context: Context,
        animal_id: String
    ) {

        // Spinner Drop down elements
        val result_spinner = addPregnancyActivity.findViewById<Spinner>(R.id.preg_spinner)

        // Spinner labels come from pregnancy_array; the stored value is taken later from the
        // parallel pregnancy_values array by position.
        val adapter = ArrayAdapter.createFromResource(
            context,
            R.array.pregnancy_array, android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        result_spinner.adapter = adapter
        result_spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                result_spinner.onItemSelectedListener = this
            }

        }


        val animal_preg_date =
            addPregnancyActivity.findViewById<TextView>(R.id.preg_date)


        val animal_edd_date_tv =
            addPregnancyActivity.findViewById<TextView>(R.id.edd_date)

        addPregnancyActivity.findViewById<IconicsButton>(R.id.submit_pregnancy).setOnClickListener {


            val edd = animal_edd_date_tv.text.toString()
            val preg_date = animal_preg_date.text.toString()
            // Position indexes pregnancy_values directly, so both arrays must keep the same length
            // and order.
            val pos = result_spinner.selectedItemPosition
            val pregnancy_values = context.resources.getStringArray(R.array.pregnancy_values)
            val pregnancy_status = pregnancy_values[pos]


            // Only the diagnosis date is required; a blank expected delivery date is allowed and
            // saved as null.
            if (animal_preg_date.text.isNullOrBlank()) {
                context.longToast("Please fill all required fields")
            } else {


                // Day-first pattern with slashes; text not matching it makes parse throw
                // ParseException.
                val formatter = SimpleDateFormat("dd/MM/yyyy")

                val pregnancy = PregnancyDiagnosis().apply {
                    id = UUID.randomUUID().toString()
                    result = pregnancy_status
                    ed_date = if (edd.isNotBlank()) formatter.parse(edd) else null
                    dateOfSubmission = formatter.parse(preg_date)
                    updateFlag = 1
                    lastModifiedDate = Date()
                    animal = Animal.getAnimal(animal_id)
                }
                // The animal's status is updated to the new result and saved before the diagnosis
                // record itself.
                pregnancy.animal!!.pregnancy_status = pregnancy_status
                pregnancy.animal!!.saveWithFlags()
                pregnancy.save()
                // Listeners for this animal id are notified, then the screen closes.
                tinyBus.post(AnimalEditEvent(animal_id))
                addPregnancyActivity.finish()

            }


        }
    }
}
