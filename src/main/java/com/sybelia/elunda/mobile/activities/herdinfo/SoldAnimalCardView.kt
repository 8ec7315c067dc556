/*
 * Fills one animal_list_row with a single Animal's name, breed, stage, birth date and status, and
 * forwards taps on the row to the listener it was given. A sync error line appears only for
 * animals whose syncError has text.
 */
package com.sybelia.elunda.mobile.activities.herdinfo

import android.view.View
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.dewarder.akommons.visible
import com.e_lunda.magicwand.e_lunda.R
import com.github.ajalt.flexadapter.FlexAdapterExtensionItem
import com.mikepenz.fontawesome_typeface_library.FontAwesome
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.database.Animal
import khronos.toString

class SoldAnimalCardView(val animal: Animal, private val listener:(View) ->Unit):FlexAdapterExtensionItem(R.layout.animal_list_row), Filterable{

    override fun getFilter(): Filter {
        TODO("not implemented")
    }

    override fun bindItemView(itemView: View, position: Int) {

        val anName = itemView.findViewById<TextView>(R.id.animal_list_name)
        anName.text = animal.name

        val anTag = itemView.findViewById<TextView>(R.id.animal_list_tag)
        // A breed of exactly "unknown" is shown as a dash placeholder, and any other value,
        // including an empty one, is shown as it is.
        anTag.text = if (animal.breed == "unknown") "-------" else animal.breed

        val an_stage = itemView.findViewById<TextView>(R.id.animal_list_stage)
        // The ?. call yields null for a missing stage, and the same holds for a missing birth date
        // below; a null text shows as an empty field.
        an_stage.text = animal.stage?.name

        val anDOB = itemView.findViewById<TextView>(R.id.animal_list_dob)
        anDOB.text = animal.dob?.toString("dd/MMM/yyyy")

        val status = itemView.findViewById<TextView>(R.id.animal_list_status)
        status.text = animal.status

        itemView.setOnClickListener { listener(it) }

        val animal_list_error_msg2: IconicsTextView = itemView.findViewById(R.id.animal_list_error_msg)
        val syncError = animal.syncError
        // The else branch clears and hides the line, so a row view bound earlier to an animal with
        // an error does not keep showing that error.
        if(!syncError.isNullOrBlank()){
            // formattedName is the icon's token, which the IconicsTextView renders as the
            // exclamation glyph in front of the message.
            animal_list_error_msg2.text = FontAwesome.Icon.faw_exclamation_circle.formattedName+" "+animal.syncError
            animal_list_error_msg2.visible = true
        }else{
            animal_list_error_msg2.text = ""
            animal_list_error_msg2.visible = false
        }

    }
}
