/*
 * Binds one animal to a list row, showing its name, breed, stage, birth date, status and an
 * optional sync error line. Taps on the row are forwarded to the listener supplied by the owning
 * screen.
 */
package com.sybelia.elunda.mobile.activities.herdinfo

import android.view.View
import android.widget.Filter
import android.widget.Filterable
import com.dewarder.akommons.setVisible
import com.e_lunda.magicwand.e_lunda.R
import com.github.ajalt.flexadapter.FlexAdapterExtensionItem
import com.mikepenz.fontawesome_typeface_library.FontAwesome
import com.sybelia.elunda.mobile.database.Animal
import khronos.toString
import kotlinx.android.synthetic.main.animal_list_row.view.*

class DeleteAnimalCardView(
    val animal: Animal,
    private val listener: (View) -> Unit
) : FlexAdapterExtensionItem(
    R.layout.animal_list_row
), Filterable {

    override fun getFilter(): Filter {
        TODO("not implemented")
    }

    override fun bindItemView(itemView: View, position: Int) = with(itemView) {
        animal_list_name.text = animal.name
        // A breed of exactly "unknown" is shown as a dash placeholder.
        animal_list_tag.text = if (animal.breed == "unknown") "-------" else animal.breed
        animal_list_stage.text = animal.stage?.name
        // A birth date of 5 March 2021 shows as 05/Mar/2021. A null date sets the text to null.
        animal_list_dob.text = animal.dob?.let { it.toString("dd/MMM/yyyy") }
        animal_list_status.text = animal.status
        // The listener gets the row view itself, which the activity maps back to this card.
        setOnClickListener { listener(it) }

        // A null, empty or whitespace-only error clears and hides the line. Recycled rows would
        // otherwise keep a previous animal's error.
        if (animal.syncError.isNullOrBlank()) {
            animal_list_error_msg.text = ""
            animal_list_error_msg.setVisible(false)
        } else {
            animal_list_error_msg.text =
                FontAwesome.Icon.faw_exclamation_circle.formattedName + " " + animal.syncError
            animal_list_error_msg.setVisible(true)
        }

    }
}
