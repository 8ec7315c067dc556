/*
 * Wires the MassTreatment screen's save and cancel callbacks and records one treatment for every
 * animal that DbUtility.fetchAll returns. Save needs non-blank disease and treatment fields, or it
 * only shows a toast and writes nothing. It parses the date field as dd/MM/yyyy, saves a Treatment
 * per animal, then shows an alert whose callback finishes the screen. Cancel just finishes the
 * screen.
 */
package com.sybelia.elunda.mobile.presenter

import android.widget.EditText
import android.widget.TextView
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.activities.herdinfo.MassTreatment
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.Treatment
import com.sybelia.elunda.mobile.utilities.DbUtility
import com.sybelia.elunda.mobile.utilities.Utility
import com.sybelia.elunda.mobile.utilities.shortToast
import khronos.toDate
import java.util.UUID

class MassTreatmentPresenter(private val mtScreen: MassTreatment) {

    /**
     * As a lambda property, this wires nothing until it is invoked. Its inner lambdas read
     * saveMassTreatment and cancelMassTreatment only when a callback fires, which is after
     * construction.
     */
    val init = {
        mtScreen.onSaveMassTreatment = { saveMassTreatment() }
        mtScreen.onCancelMassTreatment = { cancelMassTreatment() }

    }

    val saveMassTreatment = {
        if (!mtScreen.findViewById<EditText>(R.id.m_disease_treatment).text.isBlank() && !mtScreen.findViewById<EditText>(R.id.m_treatment_treatment).text.isBlank()){
            val remarks=mtScreen.findViewById<EditText>(R.id.m_remarks_treatment).text
            val dateView = mtScreen.findViewById<TextView>(R.id.m_date_treatment)
            val date=dateView.text.toString().toDate("dd/MM/yyyy")
            // Each animal gets a fresh UUID, so three animals yield three saved rows that share
            // the same disease, treatment, remarks and date.
            DbUtility.fetchAll(Animal::class.java).forEach {animal->
                Treatment().apply {
                    id = UUID.randomUUID().toString()
                    disease=mtScreen.findViewById<EditText>(R.id.m_disease_treatment).text.toString()
                    createdDate = date
                    lastModifiedDate=date
                    symptoms= remarks.toString()
                    diagnosis= mtScreen.findViewById<EditText>(R.id.m_disease_treatment).text.toString()
                    name= mtScreen.findViewById<EditText>(R.id.m_treatment_treatment).text.toString()
                    mitigation= mtScreen.findViewById<EditText>(R.id.m_treatment_treatment)
                            .text.toString()
                    updateFlag = 1
                    this.animal =animal
                }.save()}
            Utility.alertView(mtScreen, "Mass Treatment Info saved") {
                mtScreen.finish()
            }
        }else{
            mtScreen.shortToast("Please fill required fields")
        }
    }


    val cancelMassTreatment = {
        mtScreen.finish()
    }


}
