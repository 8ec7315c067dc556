/*
 * Shows three choices of service record for one animal, and a back control. The animal_id extra is
 * read once, and each choice starts its own screen with that same id passed on. Back closes this
 * screen and opens nothing else.
 */
package com.sybelia.elunda.mobile.activities.herdinfo

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.e_lunda.magicwand.e_lunda.R
import com.mikepenz.iconics.view.IconicsTextView

class ServiceSelection:AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_selection)
        val toolbar=findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // getStringExtra gives null when the caller set no animal_id, and that null is passed on
        // unchanged to whichever screen is chosen.
        val animal_id=intent.getStringExtra("animal_id")
        val add_service_info=findViewById<LinearLayout>(R.id.add_animal_service_info)
        val pregnancy_diagnosis=findViewById<LinearLayout>(R.id.add_pregnancy_diagnosis_info)
        val add_bull_service_info=findViewById<LinearLayout>(R.id.add_bull_service_info)
        add_service_info.setOnClickListener{
            val intent = Intent(this, AddServiceActivity::class.java)
            intent.putExtra("animal_id", animal_id)
            startActivity(intent)
        }
        pregnancy_diagnosis.setOnClickListener{
            val intent=Intent(this,AddPregnancyDiagnosis::class.java)
            intent.putExtra("animal_id", animal_id)
            startActivity(intent)
        }
        add_bull_service_info.setOnClickListener{
            val intent=Intent(this,BullService::class.java)
            intent.putExtra("animal_id", animal_id)
            startActivity(intent)
        }
        val selection_back=findViewById<IconicsTextView>(R.id.selection_back)
        // finish returns to whatever screen sits beneath in the back stack.
        selection_back.setOnClickListener {
            this.finish()
        }
    }
}
