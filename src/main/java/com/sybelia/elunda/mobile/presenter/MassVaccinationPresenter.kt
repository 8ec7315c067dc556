/*
 * Applies one vaccination to every animal fetched through DbUtility for the MassVaccination
 * screen, whose save and cancel callbacks init() installs. Save needs non-blank disease and name
 * fields, or it only shows a toast. Otherwise it parses the dd/MM/yyyy date, saves a Vaccination
 * per animal and then shows an alert whose callback finishes the screen.
 */
package com.sybelia.elunda.mobile.presenter

import android.widget.EditText
import android.widget.TextView
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.activities.herdinfo.MassVaccination
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.Vaccination
import com.sybelia.elunda.mobile.utilities.DbUtility
import com.sybelia.elunda.mobile.utilities.Utility
import com.sybelia.elunda.mobile.utilities.shortToast
import khronos.toDate
import java.util.UUID

class MassVaccinationPresenter(private val mvScreen: MassVaccination) {

    /**
     * Until this runs, the screen's save and cancel callbacks do not reach this presenter. Calling
     * it again replaces the earlier handlers.
     */
    fun init() {
        mvScreen.onSaveMassVaccination = {saveMassVaccination()}
        mvScreen.onCancelMassVaccination = {cancelMassVaccination()}
    }

    private fun saveMassVaccination() {
        if (!mvScreen.findViewById<EditText>(R.id.m_disease_vaccination).text.isBlank()&&!mvScreen.findViewById<EditText>(R.id.m_name_vaccination).text.isBlank()){
            val dateView = mvScreen.findViewById<TextView>(R.id.m_date_of_vaccination)
            val date=dateView.text.toString().toDate("dd/MM/yyyy")
            // Both date fields take the parsed entry date. With no animals nothing is saved, yet
            // the alert still shows.
            DbUtility.fetchAll(Animal::class.java).forEach {animal->
                Vaccination().apply {
                    id = UUID.randomUUID().toString()
                    disease= mvScreen.findViewById<EditText>(R.id.m_disease_vaccination)
                            .text.toString()
                    dateofSubmission= date
                    lastModifiedDate=date
                    name= mvScreen.findViewById<EditText>(R.id.m_name_vaccination)
                            .text.toString()
                    this.animal =animal
                    updateFlag = 1
                }.save()}
            Utility.alertView(mvScreen, "Mass Vaccination Info saved") {
                mvScreen.finish()
            }
        }else{
            mvScreen.shortToast( "Please fill required fields")
        }

    }

    private fun cancelMassVaccination() {
        
        mvScreen.finish()
    }
}
