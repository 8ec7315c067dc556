/*
 * Shows sales and milk consumption entries in one RecyclerView list, with a different row layout
 * for each. getItemViewType maps each item's type string to a view type, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder copies the item's string fields into that holder.
 * removeAt hands the item's identifying fields to a callback before dropping it from the list.
 */
package com.sybelia.elunda.mobile.activities.production

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.activities.herdinfo.SaleConsViewModel

class SalesConsAdapter(var salesAndCons: MutableList<SaleConsViewModel>) :
    RecyclerView.Adapter<ViewHolder>() {
    init {
        // Writes the list size to standard output once per adapter.
        println("Heathinfo size ie ? " + salesAndCons.size)
    }
    /**
     * Only the exact strings sale and cons are recognised, giving 0 and 1; any other type yields
     * -1, which onCreateViewHolder answers by throwing.
     */
    override fun getItemViewType(position: Int): Int {
        println(salesAndCons[position].type)
        if (salesAndCons[position].type == "sale")
            return 0
        else if (salesAndCons[position].type == "cons")
            return 1
        else
            return -1
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder = when (viewType) {
        0 -> SalesViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.sale_list_row, viewGroup, false))
        1 -> ConsumptionViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.cons_list_row, viewGroup, false))
        else -> throw NullPointerException()
    }


    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Dispatches on the holder's own view type, so each cast below matches the holder that
        // onCreateViewHolder built for that type.
        when (viewHolder.itemViewType) {
            0 -> {
                val sale = salesAndCons[position]
                (viewHolder as SalesViewHolder).apply {
                    v_buyer.text = sale.buyer
                    v_unit_price.text = sale.unit_price
                    v_litre_number.text = sale.number_of_litres
                    v_total_price.text = sale.total_price
                    v_sale_date.text = sale.date
                }
            }
            1 -> {
                val cons = salesAndCons[position]
                (viewHolder as ConsumptionViewHolder).apply {
                    consumer.text = cons.consumer
                    c_litres.text = cons.number_of_litres
                    c_notes.text = cons.notes
                    cons_date.text = cons.date
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return salesAndCons.size
    }
    /**
     * Holds the five sale row views; !! makes a layout missing any of these ids fail when the
     * holder is created.
     */
    class SalesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val v_buyer = itemView.findViewById<TextView>(R.id.buyer)!!
        val v_unit_price = itemView.findViewById<TextView>(R.id.unit_price)!!
        val v_litre_number = itemView.findViewById<TextView>(R.id.litre_number)!!
        val v_total_price = itemView.findViewById<TextView>(R.id.total_price)!!
        val v_sale_date = itemView.findViewById<TextView>(R.id.sale_date)!!
    }

    class ConsumptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val consumer = itemView.findViewById<TextView>(R.id.consumer)!!
        val c_litres = itemView.findViewById<TextView>(R.id.c_litres)!!
        val c_notes = itemView.findViewById<TextView>(R.id.c_notes)!!
        val cons_date = itemView.findViewById<TextView>(R.id.cons_date)!!

    }
    /**
     * The callback receives id, type, record_id and number_of_litres, in that order, while the
     * item is still in the list; the list changes only after the callback returns, and if it
     * throws nothing is removed.
     */
    fun removeAt(position: Int, callback: (String, String, String, String) -> Unit) {
        val pos = salesAndCons[position]
        callback(pos.id, pos.type, pos.record_id, pos.number_of_litres)
        salesAndCons.removeAt(position)
        notifyItemRemoved(position)
    }
}
