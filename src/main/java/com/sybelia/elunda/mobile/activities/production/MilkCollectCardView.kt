/*
 * Binds one animal's daily milk collection into a list row: name, breed, formatted collect date,
 * and the first and second collect amounts. Old watchers are cleared first, and the shared watcher
 * is attached only after the fields are filled. Later, any edit to either amount calls milk_change
 * with the row view and position, then sets updateFlag to 1 on the collect.
 */
package com.sybelia.elunda.mobile.activities.production

import android.view.View
import android.widget.TextView
import com.dewarder.akommons.adapters.SimpleTextWatcher
import com.e_lunda.magicwand.e_lunda.R
import com.github.ajalt.flexadapter.FlexAdapterExtensionItem
import com.sybelia.elunda.mobile.activities.WatcherAwareEditText
import com.sybelia.elunda.mobile.database.DailyAnimalCollect
import khronos.toString

class MilkCollectCardView(val milkCollect: DailyAnimalCollect, private val milk_change: (View, Int)->Unit) : FlexAdapterExtensionItem(
    R.layout.milk_collect_list_row, dragDirs = 0, swipeDirs = 0
){
    override fun bindItemView(itemView: View, position: Int) {

        // A recycled row view may still have watchers from its earlier item, and setting text
        // below must not fire them.
        itemView.findViewById<WatcherAwareEditText>(R.id.milk_collect_first).removeWatchers()
        itemView.findViewById<WatcherAwareEditText>(R.id.milk_collect_second).removeWatchers()

        itemView.findViewById<TextView>(R.id.milk_collect_name)?.setText(milkCollect.animal?.name)
        itemView.findViewById<TextView>(R.id.milk_collect_breed)?.setText(milkCollect.animal?.breed)
        // A zero amount shows as an empty field rather than "0.0". Any other value shows its
        // Double text, for example 2.5 shows as "2.5".
        if(milkCollect.first_collect==0.toDouble())    itemView.findViewById<WatcherAwareEditText>(R.id.milk_collect_first).setText("")
        else itemView.findViewById<WatcherAwareEditText>(R.id.milk_collect_first).setText(milkCollect.first_collect.toString())
        if(milkCollect.second_collect==0.toDouble())   itemView.findViewById<WatcherAwareEditText>(R.id.milk_collect_second).setText("")
        else itemView.findViewById<WatcherAwareEditText>(R.id.milk_collect_second).setText(milkCollect.second_collect.toString())
        // collect_date must not be null here, because the !! throws when it is.
        itemView.findViewById<TextView>(R.id.milk_collect_date).setText(milkCollect.collect_date!!.toString("dd/MM/yyyy"))


        // One watcher shared by both collect fields
        val watcher = object:
            SimpleTextWatcher(){
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                milk_change(itemView, position)
                milkCollect.updateFlag = 1;
            }
        }

        itemView.findViewById<WatcherAwareEditText>(R.id.milk_collect_first).setTextWatcher(watcher)

        itemView.findViewById<WatcherAwareEditText>(R.id.milk_collect_second).setTextWatcher(watcher)
    }
}
