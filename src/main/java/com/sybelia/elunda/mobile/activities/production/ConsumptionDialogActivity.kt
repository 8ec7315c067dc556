/*
 * Displays a consumption entry form: the add button passes the add_clitre_number, add_notes and
 * add_consumer fields to onSaveConsumption, and the close button finishes the activity.
 */
package com.sybelia.elunda.mobile.activities.production

import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.e_lunda.magicwand.e_lunda.R
import com.mikepenz.iconics.view.IconicsButton
import com.sybelia.elunda.mobile.presenter.ConsumptionDialogPresenter

class ConsumptionDialogActivity : AppCompatActivity() {
    /**
     * Must be assigned before the add button is tapped, because reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onSaveConsumption: (EditText, EditText, EditText)->Unit
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consumption_dialog)
        ConsumptionDialogPresenter(this).init()
        start()
    }

    fun start(){
        findViewById<IconicsButton>(R.id.add_new_cons).setOnClickListener {
            onSaveConsumption(findViewById(R.id.add_clitre_number), findViewById(R.id.add_notes), findViewById(R.id.add_consumer))
        }

        findViewById<IconicsButton>(R.id.close_new_cons).setOnClickListener {
            finish()
        }
    }
}
