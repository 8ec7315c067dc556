/*
 * Records one herd-related farm expense from a form. onCreate fills the cost-type spinner, shows
 * an example hint when a type is picked, and makes the date label open a date picker that cannot
 * go past today. It then calls initRecyclerView to wire the two back controls and saveCost to wire
 * the save and cancel buttons. Saving reads every form field, checks the required ones, stores an
 * Expense of type "farm" and opens ExpenseList. The calendar shared by the date listener and the
 * click handler keeps the last chosen date, so the picker reopens on it.
 */
package com.sybelia.elunda.mobile.activities.expense

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.DatePicker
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

class HerdCosts : AppCompatActivity() {
    lateinit var onItemSelected: (position: Int)->Unit
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_herd_costs)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        val spinner = findViewById<MaterialSpinner>(R.id.type_of_cost_spinner)
        // The first item is an empty string, so the spinner can show a blank type; saveCost does
        // not reject a blank name.
        spinner.setItems(
            "",
            "Artificial Insemination",
            "Pregnancy Diagnosis",
            "Animal Health",
            "Calf Rearing",
            "Short Term Leasing Of Bulls"
        )
        spinner.setOnItemSelectedListener(object :
            MaterialSpinner.OnItemSelectedListener<Any?> {
            override fun onItemSelected(
                spinner: MaterialSpinner?,
                position: Int,
                id: Long,
                item: Any?
            ) {
                // The id is passed on, but description() decides the hint from the spinner's
                // displayed text, not from this number.
                setDescription(id)
            }
        })
        // Starts at the current date and time and is changed only by onDateSet, so each new dialog
        // opens on the last date picked.
        val myCalendar = Calendar.getInstance()
        val textview = findViewById<TextView>(R.id.date_spinner)
        val date = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(
                view: DatePicker?,
                year: Int,
                monthOfYear: Int,
                dayOfMonth: Int
            ) {
                myCalendar.set(Calendar.YEAR, year)
                // DatePicker months are zero-based like Calendar.MONTH, so the value is stored
                // without adjustment.
                myCalendar.set(Calendar.MONTH, monthOfYear)
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                updateLabel(textview, myCalendar)
            }
        }
        textview.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val dialog = DatePickerDialog(
                    this@HerdCosts, date, myCalendar.get(
                        Calendar.YEAR
                    ), myCalendar[Calendar.MONTH],
                    myCalendar[Calendar.DAY_OF_MONTH]
                )
                val datePicker = dialog.datePicker
                // Any day after the current moment is greyed out, which keeps cost dates from
                // being in the future.
                datePicker.maxDate = System.currentTimeMillis()
                dialog.show()
            }
        })
        initRecyclerView()
        saveCost()

    }

    private fun initRecyclerView() {
        object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                this@HerdCosts.onItemSelected(position)
            }

            override fun onItemLongClick(view: View?, position: Int) {}
        }
        // Both this control and back2 below open VariableExpenses with the same intent.
        val back: IconicsTextView = findViewById(R.id.herdcosts_to_home)
        back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(
                    Intent(
                        this@HerdCosts,
                        VariableExpenses::class.java
                    )
                );
            }
        })

        val back2: IconicsTextView = findViewById(R.id.gotext_to_hom)
        back2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(
                    Intent(
                        this@HerdCosts,
                        VariableExpenses::class.java
                    )
                );
            }
        })


    }

    private fun updateLabel(textview: TextView, myCalendar: Calendar) {
        // Locale.ENGLISH keeps ASCII digits whatever the device locale is, and single-digit days
        // and months are zero-padded, so day 7 is written "07".
        val myFormat = "dd/MM/yyyy"

        val sdf = SimpleDateFormat(myFormat, Locale.ENGLISH)
        textview.text = sdf.format(myCalendar.getTime())
    }

    /**
     * Ids 0 through 4 all call description(); any other id leaves the hint text unchanged.
     */
    fun setDescription(id: Long) {
        if (id == 0L) {
            description()
        } else if (id == 1L) {
            description()
        } else if (id == 2L) {
            description()
        } else if (id == 3L) {
            description()
        } else if (id == 4L) {
            description()
        }
    }

    /**
     * Compares the spinner text against each label in turn; the blank first item matches none, so
     * the previous hint stays on screen.
     */
    fun description() {
        val clicked = findViewById<TextView>(R.id.herdCostDescription)

        val option_by_farmer_to_room =
            (findViewById(R.id.type_of_cost_spinner) as MaterialSpinner).getText() as String
        if (option_by_farmer_to_room == "Artificial Insemination") {
            clicked.text =
                "e.g AI technician, semen,gloves, nitrogen for semen tank"
        }
        if ((findViewById(R.id.type_of_cost_spinner) as MaterialSpinner).getText() as String == "Pregnancy Diagnosis") {
            clicked.text =
                "enter any expenses in relation to pregnancy "
        }
        if ((findViewById(R.id.type_of_cost_spinner) as MaterialSpinner).getText() as String == "Animal Health") {
            clicked.text =
                "e.g drench, drench guns, parasite treatment and prevention, vaccines, injections, drugs and other treatments e.t.c"
        }
        if ((findViewById(R.id.type_of_cost_spinner) as MaterialSpinner).getText() as String == "Calf Rearing") {
            clicked.text =
                "e.g Milk powder, de-horning, drenching, grain, pellets, straw and treatment for calves"
        }
        // This type sets a single space, which clears the visible hint while leaving the text
        // non-empty.
        if ((findViewById(R.id.type_of_cost_spinner) as MaterialSpinner).getText() as String == "Short Term Leasing Of Bulls") {
            clicked.text =
                " "
        }
    }

    fun saveCost() {
        findViewById<Button>(R.id.save_cost).setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                //write data to database
                val nameOfCostSpinner = (findViewById(R.id.type_of_cost_spinner) as MaterialSpinner).getText() as String
                val name = nameOfCostSpinner
                val description =
                    (findViewById(R.id.description_of_cost_edit) as EditText).text.toString()

                val costAmountText = (findViewById(R.id.amount_of_cost_edit) as EditText).text.toString()

                val costReferenceText = (findViewById(R.id.receipt_of_cost_edit) as EditText).text.toString()

                val costDate = (findViewById(R.id.date_spinner) as TextView).text.toString()

                val expense_class = Expense()

                // Only description, amount and date are required; the reference is optional and
                // defaulted below.
                if (description.isBlank() || costAmountText.isBlank() || costDate.isBlank()) {
                    Toast.makeText(this@HerdCosts, "Please fill required fields", Toast.LENGTH_SHORT).show()
                    return
                }
                else {
                    // A fresh random UUID is used for each save, so pressing save twice stores two
                    // separate records.
                    expense_class.id = UUID.randomUUID().toString()
                    expense_class.name = name
                    expense_class.description_of_cost = description
                    // Parsing happens after the blank check: "12.5" becomes 12.5, while "12,5" or
                    // "abc" gives null, shows the toast and returns from onClick because run is
                    // inline, so nothing is saved.
                    expense_class.amount = costAmountText.toDoubleOrNull() ?: run {
                        Toast.makeText(this@HerdCosts, "Please enter a valid amount", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // An empty or whitespace-only reference is stored as "N/A".
                    expense_class.receipt_reference = if(costReferenceText.isNullOrBlank()) "N/A" else costReferenceText
                    expense_class.type = "farm"
                    expense_class.date_of_cost = costDate
                    // The record is saved before the list screen is started.
                    expense_class.save()
                    startActivity(Intent(this@HerdCosts, ExpenseList::class.java))
                    Toast.makeText(
                            this@HerdCosts,
                            "Farm expense successfully recorded!",
                            Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })


            // Resets the spinner text and every field to empty; myCalendar is untouched, so the
            // next date dialog still opens on the last picked date.
            findViewById<Button>(R.id.cancel_cost).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The !! throws if this view id is missing from the layout; the same holds for
                // each lookup below.
                val nameOfCostSpinner =
                    (findViewById(R.id.type_of_cost_spinner) as MaterialSpinner?)!!
                nameOfCostSpinner.setText("")

                val descriptionOfCostSpinner =
                    (findViewById(R.id.description_of_cost_edit) as EditText?)!!
                descriptionOfCostSpinner.setText("")

                val costAmoutText = (findViewById(R.id.amount_of_cost_edit) as EditText?)!!
                costAmoutText.setText("")

                val costReferenceText =
                    (findViewById(R.id.receipt_of_cost_edit) as EditText?)!!
                costReferenceText.setText("")

                val costDateText = (findViewById(R.id.date_spinner) as TextView?)!!
                costDateText.setText("")
            }
        })
    }

    override fun onBackPressed() {
        // The default back handling runs first, and then VariableExpenses is opened.
        super.onBackPressed()
        startActivity(
            Intent(
                this,
                VariableExpenses::class.java
            )
        )
    }

}
