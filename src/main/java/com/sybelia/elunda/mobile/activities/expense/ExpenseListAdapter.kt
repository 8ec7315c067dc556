/*
 * Shows a mutable list of Expense records in a RecyclerView, one row per element.
 * onCreateViewHolder inflates the row into an ExpensesViewHolder that caches six text views, and
 * onBindViewHolder fills them from the expense at the same index. removeAt keeps the list and the
 * shown rows in step.
 */
package com.sybelia.elunda.mobile.activities.expense

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dewarder.akommons.ViewUtils
import com.e_lunda.magicwand.e_lunda.R
import com.mikepenz.fontawesome_typeface_library.FontAwesome
import com.sybelia.elunda.mobile.database.Expense
import com.sybelia.elunda.mobile.utilities.isDevMode

/**
 * myActivity is read only when a row has a sync error, to choose the wording of the error text.
 */
class ExpenseListAdapter(var expenses: MutableList<Expense> = mutableListOf(), private var myActivity: ExpenseList?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = expenses!!.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.expense_list_row, viewGroup, false)
        return ExpensesViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, index: Int) {
        val c: Expense = this!!.expenses!![index]
        val productRowHolder: ExpenseListAdapter.ExpensesViewHolder =
            viewHolder as ExpensesViewHolder
        productRowHolder?.apply {
            // Shows the part of the name before the first "__other"; for example "Fuel__otherX"
            // shows "Fuel", and a name without the marker shows whole.
            this.expense_cost_type.text = c.name!!.split("__other")[0]
            this.expense_cost_description.text = c.description_of_cost
            amount.text = "${c.amount} Shs"
            ref.text = c.receipt_reference
            date.text = c.date_of_cost
            // A null, empty or blank syncError hides the error line; since views are recycled,
            // this else branch clears an error shown for an earlier item.
            if (!c.syncError.isNullOrBlank()) {
                ViewUtils.setVisible(error_text, true)
                error_text.text =
                    if (isDevMode(myActivity!!)) "${FontAwesome.Icon.faw_frown_o.formattedName} ${c.syncError}" else "Item not uploaded. Retry"
            } else {
                ViewUtils.setVisible(error_text, false)
            }
        }
    }


    /**
     * The list is changed before the adapter is notified of the same index; an out-of-range index
     * throws.
     */
    fun removeAt(index: Int) {
        this!!.expenses!!.removeAt(index);
        notifyItemRemoved(index);
    }

    class ExpensesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val expense_cost_type: TextView = itemView.findViewById(R.id.expense_cost_type)
        val expense_cost_description: TextView = itemView.findViewById(R.id.expense_cost_description)
        val amount: TextView = itemView.findViewById(R.id.amount)
        val ref: TextView = itemView.findViewById(R.id.reference)
        val date: TextView = itemView.findViewById(R.id.date)
        val error_text: TextView = itemView.findViewById(R.id.expense_error)
    }

}
