/*
 * Shows milk records in a RecyclerView, one row per record with its date, litres produced and
 * sold, a status icon and an optional sync error line. onCreateViewHolder inflates the row layout
 * into a RecordsViewHolder, which looks up its five text views once, and onBindViewHolder fills
 * them from the record at that position. The list is public and mutable, and removeAt keeps it in
 * step with the view.
 */
package com.sybelia.elunda.mobile.activities.production

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dewarder.akommons.setVisible
import com.e_lunda.magicwand.e_lunda.R
import com.mikepenz.fontawesome_typeface_library.FontAwesome
import com.mikepenz.google_material_typeface_library.GoogleMaterial
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.database.MilkRecord
import com.sybelia.elunda.mobile.utilities.isDevMode
import java.math.BigDecimal
import khronos.toString

class MilkRecordAdapter(var milkRecords: MutableList<MilkRecord> = arrayListOf(), private val myActivity: MilkRecords?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun getItemCount(): Int  = milkRecords.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflatedView = LayoutInflater.from(viewGroup.context).
                inflate(R.layout.milk_record_list_row, viewGroup, false)
        return RecordsViewHolder(inflatedView)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        val myItem = milkRecords.get(position)
        val h = viewHolder as RecordsViewHolder

        // Throws if date_of_record is null; otherwise the date is shown as two-digit day,
        // two-digit month and four-digit year.
        h.record_date.text = myItem.date_of_record!!.toString("dd/MM/yyyy")
        h.record_got.text = "Prod: ${myItem.actual_milk_collected.roundTo2DecimalPlaces()}L"
        h.record_sold.text = "Sales: ${myItem.litres_sold.roundTo2DecimalPlaces()}L"

        // The error line is shown or hidden on every bind because row views are reused for other
        // records.
        if (!myItem.syncError.isNullOrBlank()) {
            h.error_text.setVisible(true)
            // myActivity must be non-null once a record has a non-blank syncError; dev mode shows
            // the raw error after the icon, otherwise a fixed message.
            h.error_text.text = "${FontAwesome.Icon.faw_frown_o.formattedName}${if (myActivity!!.isDevMode()) " ${myItem.syncError}" else " Not Synced!"}"
        } else h.error_text.setVisible(false)
        // Status values match exactly, case included; any other value leaves the icon and colour
        // this recycled row last had.
        when(myItem.status){
            "Synced" ->{
                h.record_status.text = GoogleMaterial.Icon.gmd_beenhere.formattedName
                h.record_status.setTextColor(myActivity?.resources?.getColorStateList(R.color.colorPrimaryDark))
            }
            "pending" ->{
                h.record_status.setTextColor(myActivity?.resources?.getColorStateList(R.color.my_red))
                h.record_status.text = GoogleMaterial.Icon.gmd_error_outline.formattedName
            }
            "Complete" -> {
                h.record_status.setTextColor(myActivity?.resources?.getColorStateList(R.color.my_orange))
                h.record_status.text = GoogleMaterial.Icon.gmd_done.formattedName
            }
        }
    }

    fun removeAt(position: Int) {
        // The list must shrink before notifyItemRemoved so getItemCount already agrees with the
        // removal.
        milkRecords.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Rounds half up on the double's shortest decimal form, e.g. 0.125 gives 0.13 and 1.005 gives
     * 1.01.
     */
    private fun Double.roundTo2DecimalPlaces(): Double = BigDecimal.valueOf(this).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()

    class RecordsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val record_date = itemView.findViewById<View>(R.id.milk_list_date) as TextView
        val record_got = itemView.findViewById<View>(R.id.milk_list_collect) as TextView
        val record_sold = itemView.findViewById<View>(R.id.milk_list_sold) as TextView
        val record_status = itemView.findViewById<View>(R.id.milk_list_status) as IconicsTextView
        val error_text = itemView.findViewById<View>(R.id.lbl_error) as IconicsTextView

    }

}
