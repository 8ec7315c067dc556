/*
 * Binds one animal to a list row showing name, breed, stage, birth date and status, and forwards
 * row clicks to the supplied listener. A non-blank syncError is shown behind a warning icon;
 * otherwise the error line is cleared and hidden.
 */
package com.sybelia.elunda.mobile.activities.herdinfo

import android.view.View
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.dewarder.akommons.ViewUtils
import com.github.ajalt.flexadapter.FlexAdapterExtensionItem
import com.e_lunda.magicwand.e_lunda.R
import com.mikepenz.fontawesome_typeface_library.FontAwesome
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.database.Animal
import khronos.toString
import kotlin.text.isNullOrBlank

class AnimalStatusCardView(val animal: Animal, private val listener: (View) -> Unit): FlexAdapterExtensionItem(R.layout.animal_list_row),
    Filterable {
    override fun bindItemView(itemView: View, position: Int) {
        itemView.findViewById<TextView>(R.id.animal_list_name).text = animal.name
        // A breed of "unknown" shows a dashed placeholder instead.
        itemView.findViewById<TextView>(R.id.animal_list_tag).text = if(animal.breed == "unknown") "-------" else animal.breed
        itemView.findViewById<TextView>(R.id.animal_list_stage).text = animal.stage?.name
        // A null stage or birth date leaves that field blank; dates show as day/abbreviated
        // month/year.
        itemView.findViewById<TextView>(R.id.animal_list_dob).text = animal.dob?.toString("dd/MMM/yyyy")
        itemView.findViewById<TextView>(R.id.animal_list_status).text = animal.status
        // The listener receives the row view itself, which the activity maps back to this item.
        itemView.setOnClickListener { item -> listener(item) }

        //display error
        val hasError = animal.syncError
        val errorMsg = itemView.findViewById<IconicsTextView>(R.id.animal_list_error_msg)
        // Both branches set the text and the visibility, so a recycled row never keeps an earlier
        // animal's error.
        if(!hasError.isNullOrBlank()){
            errorMsg.text = "${FontAwesome.Icon.faw_exclamation_circle.formattedName} ${animal.syncError}"
            ViewUtils.setVisible(errorMsg, true)
        } else {
            errorMsg.text = ""
            ViewUtils.setVisible(errorMsg, false)
        }
    }

    override fun getFilter(): Filter {
        TODO("not implemented")
    }
}
