/*
 * Binds a list of yogurt production records to RecyclerView rows, one row per record. Each row
 * shows the date, product and package, whole quantity, a sync error line and a status icon. The
 * adapter holds the record list, and other code can replace or edit it. removeAt drops an item and
 * tells the view so the row animates out. The activity reference supplies colours and the dev-mode
 * check.
 */
package com.sybelia.elunda.mobile.activities.production

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dewarder.akommons.ViewUtils
import com.e_lunda.magicwand.e_lunda.R
import com.mikepenz.fontawesome_typeface_library.FontAwesome
import com.mikepenz.google_material_typeface_library.GoogleMaterial
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.database.Product
import com.sybelia.elunda.mobile.database.YogurtPackage
import com.sybelia.elunda.mobile.database.YogurtRecord
import com.sybelia.elunda.mobile.utilities.isDevMode

import khronos.toString

class ProductRecordAdapter constructor(
    var yogurtRecords: MutableList<YogurtRecord> = mutableListOf<YogurtRecord>(),
    private var myActivity: MilkRecords?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Caches the five row views once per inflated row; the !! makes a layout missing any of these
     * ids fail when the holder is created rather than at bind time.
     */
    class RecordsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val recordDate = itemView.findViewById<TextView>(R.id.yogurt_list_date)!!
        val recordPackage = itemView.findViewById<TextView>(R.id.yogurt_package_type)!!
        val recordStatus = itemView.findViewById<IconicsTextView>(R.id.yogurt_list_status)!!
        val recordQuantity = itemView.findViewById<TextView>(R.id.yogurt_list_collect)!!
        val errorText = itemView.findViewById<IconicsTextView>(R.id.lbl_error)!!
    }

    override fun getItemCount(): Int = yogurtRecords.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.yogurt_record_list_row, viewGroup, false)
            return RecordsViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val record = yogurtRecords[position]
            // product_id, date and yogurt_package_id are asserted non-null, so a record lacking
            // any of them throws while its row is bound.
            val product = Product.getProduct(record.product_id!!)

            val myViewHolder = viewHolder as RecordsViewHolder
            myViewHolder.recordDate.text = record.date!!.toString("dd/MM/yyyy")
            myViewHolder.recordPackage.text = "${product} - ${YogurtPackage.getYogurtPackage(record.yogurt_package_id!!)}"
            // Keeps only the text before the first dot, so a quantity printed as 12.75 shows as 12
            // and 12.0 as 12.
            myViewHolder.recordQuantity.text = record.quantity.toString().split(".")[0]

            // A recycled row may still show an earlier error, so the label is shown or hidden on
            // every bind; in dev mode it carries the raw sync error, otherwise a fixed message,
            // and myActivity must be non-null whenever an error is present.
            if(!record.syncError.isNullOrBlank()){
                ViewUtils.setVisible(myViewHolder.errorText, true)
                myViewHolder.errorText.text = "${FontAwesome.Icon.faw_frown_o.formattedName}${if(isDevMode(myActivity!!)) " ${record.syncError}" else " Not Synced!"}"
            }
            else
                ViewUtils.setVisible(myViewHolder.errorText, false)

                // Runs for every record whatever its sync error; matching is case-sensitive, and a
                // status outside these three strings sets neither icon nor colour.
                when (record.status) {
                    "pending" -> {
                        myViewHolder.recordStatus.setTextColor(myActivity?.resources?.getColorStateList(R.color.my_red))
                        myViewHolder.recordStatus.text = GoogleMaterial.Icon.gmd_error_outline.formattedName
                    }
                    "Complete"-> {
                        myViewHolder.recordStatus.setTextColor(myActivity?.resources?.getColorStateList(R.color.my_orange))
                        myViewHolder.recordStatus.text = GoogleMaterial.Icon.gmd_done.formattedName
                    }
                    "Synced"-> {
                        myViewHolder.recordStatus.text = GoogleMaterial.Icon.gmd_beenhere.formattedName
                        myViewHolder.recordStatus.setTextColor(myActivity?.resources?.getColorStateList(R.color.colorPrimaryDark))
                    }
                }

    }
    fun removeAt(position: Int){
        // The list is changed before notifyItemRemoved so the item count the RecyclerView reads
        // back already matches.
        yogurtRecords.removeAt(position)
        notifyItemRemoved(position)
    }

}
