/*
 * Binds revenue records to table-style rows in a RecyclerView. Each row's holder caches its views
 * once, and onBindViewHolder then fills them from one Revenue, choosing labels and which rows show
 * from the record's type, category and sync error. The revenues list is public and can be replaced
 * from outside, after which the caller must notify the adapter. removeAt edits the list in place
 * and needs it to be mutable.
 */
package com.sybelia.elunda.mobile.activities.expense

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dewarder.akommons.ViewUtils
import com.e_lunda.magicwand.e_lunda.R
import com.mikepenz.fontawesome_typeface_library.FontAwesome
import com.sybelia.elunda.mobile.activities.revenue.RevenueList
import com.sybelia.elunda.mobile.database.Revenue
import com.sybelia.elunda.mobile.utilities.isDevMode

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * myActivity is only read when a record has a sync error, and it must be non-null at that point.
 */
class RevenueListAdapter(var revenues: List<Revenue> = ArrayList(), private var myActivity: RevenueList?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return revenues.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.revenue_list_row,
                viewGroup, false)
        return RevenueViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // A new formatter is made on every bind and gives day/month/year, with a two-digit day and
        // month.
        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)

        val revenue = revenues[i]

        with(viewHolder as RevenueViewHolder) {
            // Only type "farm_item" counts as an item sale; any other type, including null, is
            // shown as a milk sale. For example, type "milk" with numberOfLitres 20 gives "Milk
            // Sale", "20" and "No. Of Litres:", with the description row hidden.
            this.type.text = if (revenue.type == "farm_item") revenue.itemName else "Milk Sale"
            this.item_name.text = if (revenue.type == "farm_item") revenue.itemName else revenue.numberOfLitres.toString()
            this.amount.text = revenue.amount.toString()
            this.buyer.text = revenue.buyer
            val date = revenue.date
            // A null date clears the text, so a recycled row does not keep an earlier record's
            // date.
            this.date.text = if (null != date) simpleDateFormat.format(date) else null
            this.item_name_text.text = if (revenue.type == "farm_item") "Item Sold:" else "No. Of Litres:"

            // Each branch below sets visibility both ways because holders are reused for other
            // records.
            if (revenue.type == "farm_item") {
                this.description_row.visibility = View.VISIBLE
                this.description.text = revenue.description
            } else {
                this.description_row.visibility = View.GONE
            }

            // Null and blank errors both hide the message. Otherwise dev mode shows the icon plus
            // the raw error, and other users see a fixed retry prompt.
            if (revenue.syncError.isNullOrBlank()) {
                ViewUtils.setVisible(this.error_text, false)
            } else {
                ViewUtils.setVisible(this.error_text, true)
                this.error_text.text = if (myActivity!!.isDevMode()) "${FontAwesome.Icon.faw_frown_o.formattedName} ${revenue.syncError}" else "Item not uploaded. Retry"
            }

            // Only category "product" shows quantity and unit price.
            if (revenue.category == "product") {
                ViewUtils.setVisible(quantity_row, true)
                ViewUtils.setVisible(unit_price_row, true)
                this.unit_price.text = revenue.unit_price.toString()
                this.quantity.text = revenue.quantity.toString()
            } else {
                ViewUtils.setVisible(quantity_row, false)
                ViewUtils.setVisible(unit_price_row, false)
            }
        }
    }

    /**
     * Needs revenues to be a MutableList at runtime, or the cast or the removal throws; position
     * must be within range.
     */
    fun removeAt(position: Int) {
        (revenues as MutableList).removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Looks up each row view once when the row is inflated, so binds do not search the view tree.
     */
    class RevenueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val type: TextView = itemView.findViewById(R.id.type)
        val item_name: TextView = itemView.findViewById(R.id.item_name)
        val item_name_text: TextView = itemView.findViewById(R.id.item_name_text)
        val quantity: TextView = itemView.findViewById(R.id.quantity)
        val unit_price: TextView = itemView.findViewById(R.id.unit_price)
        val amount: TextView = itemView.findViewById(R.id.amount)
        val buyer: TextView = itemView.findViewById(R.id.buyer)
        val date: TextView = itemView.findViewById(R.id.date)
        val description: TextView = itemView.findViewById(R.id.description)
        val description_row: TableRow = itemView.findViewById(R.id.description_row)
        val quantity_row: TableRow = itemView.findViewById(R.id.quantity_row)
        val unit_price_row: TableRow = itemView.findViewById(R.id.unit_price_row)
        val error_text: TextView = itemView.findViewById(R.id.revenue_error)

    }
}
