/*
 * Binds one Animal to a recycled row of the animal_list_row layout in a flex adapter list.
 * bindItemView fills the name, breed, stage, birth date and status views and attaches the click
 * listener given at construction. It then shows or hides the sync error line. Both branches of
 * that check set text and visibility, so a row reused from an animal with an error comes back
 * clean.
 */
package com.sybelia.elunda.mobile.activities.herdinfo

import android.view.View
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.dewarder.akommons.ViewUtils
import com.e_lunda.magicwand.e_lunda.R
import com.github.ajalt.flexadapter.FlexAdapterExtensionItem
import com.mikepenz.fontawesome_typeface_library.FontAwesome
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.database.Animal
import khronos.toString

class AnimalCardView(val animal: Animal,
                     private val listener: (View) -> Unit) :
    FlexAdapterExtensionItem(layoutId =  R.layout.animal_list_row), Filterable {
    override fun bindItemView(itemView: View, position: Int) {
        itemView.findViewById<TextView>(R.id.animal_list_name).apply {
            text = animal.name
        }

        itemView.findViewById<TextView>(R.id.animal_list_tag).apply {
            // Only the exact value "unknown" is replaced by dashes; any other breed is shown as
            // stored.
            text = if(animal.breed == "unknown")"-------" else animal.breed
        }

        itemView.findViewById<TextView>(R.id.animal_list_stage).apply {
            text = animal.stage?.name
        }
        itemView.findViewById<TextView>(R.id.animal_list_dob).apply {
            // Uses the abbreviated month name, unlike the numeric dd/MM/yyyy of the vaccination
            // screen; a null dob leaves the text null.
            text = animal.dob?.toString("dd/MMM/yyyy")
        }
        itemView.findViewById<TextView>(R.id.animal_list_status).apply {
            text = animal.status
        }
        itemView.setOnClickListener(listener)

        // A null or blank syncError hides the line; otherwise it shows an exclamation icon before
        // the message.
        if (!animal.syncError.isNullOrBlank()){
            itemView.findViewById<IconicsTextView>(R.id.animal_list_error_msg).apply {
                text = "${FontAwesome.Icon.faw_exclamation_circle.formattedName} ${animal.syncError}"
                ViewUtils.setVisible(this, true)
            }
        } else{
            itemView.findViewById<IconicsTextView>(R.id.animal_list_error_msg).apply {
                text = ""
                ViewUtils.setVisible(this, false)
            }
        }

    }

    override fun getFilter(): Filter {
        TODO("not implemented")
    }

}
