/*
 * Binds one Animal into an animal_list_row for the flexadapter list and routes taps on the row to
 * the listener supplied by the activity.
 */
package com.sybelia.elunda.mobile.activities.herdinfo

import android.view.View
import android.widget.Filter
import android.widget.Filterable
import com.dewarder.akommons.visible
import com.e_lunda.magicwand.e_lunda.R
import com.github.ajalt.flexadapter.FlexAdapterExtensionItem
import com.mikepenz.fontawesome_typeface_library.FontAwesome
import com.sybelia.elunda.mobile.database.Animal
import khronos.toString
import kotlinx.android.synthetic.main.animal_list_row.view.*

class LostAnimalCardView(val animal: Animal, private val listener: (View) -> Unit) :
        FlexAdapterExtensionItem(R.layout.animal_list_row), Filterable {

    override fun getFilter(): Filter {
        TODO("not implemented")
    }

    override fun bindItemView(itemView: View, position: Int) {

        itemView.animal_list_name.text = animal.name
        // A breed of exactly "unknown" is shown as a dashed placeholder instead.
        itemView.animal_list_tag.text =  if (animal.breed == "unknown")
            "-------"
        else
            animal.breed
        // A null stage or dob sets null text, which leaves that field empty.
        itemView.animal_list_stage.text = animal.stage?.name
        // Formats the date as day, abbreviated month name and four-digit year, separated by
        // slashes.
        itemView.animal_list_dob.text = animal.dob?.toString("dd/MMM/yyyy")
        itemView.animal_list_status.text = animal.status
        itemView.setOnClickListener(listener)
        // Both branches set the text and the visibility because row views are reused for other
        // animals. A non-blank syncError is shown after the exclamation-circle icon's name.
        if (animal.syncError.isNullOrBlank()) {
            itemView.animal_list_error_msg.text = ""
            itemView.animal_list_error_msg.visible = false
        } else {
            itemView.animal_list_error_msg.text = FontAwesome.Icon.faw_exclamation_circle.formattedName + " " + animal.syncError
            itemView.animal_list_error_msg.visible = true
        }
    }

}
