/*
 * Records one farm overhead cost as an Expense. onCreate fills the cost-type spinner, sets up a
 * date picker limited to today or earlier, wires the back links, then calls saveCost to attach the
 * Save and Clear handlers. Picking a type rewrites a hint in overheadCostDescription. The handlers
 * look up their views by id when clicked, so each save reads the fields as they are at that
 * moment. Leaving the screen by icon, label or back always opens VariableExpenses.
 */
package com.sybelia.elunda.mobile.activities.expense

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.e_lunda.magicwand.e_lunda.R
import com.jaredrummler.materialspinner.MaterialSpinner
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.activities.RecyclerItemClickListener
import com.sybelia.elunda.mobile.database.Expense
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID

class OverheadCosts: AppCompatActivity() {

    /**
     * Receives the clicked position from the listener built in initRecyclerView, so it must be
     * assigned before any item click, as reading an unassigned lateinit property throws.
     */
    lateinit var onItemSelected: (Int) -> Unit


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_overhead_costs)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)

        val spinner5 = findViewById<View>(R.id.type_of_cost_spinner4) as MaterialSpinner
        // The first item is an empty string, so a type need not be chosen, and the save handler
        // accepts an empty type.
        spinner5.setItems("","Repairs And Maintenance","Labour","Registration","Insurance","Other Overhead Costs")

        spinner5.setOnItemSelectedListener(object : MaterialSpinner.OnItemSelectedListener<Any> {
            override fun onItemSelected(spinner: MaterialSpinner, i: Int, l: Long, item: Any) {
                // The id l, not the position i, decides whether the hint is refreshed.
                setDescription(l)
            }
        })

        // One Calendar is shared by the date listener and the click handler, so reopening the
        // dialog starts at the last chosen date; the first opening starts at the current date.
        val myCalendar = Calendar.getInstance()
        val date_spinner5 = findViewById<View>(R.id.date_spinner4) as TextView
        val date = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            myCalendar.set(Calendar.YEAR, year)
            // monthOfYear is zero-based, as Calendar.MONTH is, so it is stored without adjustment.
            myCalendar.set(Calendar.MONTH, monthOfYear)
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateLabel(date_spinner5, myCalendar)
        }

        date_spinner5.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val datepicDialog =
                    DatePickerDialog(this@OverheadCosts, date, myCalendar.get(Calendar.YEAR), myCalendar.get(
                                Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH))
                // The current time is the upper bound, so later dates cannot be picked.
                datepicDialog.getDatePicker().setMaxDate(System.currentTimeMillis())
                datepicDialog.show()
            }
        })
        initRecyclerView()
        saveCost()
    }

    private fun initRecyclerView() {
        val listener: RecyclerItemClickListener.OnItemClickListener = object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemLongClick(view: View?, position: Int) {}
            override fun onItemClick(view: View, position: Int) {
                // Forwards only the position; the item view is ignored.
                this@OverheadCosts.onItemSelected.invoke(position)
            }
        }
        (findViewById<View>(R.id.overhead_to_home) as IconicsTextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@OverheadCosts, VariableExpenses::class.java))
            }
        })
        (findViewById<View>(R.id.overheadtext_to_hom) as IconicsTextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The label does the same as the icon above.
                startActivity(Intent(this@OverheadCosts, VariableExpenses::class.java))
            }
        })
    }

    private fun updateLabel(textview: TextView, myCalendar: Calendar) {
        val myFormat = "dd/MM/yyyy"
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale; the day and month come
        // out as two digits and the month is shown one-based, so month index 2 prints as 03.
        val dateFormat = SimpleDateFormat(myFormat, Locale.ENGLISH)
        textview.text = dateFormat.format(myCalendar.time)
    }

    fun setDescription(l: Long) {
        // Ids 0 through 4 all call description(); any other id leaves the hint as it is.
        if (l == 0L) {
            description()
        } else if (l == 1L) {
            description()
        } else if (l == 2L) {
            description()
        } else if (l == 3L) {
            description()
        } else if (l == 4L) {
            description()
        }
    }

    fun description() {
        val description5 = findViewById<View>(R.id.overheadCostDescription) as TextView
        val spinners5 = findViewById<View>(R.id.type_of_cost_spinner4) as MaterialSpinner
        // Matches the spinner's shown text against the exact strings given in onCreate, so
        // renaming an item there also needs a change here.
        val o5 = spinners5.text as String
        if (o5 == "Repairs And Maintenance") {
            description5.text = "e.g painting, replacements e.t.c"
        }
        if (o5 == "Labour") {
            // Labour, Registration and Insurance clear the hint; the empty first item matches no
            // branch and keeps the previous hint.
            description5.text = ""
        }
        if (o5 == "Registration") {
            description5.text = ""
        }
        if (o5 == "Insurance") {
            description5.text = ""
        }
        if (o5 == "Other Overhead Costs") {
            description5.text = "Any other over head costs"
        }
    }

    fun saveCost() {
        val saveExpenses5 = findViewById<View>(R.id.save_cost4) as Button
        saveExpenses5.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val spinner5 = findViewById<View>(R.id.type_of_cost_spinner4) as MaterialSpinner
                val name5 = spinner5.text as String
                val descriptionOfCost5 =
                    (findViewById<View>(R.id.description_of_cost_edit4) as EditText).text.toString()
                val amount5 =
                    (findViewById<View>(R.id.amount_of_cost_edit4) as EditText).text.toString()
                val receipt5 =
                    (findViewById<View>(R.id.receipt_of_cost_edit4) as EditText).text.toString()
                val date5 = (findViewById<View>(R.id.date_spinner4) as TextView).text.toString()
                val expense5 = Expense()
                // Description, amount and date are required. Blank means empty or whitespace only.
                // Type and receipt may be left empty. The amount must also read as a number.
                if (descriptionOfCost5.isBlank() || amount5.toDoubleOrNull() == null || date5.isBlank()) {
                    Toast.makeText(this@OverheadCosts,
                        "Please fill required fields",
                        Toast.LENGTH_SHORT).show()
                } else {
                    // A fresh random id is made on each save, so saving the same input twice
                    // stores two records.
                    expense5.id = UUID.randomUUID().toString()
                    expense5.name = name5
                    expense5.description_of_cost = descriptionOfCost5
                    // The check above has already shown the text parses, so this cannot throw; for
                    // example "12.50" is stored as 12.5.
                    expense5.amount = amount5.toDouble()
                    // A blank receipt is stored as "N/A" rather than as empty text.
                    expense5.receipt_reference = if (receipt5.isBlank()) "N/A" else receipt5
                    expense5.date_of_cost = date5
                    expense5.type = "farm"
                    // Saved before the list opens, so the new record can appear in ExpenseList.
                    expense5.save()

                    // This activity is not finished, so it stays on the back stack under the list.
                    startActivity(Intent(this@OverheadCosts, ExpenseList::class.java))
                    Toast.makeText(this@OverheadCosts,
                        "Farm expense successfully recorded!",
                        Toast.LENGTH_SHORT).show()
                }
            }
        })
        val clear = findViewById<View>(R.id.clear4) as Button
        clear.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val spinner5 = findViewById<View>(R.id.type_of_cost_spinner4) as MaterialSpinner
                // Clear empties only the input fields and the spinner text; the description hint
                // keeps its last text.
                spinner5.text = ""
                (findViewById<View>(R.id.description_of_cost_edit4) as EditText).setText("")
                (findViewById<View>(R.id.amount_of_cost_edit4) as EditText).setText("")
                (findViewById<View>(R.id.receipt_of_cost_edit4) as EditText).setText("")
                (findViewById<View>(R.id.date_spinner4) as TextView).text = ""
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, so a new VariableExpenses screen opens.
        startActivity(Intent(this, VariableExpenses::class.java))
    }
}
